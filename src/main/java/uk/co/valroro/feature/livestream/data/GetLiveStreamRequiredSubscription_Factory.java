/*
 * Dagger factory for GetLiveStreamRequiredSubscription, which needs the configuration use case,
 * the paywall use case and the required-subscription use case. create stores one provider for
 * each; get resolves all three in that order and hands them to newInstance, which calls the
 * constructor in the same order.
 */
package uk.co.valroro.feature.livestream.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription;
import uk.co.valroro.feature.paywall.domain.GetPaywall;

@DaggerGenerated
public final class GetLiveStreamRequiredSubscription_Factory implements Factory<GetLiveStreamRequiredSubscription> {
  private final Provider<GetConfiguration> configurationProvider;

  private final Provider<GetPaywall> paywallProvider;

  private final Provider<GetRequiredSubscription> requiredSubscriptionProvider;

  private GetLiveStreamRequiredSubscription_Factory(
      Provider<GetConfiguration> configurationProvider, Provider<GetPaywall> paywallProvider,
      Provider<GetRequiredSubscription> requiredSubscriptionProvider) {
    this.configurationProvider = configurationProvider;
    this.paywallProvider = paywallProvider;
    this.requiredSubscriptionProvider = requiredSubscriptionProvider;
  }

  @Override
  public GetLiveStreamRequiredSubscription get() {
    // Resolves the dependencies at each get, so every new instance receives whatever the three
    // providers return at that moment.
    return newInstance(configurationProvider.get(), paywallProvider.get(), requiredSubscriptionProvider.get());
  }

  public static GetLiveStreamRequiredSubscription_Factory create(
      Provider<GetConfiguration> configurationProvider, Provider<GetPaywall> paywallProvider,
      Provider<GetRequiredSubscription> requiredSubscriptionProvider) {
    return new GetLiveStreamRequiredSubscription_Factory(configurationProvider, paywallProvider, requiredSubscriptionProvider);
  }

  public static GetLiveStreamRequiredSubscription newInstance(GetConfiguration configuration,
      GetPaywall paywall, GetRequiredSubscription requiredSubscription) {
    // Arguments follow the constructor order of configuration, paywall, then required
    // subscription; the three types differ, so swapping two would not compile.
    return new GetLiveStreamRequiredSubscription(configuration, paywall, requiredSubscription);
  }
}
