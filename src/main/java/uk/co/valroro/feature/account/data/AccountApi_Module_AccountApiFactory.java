/*
 * Dagger factory that supplies AccountApi by asking the Retrofit provider for an instance on each
 * get() and handing it to the Module singleton's provideAccountApi. create() is the only way to
 * build the factory, because its constructor is private.
 */
package uk.co.valroro.feature.account.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AccountApi_Module_AccountApiFactory implements Factory<AccountApi> {
  private final Provider<Retrofit> retrofitProvider;

  private AccountApi_Module_AccountApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccountApi get() {
    return provideAccountApi(retrofitProvider.get());
  }

  public static AccountApi_Module_AccountApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AccountApi_Module_AccountApiFactory(retrofitProvider);
  }

  public static AccountApi provideAccountApi(Retrofit retrofit) {
    // Dagger's check throws NullPointerException if the module returns null, so callers of get()
    // never receive null.
    AccountApi accountApi = AccountApi.Module.INSTANCE.provideAccountApi(retrofit);
    Preconditions.checkNotNullFromProvides(accountApi);
    return accountApi;
  }
}
