/*
 * Dagger factory for FetchScreenSharingUid whose single dependency, LiveStreamApi, is passed
 * through as a provider rather than resolved, so constructing the use case does not create the
 * API.
 */
package uk.co.valroro.feature.livestream.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.feature.livestream.data.LiveStreamApi;

@DaggerGenerated
public final class FetchScreenSharingUid_Factory implements Factory<FetchScreenSharingUid> {
  private final Provider<LiveStreamApi> liveStreamApiProvider;

  private FetchScreenSharingUid_Factory(Provider<LiveStreamApi> liveStreamApiProvider) {
    this.liveStreamApiProvider = liveStreamApiProvider;
  }

  @Override
  public FetchScreenSharingUid get() {
    // Nothing is fetched from the provider here; every get returns a fresh FetchScreenSharingUid
    // sharing the same provider.
    return newInstance(liveStreamApiProvider);
  }

  public static FetchScreenSharingUid_Factory create(
      Provider<LiveStreamApi> liveStreamApiProvider) {
    return new FetchScreenSharingUid_Factory(liveStreamApiProvider);
  }

  public static FetchScreenSharingUid newInstance(
      javax.inject.Provider<LiveStreamApi> liveStreamApi) {
    return new FetchScreenSharingUid(liveStreamApi);
  }
}
