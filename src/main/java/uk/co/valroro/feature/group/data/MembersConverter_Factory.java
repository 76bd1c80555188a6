/*
 * Supplies MembersConverter instances by constructing one from a GroupMapper and a FriendMapper
 * obtained from providers. The wiring matches GroupMembershipConverter's; only the type built
 * differs.
 */
package uk.co.valroro.feature.group.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.feature.account.data.FriendMapper;

@DaggerGenerated
public final class MembersConverter_Factory implements Factory<MembersConverter> {
  private final Provider<GroupMapper> groupMapperProvider;

  private final Provider<FriendMapper> friendMapperProvider;

  private MembersConverter_Factory(Provider<GroupMapper> groupMapperProvider,
      Provider<FriendMapper> friendMapperProvider) {
    this.groupMapperProvider = groupMapperProvider;
    this.friendMapperProvider = friendMapperProvider;
  }

  /**
   * Resolves both providers again and builds a new MembersConverter each time, with no caching in
   * this class.
   */
  @Override
  public MembersConverter get() {
    return proxyMembersConverter(groupMapperProvider.get(), friendMapperProvider.get());
  }

  public static MembersConverter_Factory create(Provider<GroupMapper> groupMapperProvider,
      Provider<FriendMapper> friendMapperProvider) {
    return new MembersConverter_Factory(groupMapperProvider, friendMapperProvider);
  }

  /**
   * Proxies {@link MembersConverter} constructor.
   */
  public static MembersConverter proxyMembersConverter(GroupMapper groupMapper,
      FriendMapper friendMapper) {
    // This is a plain constructor call, so the result needs no null check.
    return new MembersConverter(groupMapper, friendMapper);
  }
}
