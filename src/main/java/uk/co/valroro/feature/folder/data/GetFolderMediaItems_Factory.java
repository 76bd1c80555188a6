/*
 * Supplies GetFolderMediaItems instances to Dagger from five providers: Retrofit, RxNetwork,
 * paywall lookup, folder mapper and asset mapper. As with the archive repository and the album use
 * case, the Retrofit provider is handed over itself. The other four are resolved in get, so
 * Retrofit is obtained by the use case on demand. Each get call builds a new instance through
 * newInstance.
 */
package uk.co.valroro.feature.folder.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.lib.rx.network.RxNetwork;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetFolderMediaItems_Factory implements Factory<GetFolderMediaItems> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<RxNetwork> rxNetworkProvider;

  private final Provider<GetPaywall> getPaywallProvider;

  private final Provider<FolderMapper> folderMapperProvider;

  private final Provider<AssetMapper> assetMapperProvider;

  private GetFolderMediaItems_Factory(Provider<Retrofit> retrofitProvider,
      Provider<RxNetwork> rxNetworkProvider, Provider<GetPaywall> getPaywallProvider,
      Provider<FolderMapper> folderMapperProvider, Provider<AssetMapper> assetMapperProvider) {
    this.retrofitProvider = retrofitProvider;
    this.rxNetworkProvider = rxNetworkProvider;
    this.getPaywallProvider = getPaywallProvider;
    this.folderMapperProvider = folderMapperProvider;
    this.assetMapperProvider = assetMapperProvider;
  }

  @Override
  public GetFolderMediaItems get() {
    // Resolution follows the argument list: RxNetwork, GetPaywall, FolderMapper, then AssetMapper.
    // The first provider to throw stops the rest and no use case is built.
    return newInstance(retrofitProvider, rxNetworkProvider.get(), getPaywallProvider.get(), folderMapperProvider.get(), assetMapperProvider.get());
  }

  public static GetFolderMediaItems_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<RxNetwork> rxNetworkProvider, Provider<GetPaywall> getPaywallProvider,
      Provider<FolderMapper> folderMapperProvider, Provider<AssetMapper> assetMapperProvider) {
    return new GetFolderMediaItems_Factory(retrofitProvider, rxNetworkProvider, getPaywallProvider, folderMapperProvider, assetMapperProvider);
  }

  // Accepts javax.inject.Provider for Retrofit, which the Dagger provider passed by get also
  // satisfies.
  public static GetFolderMediaItems newInstance(javax.inject.Provider<Retrofit> retrofitProvider,
      RxNetwork rxNetwork, GetPaywall getPaywall, FolderMapper folderMapper,
      AssetMapper assetMapper) {
    return new GetFolderMediaItems(retrofitProvider, rxNetwork, getPaywall, folderMapper, assetMapper);
  }
}
