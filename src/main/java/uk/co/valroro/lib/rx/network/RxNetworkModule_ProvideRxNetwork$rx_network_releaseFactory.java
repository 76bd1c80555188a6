/*
 * Dagger factory that supplies an RxNetwork by handing the Application to RxNetworkModule's
 * companion provideNetwork. get() reads the Application from the held provider on every call,
 * while the static provideRxNetwork lets callers skip the provider entirely.
 */
package uk.co.valroro.lib.rx.network;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class RxNetworkModule_ProvideRxNetwork$rx_network_releaseFactory implements Factory<RxNetwork> {
  private final Provider<Application> applicationProvider;

  private RxNetworkModule_ProvideRxNetwork$rx_network_releaseFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RxNetwork get() {
    return provideRxNetwork(applicationProvider.get());
  }

  public static RxNetworkModule_ProvideRxNetwork$rx_network_releaseFactory create(
      Provider<Application> applicationProvider) {
    return new RxNetworkModule_ProvideRxNetwork$rx_network_releaseFactory(applicationProvider);
  }

  public static RxNetwork provideRxNetwork(Application application) {
    RxNetwork network = RxNetworkModule.Companion.provideNetwork(application);
    // A null from provideNetwork fails here at once, so callers of get() never receive null.
    Preconditions.checkNotNullFromProvides(network);
    return network;
  }
}
