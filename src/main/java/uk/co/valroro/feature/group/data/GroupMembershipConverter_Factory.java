/*
 * Creates a GroupMembershipConverter by passing a GroupMapper and a FriendMapper straight to the
 * converter's constructor. Each mapper is drawn from its provider when get() is called.
 */
package uk.co.valroro.feature.group.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.feature.account.data.FriendMapper;

@DaggerGenerated
public final class GroupMembershipConverter_Factory implements Factory<GroupMembershipConverter> {
  private final Provider<GroupMapper> groupMapperProvider;

  private final Provider<FriendMapper> friendMapperProvider;

  private GroupMembershipConverter_Factory(Provider<GroupMapper> groupMapperProvider,
      Provider<FriendMapper> friendMapperProvider) {
    this.groupMapperProvider = groupMapperProvider;
    this.friendMapperProvider = friendMapperProvider;
  }

  /**
   * Every call returns a distinct converter. Whether the mappers inside it are shared depends on
   * what the two providers return.
   */
  @Override
  public GroupMembershipConverter get() {
    return proxyGroupMembershipConverter(groupMapperProvider.get(), friendMapperProvider.get());
  }

  /**
   * Argument order matters: the group mapper provider comes first, then the friend mapper
   * provider, matching the constructor.
   */
  public static GroupMembershipConverter_Factory create(Provider<GroupMapper> groupMapperProvider,
      Provider<FriendMapper> friendMapperProvider) {
    return new GroupMembershipConverter_Factory(groupMapperProvider, friendMapperProvider);
  }

  /**
   * Proxies {@link GroupMembershipConverter} constructor.
   */
  public static GroupMembershipConverter proxyGroupMembershipConverter(GroupMapper groupMapper,
      FriendMapper friendMapper) {
    return new GroupMembershipConverter(groupMapper, friendMapper);
  }
}
