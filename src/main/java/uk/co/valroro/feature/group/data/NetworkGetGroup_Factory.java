/*
 * Constructs NetworkGetGroup, giving it the GroupsApi provider itself but a GroupMapper already
 * resolved from its provider.
 */
package uk.co.valroro.feature.group.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

@DaggerGenerated
public final class NetworkGetGroup_Factory implements Factory<NetworkGetGroup> {
  private final Provider<GroupsApi> groupsApiProvider;

  private final Provider<GroupMapper> groupMapperProvider;

  private NetworkGetGroup_Factory(Provider<GroupsApi> groupsApiProvider,
      Provider<GroupMapper> groupMapperProvider) {
    this.groupsApiProvider = groupsApiProvider;
    this.groupMapperProvider = groupMapperProvider;
  }

  /**
   * groupsApiProvider is passed without calling get(), so this factory never resolves a GroupsApi
   * and leaves that to NetworkGetGroup. The mapper, by contrast, is fetched here on each call.
   */
  @Override
  public NetworkGetGroup get() {
    return proxyNetworkGetGroup(groupsApiProvider, groupMapperProvider.get());
  }

  public static NetworkGetGroup_Factory create(Provider<GroupsApi> groupsApiProvider,
      Provider<GroupMapper> groupMapperProvider) {
    return new NetworkGetGroup_Factory(groupsApiProvider, groupMapperProvider);
  }

  /**
   * Proxies {@link NetworkGetGroup} constructor.
   */
  public static NetworkGetGroup proxyNetworkGetGroup(javax.inject.Provider<GroupsApi> groupsApi,
      GroupMapper groupMapper) {
    // The parameter is declared as javax.inject.Provider. get() can pass its
    // dagger.internal.Provider because that type extends the javax one.
    return new NetworkGetGroup(groupsApi, groupMapper);
  }
}
