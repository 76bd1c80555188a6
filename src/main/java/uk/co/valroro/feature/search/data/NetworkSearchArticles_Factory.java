/*
 * Supplies NetworkSearchArticles objects from five providers: Retrofit, SearchApi, AssetMapper,
 * MetaDto.Mapper and GetPaywall. create stores them. get resolves the asset mapper, meta mapper
 * and paywall at once but passes the Retrofit and SearchApi providers through unresolved.
 * newInstance then calls the constructor, which receives those two as javax.inject.Provider
 * values.
 */
package uk.co.valroro.feature.search.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import uk.co.valroro.feature.folder.data.AssetMapper;
import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.lib.pagination.data.MetaDto;

@DaggerGenerated
public final class NetworkSearchArticles_Factory implements Factory<NetworkSearchArticles> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<SearchApi> searchApiProvider;

  private final Provider<AssetMapper> assetMapperProvider;

  private final Provider<MetaDto.Mapper> metaMapperProvider;

  private final Provider<GetPaywall> paywallProvider;

  /**
   * Only create reaches this constructor, and no provider is called while the factory is being
   * built.
   */
  private NetworkSearchArticles_Factory(Provider<Retrofit> retrofitProvider,
      Provider<SearchApi> searchApiProvider, Provider<AssetMapper> assetMapperProvider,
      Provider<MetaDto.Mapper> metaMapperProvider, Provider<GetPaywall> paywallProvider) {
    this.retrofitProvider = retrofitProvider;
    this.searchApiProvider = searchApiProvider;
    this.assetMapperProvider = assetMapperProvider;
    this.metaMapperProvider = metaMapperProvider;
    this.paywallProvider = paywallProvider;
  }

  @Override
  public NetworkSearchArticles get() {
    // Retrofit and SearchApi stay lazy: NetworkSearchArticles calls get on them when it needs
    // them, so creating the search object builds neither. AssetMapper, MetaDto.Mapper and
    // GetPaywall are resolved on every call, and each call yields a new NetworkSearchArticles.
    return newInstance(retrofitProvider, searchApiProvider, assetMapperProvider.get(), metaMapperProvider.get(), paywallProvider.get());
  }

  public static NetworkSearchArticles_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<SearchApi> searchApiProvider, Provider<AssetMapper> assetMapperProvider,
      Provider<MetaDto.Mapper> metaMapperProvider, Provider<GetPaywall> paywallProvider) {
    return new NetworkSearchArticles_Factory(retrofitProvider, searchApiProvider, assetMapperProvider, metaMapperProvider, paywallProvider);
  }

  public static NetworkSearchArticles newInstance(javax.inject.Provider<Retrofit> retrofit,
      javax.inject.Provider<SearchApi> searchApi, AssetMapper assetMapper, MetaDto.Mapper metaMapper,
      GetPaywall paywall) {
    return new NetworkSearchArticles(retrofit, searchApi, assetMapper, metaMapper, paywall);
  }
}
