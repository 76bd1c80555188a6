/*
 * Dagger factory for UpdateViewerCount that stores one LiveStreamApi provider and, on every get,
 * wraps that same provider in a new UpdateViewerCount without calling it.
 */
package uk.co.valroro.feature.livestream.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.feature.livestream.data.LiveStreamApi;

@DaggerGenerated
public final class UpdateViewerCount_Factory implements Factory<UpdateViewerCount> {
  private final Provider<LiveStreamApi> liveStreamApiProvider;

  private UpdateViewerCount_Factory(Provider<LiveStreamApi> liveStreamApiProvider) {
    this.liveStreamApiProvider = liveStreamApiProvider;
  }

  @Override
  public UpdateViewerCount get() {
    return newInstance(liveStreamApiProvider);
  }

  public static UpdateViewerCount_Factory create(Provider<LiveStreamApi> liveStreamApiProvider) {
    return new UpdateViewerCount_Factory(liveStreamApiProvider);
  }

  /**
   * Used by get and usable directly; the provider is handed to the constructor unchanged.
   */
  public static UpdateViewerCount newInstance(
      javax.inject.Provider<LiveStreamApi> liveStreamApi) {
    return new UpdateViewerCount(liveStreamApi);
  }
}
