/*
 * Supplies GetAlbumMediaItems instances to Dagger from an RxNetwork provider and a Retrofit
 * provider. get resolves RxNetwork at once but passes the Retrofit provider through unresolved, so
 * the use case obtains Retrofit itself. newInstance calls the constructor, so each get returns a
 * new object.
 */
package uk.co.valroro.feature.folder.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.lib.rx.network.RxNetwork;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetAlbumMediaItems_Factory implements Factory<GetAlbumMediaItems> {
  private final Provider<RxNetwork> rxNetworkProvider;

  private final Provider<Retrofit> retrofitProvider;

  private GetAlbumMediaItems_Factory(Provider<RxNetwork> rxNetworkProvider,
      Provider<Retrofit> retrofitProvider) {
    this.rxNetworkProvider = rxNetworkProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GetAlbumMediaItems get() {
    // Only rxNetworkProvider is called here. A failing Retrofit provider therefore does not
    // surface until the use case asks it for an instance.
    return newInstance(rxNetworkProvider.get(), retrofitProvider);
  }

  public static GetAlbumMediaItems_Factory create(Provider<RxNetwork> rxNetworkProvider,
      Provider<Retrofit> retrofitProvider) {
    return new GetAlbumMediaItems_Factory(rxNetworkProvider, retrofitProvider);
  }

  public static GetAlbumMediaItems newInstance(RxNetwork rxNetwork,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new GetAlbumMediaItems(rxNetwork, retrofitProvider);
  }
}
