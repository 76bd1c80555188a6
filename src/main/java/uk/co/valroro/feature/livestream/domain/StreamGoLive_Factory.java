/*
 * Dagger factory for StreamGoLive that holds the LiveStreamApi provider and passes it, still
 * unresolved, into each StreamGoLive it builds.
 */
package uk.co.valroro.feature.livestream.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.feature.livestream.data.LiveStreamApi;

@DaggerGenerated
public final class StreamGoLive_Factory implements Factory<StreamGoLive> {
  private final Provider<LiveStreamApi> liveStreamApiProvider;

  private StreamGoLive_Factory(Provider<LiveStreamApi> liveStreamApiProvider) {
    this.liveStreamApiProvider = liveStreamApiProvider;
  }

  @Override
  public StreamGoLive get() {
    return newInstance(liveStreamApiProvider);
  }

  /**
   * This is the only way to obtain the factory, because the constructor is private; the provider
   * is stored as given.
   */
  public static StreamGoLive_Factory create(Provider<LiveStreamApi> liveStreamApiProvider) {
    return new StreamGoLive_Factory(liveStreamApiProvider);
  }

  public static StreamGoLive newInstance(javax.inject.Provider<LiveStreamApi> liveStreamApi) {
    return new StreamGoLive(liveStreamApi);
  }
}
