/*
 * Turns the shared Retrofit instance into a GroupsApi: get() takes a Retrofit from its provider
 * and lets GroupModule.provideGroupsApi build the API from it.
 */
package uk.co.valroro.feature.group;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.group.data.GroupsApi;

@DaggerGenerated
public final class GroupModule_GroupsApi$group_sharedFactory implements Factory<GroupsApi> {
  private final GroupModule module;

  private final Provider<Retrofit> retrofitProvider;

  private GroupModule_GroupsApi$group_sharedFactory(GroupModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Reads the Retrofit provider on every call.
   */
  @Override
  public GroupsApi get() {
    return proxyGroupsApi(module, retrofitProvider.get());
  }

  public static GroupModule_GroupsApi$group_sharedFactory create(GroupModule module, Provider<Retrofit> retrofitProvider) {
    return new GroupModule_GroupsApi$group_sharedFactory(module, retrofitProvider);
  }

  /**
   * Proxies {@link GroupModule#provideGroupsApi(Retrofit)}.
   */
  public static GroupsApi proxyGroupsApi(GroupModule instance, Retrofit retrofit) {
    GroupsApi groupsApi = instance.provideGroupsApi(retrofit);
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException here, so
    // the null never reaches the factories that take a GroupsApi.
    Preconditions.checkNotNullFromProvides(groupsApi);
    return groupsApi;
  }
}
