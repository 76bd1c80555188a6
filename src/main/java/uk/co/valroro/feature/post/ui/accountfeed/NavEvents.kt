package uk.co.valroro.feature.post.ui.accountfeed

import androidx.compose.runtime.Immutable

/**
 * Navigation out of the friend feed; FriendFeedFragment sets each callback.
 */
@Immutable
class NavEvents {
    var onNavigateBack: () -> Unit = {}
    var onFollowingClick: () -> Unit = {}
    var onFollowersClick: () -> Unit = {}
    var onConversationOpenRequested: (String) -> Unit = {}
}
