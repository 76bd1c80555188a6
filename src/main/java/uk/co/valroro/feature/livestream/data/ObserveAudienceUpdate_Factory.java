/*
 * Dagger factory that builds an ObserveAudienceUpdate around the PubNubClient its provider
 * returns, asking the provider again on each get.
 */
package uk.co.valroro.feature.livestream.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.lib.pubnub.PubNubClient;

@DaggerGenerated
public final class ObserveAudienceUpdate_Factory implements Factory<ObserveAudienceUpdate> {
  private final Provider<PubNubClient> pubNubClientProvider;

  private ObserveAudienceUpdate_Factory(Provider<PubNubClient> pubNubClientProvider) {
    this.pubNubClientProvider = pubNubClientProvider;
  }

  @Override
  public ObserveAudienceUpdate get() {
    return newInstance(pubNubClientProvider.get());
  }

  public static ObserveAudienceUpdate_Factory create(
      Provider<PubNubClient> pubNubClientProvider) {
    return new ObserveAudienceUpdate_Factory(pubNubClientProvider);
  }

  /**
   * Static path used by get; needs only the client, with no provider or factory instance.
   */
  public static ObserveAudienceUpdate newInstance(PubNubClient pubNubClient) {
    return new ObserveAudienceUpdate(pubNubClient);
  }
}
