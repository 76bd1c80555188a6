/*
 * Bundles the account feed's navigation callbacks. Each starts as a no-op lambda and stays
 * mutable, so a caller assigns only the handlers it needs.
 */
package uk.co.valroro.feature.post.ui.accountfeed

import androidx.compose.runtime.Immutable
import uk.co.valroro.feature.bookmark.domain.Bookmark

@Immutable
internal class AccountFeedNavEvents {
    var onFollowersClick: (Long) -> Unit = {}
    var onFollowingClick: (Long) -> Unit = {}
    var onSettingsClick: () -> Unit = {}
    var onEditProfileClick: () -> Unit = {}
    var onNewPostClick: () -> Unit = {}
    var onSeeAllBookmarksClick: () -> Unit = {}
    var onBookmarkClick: (Bookmark) -> Unit = {}
}
