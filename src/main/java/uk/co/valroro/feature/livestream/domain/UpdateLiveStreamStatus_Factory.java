/*
 * Dagger factory for UpdateLiveStreamStatus: get builds a new use case on each call and forwards
 * the LiveStreamApi provider as is, so the API is resolved only later, by the use case.
 */
package uk.co.valroro.feature.livestream.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.feature.livestream.data.LiveStreamApi;

@DaggerGenerated
public final class UpdateLiveStreamStatus_Factory implements Factory<UpdateLiveStreamStatus> {
  private final Provider<LiveStreamApi> liveStreamApiProvider;

  private UpdateLiveStreamStatus_Factory(Provider<LiveStreamApi> liveStreamApiProvider) {
    this.liveStreamApiProvider = liveStreamApiProvider;
  }

  @Override
  public UpdateLiveStreamStatus get() {
    return newInstance(liveStreamApiProvider);
  }

  public static UpdateLiveStreamStatus_Factory create(
      Provider<LiveStreamApi> liveStreamApiProvider) {
    return new UpdateLiveStreamStatus_Factory(liveStreamApiProvider);
  }

  /**
   * Direct construction path that skips the factory; any javax.inject.Provider of LiveStreamApi is
   * accepted.
   */
  public static UpdateLiveStreamStatus newInstance(
      javax.inject.Provider<LiveStreamApi> liveStreamApi) {
    return new UpdateLiveStreamStatus(liveStreamApi);
  }
}
