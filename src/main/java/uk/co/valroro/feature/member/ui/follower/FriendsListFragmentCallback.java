/*
 * Forwards a loaded EndlessList of friends to the fragment's followers or followings handler,
 * chosen by kind, and returns Unit so it can serve as a Kotlin one-argument function.
 */
package uk.co.valroro.feature.member.ui.follower;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.disciple.core.kernel.list.EndlessList;

public final class FriendsListFragmentCallback implements Function1 {
  // Selects the handler: 0 runs followersListBridge, anything else followingsListBridge
  private final int kind;
  private final FriendsListFragment fragment;

  public FriendsListFragmentCallback(final FriendsListFragment fragment, final int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke(Object wrappedFriends) {
    // The cast runs before kind is checked, so a non-EndlessList argument fails for either kind;
    // null passes the cast.
    EndlessList list = (EndlessList) wrappedFriends;
    if (this.kind == 0) {
      FriendsListFragment.followersListBridge(this.fragment, list);
      return Unit.INSTANCE;
    }
    FriendsListFragment.followingsListBridge(this.fragment, list);
    return Unit.INSTANCE;
  }
}
