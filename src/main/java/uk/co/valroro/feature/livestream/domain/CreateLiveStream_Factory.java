/*
 * Dagger factory that builds CreateLiveStream: create wraps the two providers, and get resolves
 * GetConfiguration at once but hands over the LiveStreamApi provider itself, delegating to the
 * plain constructor call in newInstance.
 */
package uk.co.valroro.feature.livestream.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.livestream.data.LiveStreamApi;

@DaggerGenerated
public final class CreateLiveStream_Factory implements Factory<CreateLiveStream> {
  private final Provider<GetConfiguration> configurationProvider;

  private final Provider<LiveStreamApi> liveStreamApiProvider;

  private CreateLiveStream_Factory(Provider<GetConfiguration> configurationProvider,
      Provider<LiveStreamApi> liveStreamApiProvider) {
    this.configurationProvider = configurationProvider;
    this.liveStreamApiProvider = liveStreamApiProvider;
  }

  @Override
  public CreateLiveStream get() {
    // Each call builds a new CreateLiveStream and fetches only the configuration here, so when
    // LiveStreamApi is obtained is left to CreateLiveStream.
    return newInstance(configurationProvider.get(), liveStreamApiProvider);
  }

  public static CreateLiveStream_Factory create(Provider<GetConfiguration> configurationProvider,
      Provider<LiveStreamApi> liveStreamApiProvider) {
    return new CreateLiveStream_Factory(configurationProvider, liveStreamApiProvider);
  }

  public static CreateLiveStream newInstance(GetConfiguration configuration,
      javax.inject.Provider<LiveStreamApi> liveStreamApi) {
    return new CreateLiveStream(configuration, liveStreamApi);
  }
}
