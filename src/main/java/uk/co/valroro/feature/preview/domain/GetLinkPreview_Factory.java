/*
 * Dagger factory for GetLinkPreview, combining the response mapper, a client from the injected
 * client provider and access to Retrofit. get resolves the mapper and the client at once but
 * passes the Retrofit provider through unresolved, so GetLinkPreview decides when, or whether,
 * Retrofit is obtained.
 */
package uk.co.valroro.feature.preview.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.preview.data.LinkPreviewResponseDto;
import uk.co.valroro.lib.pubnub.PubNubClient;

@DaggerGenerated
public final class GetLinkPreview_Factory implements Factory<GetLinkPreview> {
  private final Provider<LinkPreviewResponseDto.Mapper> mapperProvider;

  private final Provider<PubNubClient> pubNubClientProvider;

  /**
   * Kept as a provider all the way into GetLinkPreview rather than resolved in get.
   */
  private final Provider<Retrofit> retrofitProvider;

  private GetLinkPreview_Factory(Provider<LinkPreviewResponseDto.Mapper> mapperProvider,
      Provider<PubNubClient> pubNubClientProvider,
      Provider<Retrofit> retrofitProvider) {
    this.mapperProvider = mapperProvider;
    this.pubNubClientProvider = pubNubClientProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GetLinkPreview get() {
    // Mapper and client are resolved first, in that order, and each call builds a new
    // GetLinkPreview.
    return newInstance(mapperProvider.get(), pubNubClientProvider.get(), retrofitProvider);
  }

  public static GetLinkPreview_Factory create(
      Provider<LinkPreviewResponseDto.Mapper> mapperProvider,
      Provider<PubNubClient> pubNubClientProvider, Provider<Retrofit> retrofitProvider) {
    return new GetLinkPreview_Factory(mapperProvider, pubNubClientProvider, retrofitProvider);
  }

  /**
   * The third parameter is typed as javax.inject.Provider, and the Dagger provider stored by the
   * factory is passed in as that type.
   */
  public static GetLinkPreview newInstance(LinkPreviewResponseDto.Mapper mapper,
      PubNubClient pubNubClient, javax.inject.Provider<Retrofit> retrofitProvider) {
    return new GetLinkPreview(mapper, pubNubClient, retrofitProvider);
  }
}
