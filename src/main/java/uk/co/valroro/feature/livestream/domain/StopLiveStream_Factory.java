/*
 * Dagger factory for StopLiveStream: create stores the LiveStreamApi provider, and get builds a
 * new StopLiveStream around that provider without resolving it, leaving lookup of the API to the
 * use case.
 */
package uk.co.valroro.feature.livestream.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.feature.livestream.data.LiveStreamApi;

@DaggerGenerated
public final class StopLiveStream_Factory implements Factory<StopLiveStream> {
  private final Provider<LiveStreamApi> liveStreamApiProvider;

  private StopLiveStream_Factory(Provider<LiveStreamApi> liveStreamApiProvider) {
    this.liveStreamApiProvider = liveStreamApiProvider;
  }

  @Override
  public StopLiveStream get() {
    // Each call yields a distinct instance; this factory keeps no reference to what it returns.
    return newInstance(liveStreamApiProvider);
  }

  public static StopLiveStream_Factory create(Provider<LiveStreamApi> liveStreamApiProvider) {
    return new StopLiveStream_Factory(liveStreamApiProvider);
  }

  public static StopLiveStream newInstance(javax.inject.Provider<LiveStreamApi> liveStreamApi) {
    return new StopLiveStream(liveStreamApi);
  }
}
