/*
 * Supplies VerifyPurchaseNetwork objects from providers of a VerifyPurchaseDto.Factory, a
 * VerifyPurchaseErrorFactory and a Retrofit instance. create stores the providers. get resolves
 * the two factories at once but passes the Retrofit provider itself on to newInstance.
 */
package uk.co.valroro.feature.purchase.data.verify;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@DaggerGenerated
public final class VerifyPurchaseNetwork_Factory implements Factory<VerifyPurchaseNetwork> {
  private final Provider<VerifyPurchaseDto.Factory> dtoFactoryProvider;

  private final Provider<VerifyPurchaseErrorFactory> errorFactoryProvider;

  private final Provider<Retrofit> retrofitProvider;

  private VerifyPurchaseNetwork_Factory(Provider<VerifyPurchaseDto.Factory> dtoFactoryProvider,
      Provider<VerifyPurchaseErrorFactory> errorFactoryProvider,
      Provider<Retrofit> retrofitProvider) {
    this.dtoFactoryProvider = dtoFactoryProvider;
    this.errorFactoryProvider = errorFactoryProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VerifyPurchaseNetwork get() {
    // The Retrofit provider goes in unresolved, so building the network object does not build
    // Retrofit; VerifyPurchaseNetwork decides when to call get on it. The other two arguments are
    // resolved on every call.
    return newInstance(dtoFactoryProvider.get(), errorFactoryProvider.get(), retrofitProvider);
  }

  public static VerifyPurchaseNetwork_Factory create(
      Provider<VerifyPurchaseDto.Factory> dtoFactoryProvider,
      Provider<VerifyPurchaseErrorFactory> errorFactoryProvider,
      Provider<Retrofit> retrofitProvider) {
    return new VerifyPurchaseNetwork_Factory(dtoFactoryProvider, errorFactoryProvider, retrofitProvider);
  }

  /**
   * Takes the Retrofit argument as a javax.inject.Provider, which the stored provider satisfies.
   */
  public static VerifyPurchaseNetwork newInstance(VerifyPurchaseDto.Factory dtoFactory,
      VerifyPurchaseErrorFactory errorFactory, javax.inject.Provider<Retrofit> retrofit) {
    return new VerifyPurchaseNetwork(dtoFactory, errorFactory, retrofit);
  }
}
