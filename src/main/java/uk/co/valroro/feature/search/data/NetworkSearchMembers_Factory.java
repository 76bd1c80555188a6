/*
 * Supplies NetworkSearchMembers objects from providers of SearchApi, FriendMapper and
 * MetaDto.Mapper. create stores them. get resolves the two mappers but passes on the SearchApi
 * provider unresolved, and newInstance hands all three to the constructor.
 */
package uk.co.valroro.feature.search.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.data.FriendMapper;
import uk.co.valroro.lib.pagination.data.MetaDto;

@DaggerGenerated
public final class NetworkSearchMembers_Factory implements Factory<NetworkSearchMembers> {
  private final Provider<SearchApi> searchApiProvider;

  private final Provider<FriendMapper> friendMapperProvider;

  private final Provider<MetaDto.Mapper> metaMapperProvider;

  private NetworkSearchMembers_Factory(Provider<SearchApi> searchApiProvider,
      Provider<FriendMapper> friendMapperProvider, Provider<MetaDto.Mapper> metaMapperProvider) {
    this.searchApiProvider = searchApiProvider;
    this.friendMapperProvider = friendMapperProvider;
    this.metaMapperProvider = metaMapperProvider;
  }

  @Override
  public NetworkSearchMembers get() {
    // SearchApi stays lazy, so building the member search does not build the API;
    // NetworkSearchMembers calls get on it when needed. The mappers are fetched again on every
    // call, and each call returns a new object. Unlike the article and folder factories, no
    // Retrofit provider is involved.
    return newInstance(searchApiProvider, friendMapperProvider.get(), metaMapperProvider.get());
  }

  public static NetworkSearchMembers_Factory create(Provider<SearchApi> searchApiProvider,
      Provider<FriendMapper> friendMapperProvider, Provider<MetaDto.Mapper> metaMapperProvider) {
    return new NetworkSearchMembers_Factory(searchApiProvider, friendMapperProvider, metaMapperProvider);
  }

  public static NetworkSearchMembers newInstance(javax.inject.Provider<SearchApi> searchApi,
      FriendMapper friendMapper, MetaDto.Mapper metaMapper) {
    return new NetworkSearchMembers(searchApi, friendMapper, metaMapper);
  }
}
