/*
 * Supplies ObserveAvailableGroups to Dagger by calling GroupModule.provideAvailableGroups with a
 * GroupMapper, a MetaDto.Mapper and a GroupsApi drawn from providers at each get(). The four
 * references are fixed at construction through create. get() keeps no result, so repeated calls
 * produce repeated module calls. Whether the dependencies are shared depends on how their
 * providers are scoped.
 */
package uk.co.valroro.feature.group;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import uk.co.valroro.feature.group.data.GroupMapper;
import uk.co.valroro.feature.group.data.GroupsApi;
import uk.co.valroro.feature.group.domain.ObserveAvailableGroups;
import uk.co.valroro.lib.pagination.data.MetaDto;

@DaggerGenerated
public final class GroupModule_GetAvailableGroups$group_sharedFactory implements Factory<ObserveAvailableGroups> {
  private final GroupModule module;

  private final Provider<GroupMapper> groupMapperProvider;

  private final Provider<MetaDto.Mapper> metaDtoMapperProvider;

  private final Provider<GroupsApi> groupsApiProvider;

  private GroupModule_GetAvailableGroups$group_sharedFactory(GroupModule module,
      Provider<GroupMapper> groupMapperProvider,
      Provider<MetaDto.Mapper> metaDtoMapperProvider,
      Provider<GroupsApi> groupsApiProvider) {
    this.module = module;
    this.groupMapperProvider = groupMapperProvider;
    this.metaDtoMapperProvider = metaDtoMapperProvider;
    this.groupsApiProvider = groupsApiProvider;
  }

  /**
   * The providers are read left to right, and the module instance is passed unchanged, so any
   * state held in that GroupModule instance is seen by every object this factory makes.
   */
  @Override
  public ObserveAvailableGroups get() {
    return proxyGetAvailableGroups(module, groupMapperProvider.get(), metaDtoMapperProvider.get(), groupsApiProvider.get());
  }

  /**
   * Public entry point; because the constructor is private, this is the only way to obtain the
   * factory.
   */
  public static GroupModule_GetAvailableGroups$group_sharedFactory create(GroupModule module,
      Provider<GroupMapper> groupMapperProvider,
      Provider<MetaDto.Mapper> metaDtoMapperProvider,
      Provider<GroupsApi> groupsApiProvider) {
    return new GroupModule_GetAvailableGroups$group_sharedFactory(module, groupMapperProvider, metaDtoMapperProvider, groupsApiProvider);
  }

  /**
   * Proxies {@link GroupModule#provideAvailableGroups(GroupMapper, MetaDto.Mapper, GroupsApi)}.
   */
  public static ObserveAvailableGroups proxyGetAvailableGroups(GroupModule instance,
      GroupMapper groupMapper, MetaDto.Mapper metaDtoMapper, GroupsApi groupsApi) {
    // The value from provideAvailableGroups goes through Preconditions.checkNotNullFromProvides before it reaches the
    // caller.
    ObserveAvailableGroups availableGroups = instance.provideAvailableGroups(groupMapper, metaDtoMapper, groupsApi);
    Preconditions.checkNotNullFromProvides(availableGroups);
    return availableGroups;
  }
}
