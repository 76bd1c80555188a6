/*
 * Dagger factory for PaywallLockApi that delegates to the singleton PaywallLockApi.Module and
 * passes it the Retrofit instance resolved on each get().
 */
package uk.co.valroro.feature.purchase.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaywallLockApi_Module_PaywallLockApiFactory implements Factory<PaywallLockApi> {
  private final Provider<Retrofit> retrofitProvider;

  private PaywallLockApi_Module_PaywallLockApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PaywallLockApi get() {
    // Each get() makes a new Retrofit lookup and a new module call. This factory stores no API.
    return newInstance(retrofitProvider.get());
  }

  public static PaywallLockApi_Module_PaywallLockApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new PaywallLockApi_Module_PaywallLockApiFactory(retrofitProvider);
  }

  public static PaywallLockApi newInstance(Retrofit retrofit) {
    // The module builds the API from Retrofit. checkNotNullFromProvides then throws
    // NullPointerException if the module returned null, because a provided binding may not be
    // null.
    PaywallLockApi paywallLockApi = PaywallLockApi.Module.INSTANCE.paywallLockApi(retrofit);
    Preconditions.checkNotNullFromProvides(paywallLockApi);
    return paywallLockApi;
  }
}
