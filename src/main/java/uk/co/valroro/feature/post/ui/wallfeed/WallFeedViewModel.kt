package uk.co.valroro.feature.post.ui.wallfeed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import uk.co.valroro.feature.account.domain.DigestEmailRequest
import uk.co.valroro.feature.group.domain.FriendsWithTotalCount
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.feature.post.ui.common.MessagePipe
import uk.co.valroro.feature.post.ui.feed.FeedItem

/**
 * The one-feed wall: the legacy wall items and paging, the compose feed, and the email-digest and
 * new-members widgets' state.
 */
interface WallFeedViewModel {

    val messagePipe: MessagePipe

    val wallItems: LiveData<List<WallItem>>

    val scheduledPostsResult: LiveData<Result<Boolean>>

    val pagingData: LiveData<PagingData<WallItem>>

    val feedPagingFlow: Flow<PagingData<FeedItem>>

    val groupList: LiveData<List<GroupListEntry>>

    val refreshEvent: LiveData<OnRefresh>

    val emailDigestDialog: LiveData<OnShowEmailDigestDialog>

    val digestEmailStatus: StateFlow<DigestEmailStatus>

    val digestEnabled: StateFlow<Boolean>

    val appNewMembers: StateFlow<FriendsWithTotalCount>

    fun dispose()

    fun sendDigestEmailRequest(request: DigestEmailRequest)

    fun reload()

    fun checkScheduledPosts()

    fun onViewCreated(fragment: Fragment, view: View?) = Unit

    /**
     * Asks the wall to refresh; consumer marks the event handled.
     */
    data class OnRefresh(val consumer: (() -> Unit)? = null)

    /**
     * Shows the email digest dialog when isEnabled is true; onDismiss marks the event handled.
     */
    data class OnShowEmailDigestDialog(
        val isEnabled: Boolean? = null,
        val onDismiss: (() -> Unit)? = null,
    )
}
