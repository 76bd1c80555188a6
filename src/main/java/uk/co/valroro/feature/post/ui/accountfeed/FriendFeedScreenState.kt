/*
 * Models a friend feed screen as one of three states: Loading, Failed with the error and a retry
 * callback, or Ready with profile data and user actions. Ready's badges and fields are separate
 * StateFlows starting at PendingResult.Loading, so those sections can resolve after the rest is
 * shown.
 */
package uk.co.valroro.feature.post.ui.accountfeed

import androidx.compose.runtime.Immutable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import uk.co.valroro.compose.organism.BadgeData
import uk.co.valroro.compose.runtime.Action
import uk.co.valroro.compose.runtime.Action1
import uk.co.valroro.compose.runtime.ActionWithResult
import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.compose.runtime.PendingResult
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.post.ui.widgets.account.WidgetCustomField

@Immutable
interface FriendFeedScreenState {

    /**
     * Every property has a default, so Ready() alone gives an empty profile with no-op refresh and
     * reportUser, and null block, follow, unfollow and conversation actions.
     */
    @Immutable
    data class Ready(
        val displayName: String = "",
        val verified: Boolean = false,
        val avatar: Image? = null,
        val memberStats: MemberStats? = null,
        val badges: StateFlow<PendingResult<ImmutableList<BadgeData>>> = MutableStateFlow(PendingResult.Loading),
        val fields: StateFlow<PendingResult<WidgetCustomField.Data>> = MutableStateFlow<PendingResult<WidgetCustomField.Data>>(
            PendingResult.Loading
        ),
        val reportUser: Action1<String> = Action1 { },
        val blockUser: Action? = null,
        val followUser: Action? = null,
        val unfollowUser: Action? = null,
        val createConversation: ActionWithResult<String>? = null,
        val refresh: () -> Unit = {},
    ) : FriendFeedScreenState

    @Immutable
    data object Loading : FriendFeedScreenState

    @Immutable
    data class Failed(
        val throwable: Throwable,
        val retry: () -> Unit,
    ) : FriendFeedScreenState
}
