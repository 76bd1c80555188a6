/*
 * Dagger factory for AudienceStream. It holds five Providers, one for each constructor dependency:
 * the required-subscription lookup, subscription restore, stream URL fetch, screen-sharing uid
 * fetch and live status observation. create() only stores the Providers. Each get() resolves all
 * five and passes them to newInstance, which calls the AudienceStream constructor directly.
 * newInstance can also be called with dependencies that are already resolved, bypassing the
 * Providers.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.feature.livestream.data.GetLiveStreamRequiredSubscription;
import uk.co.valroro.feature.livestream.domain.FetchLiveStreamUrl;
import uk.co.valroro.feature.livestream.domain.FetchScreenSharingUid;
import uk.co.valroro.feature.livestream.domain.ObserveLiveStreamStatus;
import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions;

@DaggerGenerated
public final class AudienceStream_Factory implements Factory<AudienceStream> {
  /**
   * Each Provider is resolved again on every get(), so whether AudienceStream instances share a
   * dependency depends on how that Provider is bound, not on this factory.
   */
  private final Provider<GetLiveStreamRequiredSubscription> subscriptionProvider;

  private final Provider<RestoreOwnedSubscriptions> restoreSubscriptionsProvider;

  private final Provider<FetchLiveStreamUrl> fetchUrlProvider;

  private final Provider<FetchScreenSharingUid> fetchUidProvider;

  private final Provider<ObserveLiveStreamStatus> observeStatusProvider;

  /**
   * Private, so instances come only through create().
   */
  private AudienceStream_Factory(Provider<GetLiveStreamRequiredSubscription> subscriptionProvider,
      Provider<RestoreOwnedSubscriptions> restoreSubscriptionsProvider,
      Provider<FetchLiveStreamUrl> fetchUrlProvider, Provider<FetchScreenSharingUid> fetchUidProvider,
      Provider<ObserveLiveStreamStatus> observeStatusProvider) {
    this.subscriptionProvider = subscriptionProvider;
    this.restoreSubscriptionsProvider = restoreSubscriptionsProvider;
    this.fetchUrlProvider = fetchUrlProvider;
    this.fetchUidProvider = fetchUidProvider;
    this.observeStatusProvider = observeStatusProvider;
  }

  @Override
  public AudienceStream get() {
    // The arguments follow the AudienceStream constructor's parameter order, and each get() builds
    // a new AudienceStream.
    return newInstance(subscriptionProvider.get(), restoreSubscriptionsProvider.get(), fetchUrlProvider.get(), fetchUidProvider.get(), observeStatusProvider.get());
  }

  public static AudienceStream_Factory create(
      Provider<GetLiveStreamRequiredSubscription> subscriptionProvider,
      Provider<RestoreOwnedSubscriptions> restoreSubscriptionsProvider,
      Provider<FetchLiveStreamUrl> fetchUrlProvider,
      Provider<FetchScreenSharingUid> fetchUidProvider,
      Provider<ObserveLiveStreamStatus> observeStatusProvider) {
    return new AudienceStream_Factory(subscriptionProvider, restoreSubscriptionsProvider, fetchUrlProvider, fetchUidProvider, observeStatusProvider);
  }

  public static AudienceStream newInstance(GetLiveStreamRequiredSubscription subscription,
      RestoreOwnedSubscriptions restoreSubscriptions, FetchLiveStreamUrl fetchUrl,
      FetchScreenSharingUid fetchUid, ObserveLiveStreamStatus observeStatus) {
    return new AudienceStream(subscription, restoreSubscriptions, fetchUrl, fetchUid, observeStatus);
  }
}
