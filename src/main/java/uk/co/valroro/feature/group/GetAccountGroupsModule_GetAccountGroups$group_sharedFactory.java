/*
 * Lets Dagger obtain an ObserveAccountGroups. get() pulls a GroupMapper, a MetaDto.Mapper and a
 * GroupsApi from their providers and passes them, with the held GetAccountGroupsModule, to the
 * module's provideAccountGroups. Nothing is cached, so each get() asks every provider again and
 * calls the module again. The static create and proxy methods let callers build the factory, or
 * run the module method directly, without an existing instance.
 */
package uk.co.valroro.feature.group;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import uk.co.valroro.feature.group.data.GroupMapper;
import uk.co.valroro.feature.group.data.GroupsApi;
import uk.co.valroro.feature.group.domain.ObserveAccountGroups;
import uk.co.valroro.lib.pagination.data.MetaDto;

@DaggerGenerated
public final class GetAccountGroupsModule_GetAccountGroups$group_sharedFactory implements Factory<ObserveAccountGroups> {
  private final GetAccountGroupsModule module;

  private final Provider<GroupMapper> groupMapperProvider;

  private final Provider<MetaDto.Mapper> metaDtoMapperProvider;

  private final Provider<GroupsApi> groupsApiProvider;

  private GetAccountGroupsModule_GetAccountGroups$group_sharedFactory(GetAccountGroupsModule module,
      Provider<GroupMapper> groupMapperProvider,
      Provider<MetaDto.Mapper> metaDtoMapperProvider,
      Provider<GroupsApi> groupsApiProvider) {
    this.module = module;
    this.groupMapperProvider = groupMapperProvider;
    this.metaDtoMapperProvider = metaDtoMapperProvider;
    this.groupsApiProvider = groupsApiProvider;
  }

  /**
   * Arguments are fetched in constructor order: mapper, meta mapper, then API. Any provider that
   * throws stops the call before the module runs.
   */
  @Override
  public ObserveAccountGroups get() {
    return proxyGetAccountGroups(module, groupMapperProvider.get(), metaDtoMapperProvider.get(), groupsApiProvider.get());
  }

  /**
   * Since the constructor is private, this is the only way to construct the factory. It stores the
   * references as given, with no null checks.
   */
  public static GetAccountGroupsModule_GetAccountGroups$group_sharedFactory create(GetAccountGroupsModule module,
      Provider<GroupMapper> groupMapperProvider,
      Provider<MetaDto.Mapper> metaDtoMapperProvider,
      Provider<GroupsApi> groupsApiProvider) {
    return new GetAccountGroupsModule_GetAccountGroups$group_sharedFactory(module, groupMapperProvider, metaDtoMapperProvider, groupsApiProvider);
  }

  /**
   * Proxies {@link GetAccountGroupsModule#provideAccountGroups(GroupMapper, MetaDto.Mapper, GroupsApi)}.
   */
  public static ObserveAccountGroups proxyGetAccountGroups(GetAccountGroupsModule instance,
      GroupMapper groupMapper, MetaDto.Mapper metaDtoMapper, GroupsApi groupsApi) {
    // The module's result goes through Preconditions.checkNotNullFromProvides before it is returned.
    ObserveAccountGroups accountGroups = instance.provideAccountGroups(groupMapper, metaDtoMapper, groupsApi);
    Preconditions.checkNotNullFromProvides(accountGroups);
    return accountGroups;
  }
}
