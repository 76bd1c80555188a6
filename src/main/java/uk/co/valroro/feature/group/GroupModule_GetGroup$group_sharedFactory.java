/*
 * Produces a GetGroup for Dagger from a single dependency: get() takes a NetworkGetGroup from its
 * provider and passes it to GroupModule.provideGetGroup through proxyGetGroup.
 */
package uk.co.valroro.feature.group;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import uk.co.valroro.feature.group.data.NetworkGetGroup;
import uk.co.valroro.feature.group.domain.GetGroup;

@DaggerGenerated
public final class GroupModule_GetGroup$group_sharedFactory implements Factory<GetGroup> {
  private final GroupModule module;

  private final Provider<NetworkGetGroup> networkGetGroupProvider;

  private GroupModule_GetGroup$group_sharedFactory(GroupModule module,
      Provider<NetworkGetGroup> networkGetGroupProvider) {
    this.module = module;
    this.networkGetGroupProvider = networkGetGroupProvider;
  }

  /**
   * Each call fetches a value from the provider again and runs the module method again.
   */
  @Override
  public GetGroup get() {
    return proxyGetGroup(module, networkGetGroupProvider.get());
  }

  public static GroupModule_GetGroup$group_sharedFactory create(GroupModule module,
      Provider<NetworkGetGroup> networkGetGroupProvider) {
    return new GroupModule_GetGroup$group_sharedFactory(module, networkGetGroupProvider);
  }

  /**
   * Proxies {@link GroupModule#provideGetGroup(NetworkGetGroup)}.
   */
  public static GetGroup proxyGetGroup(GroupModule instance, NetworkGetGroup networkGetGroup) {
    GetGroup getGroup = instance.provideGetGroup(networkGetGroup);
    // checkNotNullFromProvides throws a NullPointerException when provideGetGroup returns null, so
    // a GetGroup handed out here is never null.
    Preconditions.checkNotNullFromProvides(getGroup);
    return getGroup;
  }
}
