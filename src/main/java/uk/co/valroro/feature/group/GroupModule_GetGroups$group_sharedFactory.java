/*
 * Backs the ObserveGroups binding: get() gathers a GroupMapper, a MetaDto.Mapper and a GroupsApi
 * and hands them to GroupModule.provideObserveGroups through proxyGetGroups. It takes the same
 * three dependencies in the same order as the available-groups factory, but it calls a different
 * module method and yields a different type.
 */
package uk.co.valroro.feature.group;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import uk.co.valroro.feature.group.data.GroupMapper;
import uk.co.valroro.feature.group.data.GroupsApi;
import uk.co.valroro.feature.group.domain.ObserveGroups;
import uk.co.valroro.lib.pagination.data.MetaDto;

@DaggerGenerated
public final class GroupModule_GetGroups$group_sharedFactory implements Factory<ObserveGroups> {
  private final GroupModule module;

  private final Provider<GroupMapper> groupMapperProvider;

  private final Provider<MetaDto.Mapper> metaDtoMapperProvider;

  private final Provider<GroupsApi> groupsApiProvider;

  private GroupModule_GetGroups$group_sharedFactory(GroupModule module,
      Provider<GroupMapper> groupMapperProvider,
      Provider<MetaDto.Mapper> metaDtoMapperProvider,
      Provider<GroupsApi> groupsApiProvider) {
    this.module = module;
    this.groupMapperProvider = groupMapperProvider;
    this.metaDtoMapperProvider = metaDtoMapperProvider;
    this.groupsApiProvider = groupsApiProvider;
  }

  /**
   * There is no memoisation here. A caller that needs one shared ObserveGroups must rely on Dagger
   * scoping around this factory, not on get().
   */
  @Override
  public ObserveGroups get() {
    return proxyGetGroups(module, groupMapperProvider.get(), metaDtoMapperProvider.get(), groupsApiProvider.get());
  }

  /**
   * Callers pass the module plus three providers. Nothing is resolved until get() runs, so a
   * provider that cannot yet supply its value fails only on first use.
   */
  public static GroupModule_GetGroups$group_sharedFactory create(GroupModule module,
      Provider<GroupMapper> groupMapperProvider,
      Provider<MetaDto.Mapper> metaDtoMapperProvider,
      Provider<GroupsApi> groupsApiProvider) {
    return new GroupModule_GetGroups$group_sharedFactory(module, groupMapperProvider, metaDtoMapperProvider, groupsApiProvider);
  }

  /**
   * Proxies {@link GroupModule#provideObserveGroups(GroupMapper, MetaDto.Mapper, GroupsApi)}.
   */
  public static ObserveGroups proxyGetGroups(GroupModule instance, GroupMapper groupMapper,
      MetaDto.Mapper metaDtoMapper, GroupsApi groupsApi) {
    // The module's result goes through Preconditions.checkNotNullFromProvides before it is returned.
    ObserveGroups observeGroups = instance.provideObserveGroups(groupMapper, metaDtoMapper, groupsApi);
    Preconditions.checkNotNullFromProvides(observeGroups);
    return observeGroups;
  }
}
