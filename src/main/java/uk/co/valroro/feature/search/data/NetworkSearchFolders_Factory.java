/*
 * Supplies NetworkSearchFolders objects from six providers: Retrofit, SearchApi, FolderMapper,
 * MetaDto.Mapper, GetPaywall and GetConfiguration. create stores them. get resolves the last four
 * and passes on the Retrofit and SearchApi providers as they are. newInstance hands all six to the
 * constructor in the same order, with the first two typed as javax.inject.Provider. The
 * dependencies match NetworkSearchArticles_Factory's, except that FolderMapper takes the place of
 * AssetMapper and GetConfiguration is added.
 */
package uk.co.valroro.feature.search.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.folder.data.FolderMapper;
import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.lib.pagination.data.MetaDto;

@DaggerGenerated
public final class NetworkSearchFolders_Factory implements Factory<NetworkSearchFolders> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<SearchApi> searchApiProvider;

  private final Provider<FolderMapper> folderMapperProvider;

  private final Provider<MetaDto.Mapper> metaMapperProvider;

  private final Provider<GetPaywall> paywallProvider;

  private final Provider<GetConfiguration> configurationProvider;

  /**
   * Private, so create is the entry point, and nothing is resolved here.
   */
  private NetworkSearchFolders_Factory(Provider<Retrofit> retrofitProvider,
      Provider<SearchApi> searchApiProvider, Provider<FolderMapper> folderMapperProvider,
      Provider<MetaDto.Mapper> metaMapperProvider, Provider<GetPaywall> paywallProvider,
      Provider<GetConfiguration> configurationProvider) {
    this.retrofitProvider = retrofitProvider;
    this.searchApiProvider = searchApiProvider;
    this.folderMapperProvider = folderMapperProvider;
    this.metaMapperProvider = metaMapperProvider;
    this.paywallProvider = paywallProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public NetworkSearchFolders get() {
    // Because Retrofit and SearchApi are deferred, constructing the folder search builds neither;
    // the folder search calls get on them itself. The four resolved arguments are fetched again on
    // each call, and each call returns a new object.
    return newInstance(retrofitProvider, searchApiProvider, folderMapperProvider.get(), metaMapperProvider.get(), paywallProvider.get(), configurationProvider.get());
  }

  public static NetworkSearchFolders_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<SearchApi> searchApiProvider, Provider<FolderMapper> folderMapperProvider,
      Provider<MetaDto.Mapper> metaMapperProvider, Provider<GetPaywall> paywallProvider,
      Provider<GetConfiguration> configurationProvider) {
    return new NetworkSearchFolders_Factory(retrofitProvider, searchApiProvider, folderMapperProvider, metaMapperProvider, paywallProvider, configurationProvider);
  }

  public static NetworkSearchFolders newInstance(javax.inject.Provider<Retrofit> retrofit,
      javax.inject.Provider<SearchApi> searchApi, FolderMapper folderMapper,
      MetaDto.Mapper metaMapper, GetPaywall paywall, GetConfiguration configuration) {
    return new NetworkSearchFolders(retrofit, searchApi, folderMapper, metaMapper, paywall, configuration);
  }
}
