/*
 * Zero-argument callback that captures a LegacyFriendFeedImplementation and a Friend. On invoke()
 * it passes both to onAddFriend for kind 0, or to onRemoveFriend for any other kind.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.feature.account.domain.Friend;

public final class LegacyFriendFeedFriendCallback implements Function0 {
    public final LegacyFriendFeedImplementation implementation;
    /**
     * The reference is fixed at construction; each invoke() acts on this same Friend object.
     */
    public final Friend friend;
    // Selects which handler invoke() forwards to.
    public final int kind;

    public LegacyFriendFeedFriendCallback(LegacyFriendFeedImplementation legacyFriendFeedImplementation, Friend friend, int kind) {
        this.kind = kind;
        this.implementation = legacyFriendFeedImplementation;
        this.friend = friend;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LegacyFriendFeedImplementation.onAddFriend(this.implementation, this.friend);
            default:
                return LegacyFriendFeedImplementation.onRemoveFriend(this.implementation, this.friend);
        }
    }
}
