/*
 * Dagger factory for FetchLiveStreamUrl that keeps four providers. On each get it resolves the
 * configuration, account observer and image mapper immediately and passes the LiveStreamApi
 * provider on unresolved. create is the entry point because the constructor is private, and
 * newInstance takes already-resolved values for callers that bypass the providers.
 */
package uk.co.valroro.feature.livestream.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.image.data.ImageMapper;
import uk.co.valroro.feature.livestream.data.LiveStreamApi;

@DaggerGenerated
public final class FetchLiveStreamUrl_Factory implements Factory<FetchLiveStreamUrl> {
  private final Provider<GetConfiguration> configurationProvider;

  private final Provider<ObserveAccount> observeAccountProvider;

  private final Provider<ImageMapper> imageMapperProvider;

  private final Provider<LiveStreamApi> liveStreamApiProvider;

  /**
   * Private, so instances come only from create; the stored providers are not resolved until get
   * runs.
   */
  private FetchLiveStreamUrl_Factory(Provider<GetConfiguration> configurationProvider,
      Provider<ObserveAccount> observeAccountProvider, Provider<ImageMapper> imageMapperProvider,
      Provider<LiveStreamApi> liveStreamApiProvider) {
    this.configurationProvider = configurationProvider;
    this.observeAccountProvider = observeAccountProvider;
    this.imageMapperProvider = imageMapperProvider;
    this.liveStreamApiProvider = liveStreamApiProvider;
  }

  @Override
  public FetchLiveStreamUrl get() {
    // Argument order must match newInstance and the FetchLiveStreamUrl constructor; a new
    // FetchLiveStreamUrl is built on every call, with no caching here.
    return newInstance(configurationProvider.get(), observeAccountProvider.get(), imageMapperProvider.get(), liveStreamApiProvider);
  }

  public static FetchLiveStreamUrl_Factory create(
      Provider<GetConfiguration> configurationProvider,
      Provider<ObserveAccount> observeAccountProvider, Provider<ImageMapper> imageMapperProvider,
      Provider<LiveStreamApi> liveStreamApiProvider) {
    return new FetchLiveStreamUrl_Factory(configurationProvider, observeAccountProvider, imageMapperProvider, liveStreamApiProvider);
  }

  /**
   * Takes a javax.inject.Provider, and the dagger.internal.Provider passed by get is accepted as
   * that type.
   */
  public static FetchLiveStreamUrl newInstance(GetConfiguration configuration,
      ObserveAccount observeAccount, ImageMapper imageMapper,
      javax.inject.Provider<LiveStreamApi> liveStreamApi) {
    return new FetchLiveStreamUrl(configuration, observeAccount, imageMapper, liveStreamApi);
  }
}
