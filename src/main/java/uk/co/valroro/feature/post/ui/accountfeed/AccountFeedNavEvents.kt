package uk.co.valroro.feature.post.ui.accountfeed

import androidx.compose.runtime.Immutable
import uk.co.valroro.feature.bookmark.domain.Bookmark

@Immutable
internal class AccountFeedNavEvents {
    var onAccountClick: (Long) -> Unit = {}
    var onPostClick: (Long) -> Unit = {}
    var onRetry: () -> Unit = {}
    var onRefresh: () -> Unit = {}
    var onUploadAvatar: () -> Unit = {}
    var onLoadMore: () -> Unit = {}
    var onBookmarkClick: (Bookmark) -> Unit = {}
}
