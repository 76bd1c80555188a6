/*
 * Supplies PrepareMediaItems instances to Dagger from an RxNetwork provider and a
 * RedirectHeadRequest provider. get resolves both, RxNetwork first, and newInstance passes them to
 * the constructor. Each get therefore returns a new use case. The constructor is private, so
 * create is the only entry point.
 */
package uk.co.valroro.feature.folder.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.lib.network.RedirectHeadRequest;
import uk.co.valroro.lib.rx.network.RxNetwork;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PrepareMediaItems_Factory implements Factory<PrepareMediaItems> {
  private final Provider<RxNetwork> rxNetworkProvider;

  private final Provider<RedirectHeadRequest> redirectHeadRequestProvider;

  private PrepareMediaItems_Factory(Provider<RxNetwork> rxNetworkProvider,
      Provider<RedirectHeadRequest> redirectHeadRequestProvider) {
    this.rxNetworkProvider = rxNetworkProvider;
    this.redirectHeadRequestProvider = redirectHeadRequestProvider;
  }

  @Override
  public PrepareMediaItems get() {
    // If either provider throws, the exception leaves get and no use case is built.
    return newInstance(rxNetworkProvider.get(), redirectHeadRequestProvider.get());
  }

  public static PrepareMediaItems_Factory create(Provider<RxNetwork> rxNetworkProvider,
      Provider<RedirectHeadRequest> redirectHeadRequestProvider) {
    return new PrepareMediaItems_Factory(rxNetworkProvider, redirectHeadRequestProvider);
  }

  public static PrepareMediaItems newInstance(RxNetwork rxNetwork,
      RedirectHeadRequest redirectHeadRequest) {
    return new PrepareMediaItems(rxNetwork, redirectHeadRequest);
  }
}
