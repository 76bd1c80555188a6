/*
 * Models the account feed screen as Loading, Ready or Failed. Ready carries profile details and
 * action callbacks. Its badges and fields arrive as separate StateFlows that start at
 * PendingResult.Loading, so the profile can be shown before they resolve.
 */
package uk.co.valroro.feature.post.ui.accountfeed

import androidx.compose.runtime.Immutable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import uk.co.valroro.compose.organism.BadgeData
import uk.co.valroro.compose.runtime.ActionWithResult1
import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.compose.runtime.PendingResult
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.post.ui.widgets.account.WidgetCustomField

@Immutable
internal sealed interface AccountFeedScreenState {
    @Immutable
    data object Loading : AccountFeedScreenState

    @Immutable
    data class Ready(
        val accountId: String,
        val displayName: String? = null,
        val verified: Boolean = false,
        val avatar: Image? = null,
        val memberStats: MemberStats? = null,
        val badges: StateFlow<PendingResult<ImmutableList<BadgeData>>> = MutableStateFlow(PendingResult.Loading),
        val fields: StateFlow<PendingResult<WidgetCustomField.Data>> = MutableStateFlow(PendingResult.Loading),
        val uploadAvatar: ActionWithResult1<String, Int>? = null,
        val refresh: () -> Unit = {},
        val onImageSelected: (String) -> Unit = {},
    ) : AccountFeedScreenState

    /**
     * Keeps the error that ended loading, together with a retry callback the screen can invoke.
     */
    @Immutable
    data class Failed(
        val throwable: Throwable,
        val retry: () -> Unit,
    ) : AccountFeedScreenState
}
