/*
 * Models the hashtag feed screen as one of three states: failed with an error and a retry
 * callback, loading, or ready with the hashtag, its pending follow/unfollow button, optional
 * follow and unfollow actions and a refresh callback.
 */
package uk.co.valroro.feature.post.ui.hashtagfeed

import androidx.compose.runtime.Immutable
import uk.co.valroro.compose.runtime.Action
import uk.co.valroro.compose.runtime.PendingResult
import uk.co.valroro.feature.post.ui.wallfeed.FollowUnfollowButton

@Immutable
sealed interface HashtagFeedScreenState {

    @Immutable
    data class Failed(
        val throwable: Throwable,
        val retry: () -> Unit,
    ) : HashtagFeedScreenState

    @Immutable
    data object Loading : HashtagFeedScreenState

    @Immutable
    data class Ready(
        val hashtag: String,
        val followUnfollowButton: PendingResult<FollowUnfollowButton>,
        val followAction: Action?,
        val unfollowAction: Action?,
        val refresh: () -> Unit,
    ) : HashtagFeedScreenState
}
