/*
 * Builds DeleteAccountNetwork objects for dependency injection. get() resolves a GsonBuilder
 * straight away but hands the Retrofit provider through unresolved, so the constructed object
 * fetches Retrofit itself when it needs it.
 */
package uk.co.valroro.feature.account.data.deleteaccount;

import com.google.gson.GsonBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@DaggerGenerated
public final class DeleteAccountNetwork_Factory implements Factory<DeleteAccountNetwork> {
  /**
   * Queried on every get() call, so each new object receives whatever GsonBuilder this provider
   * returns at that moment.
   */
  private final Provider<GsonBuilder> gsonBuilderProvider;

  /**
   * Never queried in this class; passed as is to the constructor.
   */
  private final Provider<Retrofit> retrofitProvider;

  private DeleteAccountNetwork_Factory(Provider<GsonBuilder> gsonBuilderProvider,
      Provider<Retrofit> retrofitProvider) {
    this.gsonBuilderProvider = gsonBuilderProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeleteAccountNetwork get() {
    // Each call builds a new DeleteAccountNetwork, and nothing is cached here.
    return newInstance(gsonBuilderProvider.get(), retrofitProvider);
  }

  public static DeleteAccountNetwork_Factory create(Provider<GsonBuilder> gsonBuilderProvider,
      Provider<Retrofit> retrofitProvider) {
    return new DeleteAccountNetwork_Factory(gsonBuilderProvider, retrofitProvider);
  }

  public static DeleteAccountNetwork newInstance(GsonBuilder gsonBuilder,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new DeleteAccountNetwork(gsonBuilder, retrofitProvider);
  }
}
