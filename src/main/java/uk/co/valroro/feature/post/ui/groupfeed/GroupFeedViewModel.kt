/*
 * Declares what a group wall screen reads from its view model and calls on it. Paged posts come as
 * LiveData for the legacy WallItem list and as a Flow for the Compose feed, and counters come as
 * StateFlows. One-shot results come as MutableLiveData, so the screen can write to them as well as
 * observe them. observeMessagePipe is the only member with a body, and it ties the message pipe to
 * the fragment's view lifecycle.
 */
package uk.co.valroro.feature.post.ui.groupfeed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import uk.co.valroro.feature.group.domain.FriendsWithTotalCount
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.post.domain.SortType
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.feature.post.ui.common.MessagePipe
import uk.co.valroro.feature.post.ui.common.createMessagePipeObserver
import uk.co.valroro.feature.post.ui.feed.FeedItem
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModelImpl.OnCancelJoinGroupRequest
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModelImpl.OnJoinGroupRequest
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModelImpl.OnLeaveGroupRequest

/**
 * A group's wall: its posts (legacy wall items and compose feed items), header, membership
 * requests and the join, leave and sort actions.
 */
interface GroupFeedViewModel {

    /**
     * Feeds the legacy list; feedItems feeds the Compose feed.
     */
    val elements: LiveData<PagingData<WallItem>>

    val feedItems: Flow<PagingData<FeedItem>>

    val membershipRequests: StateFlow<Int>

    val newMembers: StateFlow<FriendsWithTotalCount>

    val newAdmins: StateFlow<FriendsWithTotalCount>

    /**
     * Shows the view model's messages as snackbars on the fragment's view, falling back to the
     * activity content when the container is gone.
     */
    fun observeMessagePipe(fragment: Fragment, container: View?) {
        // The fallback is looked up once, at this call, and is null when the fragment has no
        // activity. The observer binds to viewLifecycleOwner, so call this only while the
        // fragment's view exists, or reading that owner throws.
        createMessagePipeObserver(fragment, container, fragment.activity?.findViewById(android.R.id.content))
            .observePipe(fragment.viewLifecycleOwner, getMessagePipe())
    }

    fun getSortTypeLiveData(): LiveData<SortType?>

    fun getMessagePipe(): MessagePipe

    /**
     * Holds a Result, so observers handle both a loaded group and a failure from the same
     * LiveData.
     */
    fun getGroupLiveData(): MutableLiveData<Result<Group>>

    fun getScheduledPostsResult(): MutableLiveData<Result<Boolean>>

    fun getJoinGroupRequest(): MutableLiveData<OnJoinGroupRequest>

    fun getLeaveGroupRequest(): MutableLiveData<OnLeaveGroupRequest>

    fun getCancelJoinGroupRequest(): MutableLiveData<OnCancelJoinGroupRequest>

    fun getGroupHeader(): LiveData<GroupHeader>

    fun getHomeScreenName(): String

    fun getPagingWallItems(): MutableLiveData<List<WallItem>>

    fun refreshGroup()

    fun checkScheduledPosts()

    fun onFeedSortTypeToggleClick()

    fun resetSortType()

    fun onConsumeSortResetPending(): Boolean?

    fun joinGroup()

    fun cancelJoinGroupRequest()

    fun leaveGroup()

    fun onCleanUp()
}
