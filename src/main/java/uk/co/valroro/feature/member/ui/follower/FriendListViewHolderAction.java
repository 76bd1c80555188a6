/*
 * Lazily yields one of a FriendListViewHolder's views: invoke picks the name or avatar accessor by
 * the kind given at construction and returns that accessor's result unchanged.
 */
package uk.co.valroro.feature.member.ui.follower;

import kotlin.jvm.functions.Function0;

public final class FriendListViewHolderAction implements Function0 {
  // Selects the accessor: 0 runs nameViewOf, anything else avatarViewOf
  private final int kind;
  private final FriendListViewHolder holder;

  public FriendListViewHolderAction(final FriendListViewHolder holder, final int kind) {
    this.kind = kind;
    this.holder = holder;
  }

  @Override
  public final Object invoke() {
    if (this.kind == 0) {
      return FriendListViewHolder.nameViewOf(this.holder);
    }
    return FriendListViewHolder.avatarViewOf(this.holder);
  }
}
