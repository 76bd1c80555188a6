/*
 * Stands in for Compose content lambdas that take a scope, a Composer and an Integer. It hands all
 * three to static content functions on the account feed, bookmarks row, friend feed and member
 * badges row singleton holders. The tag picks the function and also decides which type the first
 * argument is cast to: LazyItemScope, RowScope or ToolbarIcons.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import uk.co.valroro.compose.organism.ToolbarIcons;

/** Composable content function that forwards to one of several singleton lambdas selected by {@code classId}. */
public final class AccountFeedComposableFunction implements Function3 {
    /**
     * Tags 0 to 8 pick named branches; every other value reaches the member badges row.
     */
    public final int classId;

    public AccountFeedComposableFunction(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The third argument is cast to Integer for every tag, so the caller must pass the boxed
        // int that goes with the Composer. Example: tag 4 with a RowScope calls
        // FriendFeedScreenKt's firstRowContent, while the same RowScope with tag 2 calls
        // BookmarksRowKt's rowContent instead.
        switch (this.classId) {
            case 0:
                return ComposableSingletons$AccountFeedScreenKt.lazyItemContent((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 1:
                return ComposableSingletons$AccountFeedScreenKt.toolbarIconsContent((ToolbarIcons) obj, (Composer) obj2, (Integer) obj3);
            case 2:
                return ComposableSingletons$BookmarksRowKt.rowContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 3:
                return ComposableSingletons$FriendFeedScreenKt.lazyItemContent((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 4:
                return ComposableSingletons$FriendFeedScreenKt.firstRowContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 5:
                return ComposableSingletons$FriendFeedScreenKt.secondRowContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 6:
                return ComposableSingletons$FriendFeedScreenKt.thirdRowContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 7:
                return ComposableSingletons$FriendFeedScreenKt.firstToolbarIconsContent((ToolbarIcons) obj, (Composer) obj2, (Integer) obj3);
            case 8:
                return ComposableSingletons$FriendFeedScreenKt.secondToolbarIconsContent((ToolbarIcons) obj, (Composer) obj2, (Integer) obj3);
            default:
                return ComposableSingletons$MemberBadgesRowKt.rowContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
        }
    }
}
