/*
 * Stateless one-argument function that routes its argument to one of twenty static handlers across
 * the account and friend feed types, chosen by kind. The handlers cover link opening, default
 * navigation events, the default query-change handler, error logging for the view models and
 * legacy implementations, and wall widget and text mapping. No field besides kind is kept, so one
 * instance per kind can be shared. Whatever the handler returns is passed straight back.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.bookmark.domain.Bookmark;
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget;

public final class AccountFeedMessageMapper implements Function1 {
    // Selects which handler invoke() forwards to.
    public final int kind;

    public AccountFeedMessageMapper(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The expected argument type depends on kind: String for 0, 4, 14, 16 and the default,
        // Long for 1 and 2, Bookmark for 3, WallWidget for 12 and 17, and Throwable for 5 to 11,
        // 13, 15 and 18. A mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                return AccountFeedFragment$setupComposeImplementation$1$1$5$1$1.openLink((String) obj);
            case 1:
                return AccountFeedNavEvents.defaultOnPostClick((Long) obj);
            case 2:
                return AccountFeedNavEvents.defaultOnCommentsClick((Long) obj);
            case 3:
                return AccountFeedNavEvents.defaultOnBookmarkClick((Bookmark) obj);
            case 4:
                return AccountFeedScreenState.Ready.defaultOnQueryChange((String) obj);
            case 5:
                return AccountFeedViewModel.logAccountError((Throwable) obj);
            case 6:
                return AccountFeedViewModel.logUploadError((Throwable) obj);
            case 7:
                return AccountFeedViewModel.logBadgesError((Throwable) obj);
            case 8:
                return FriendFeedViewModel.logFriendError((Throwable) obj);
            case 9:
                return FriendFeedViewModel.logBadgesError((Throwable) obj);
            case 10:
                return FriendFeedViewModel.logConversationError((Throwable) obj);
            case 11:
                return FriendFeedViewModel.logFriendsLoadError((Throwable) obj);
            case 12:
                return LegacyAccountFeedImplementation.mapWallWidget((WallWidget) obj);
            case 13:
                return LegacyAccountFeedImplementation.logLoadError((Throwable) obj);
            case 14:
                return LegacyAccountFeedImplementation.mapText((String) obj);
            case 15:
                return LegacyFriendFeedImplementation.logFriendsError((Throwable) obj);
            case 16:
                return LegacyFriendFeedImplementation.mapText((String) obj);
            case 17:
                return LegacyFriendFeedImplementation.mapWallWidget((WallWidget) obj);
            case 18:
                return MemberFieldsNavigation.Companion.logCustomFieldsError((Throwable) obj);
            // Kind 19 and every value outside 0 to 18 fall to NavEvents.defaultOnLinkClick.
            default:
                return NavEvents.defaultOnLinkClick((String) obj);
        }
    }
}
