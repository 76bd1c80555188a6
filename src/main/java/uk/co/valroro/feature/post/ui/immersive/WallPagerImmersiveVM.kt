/*
 * Drives an immersive post wall for the group key held in saved state. It resolves the group,
 * applies its membership and posting rules, then asks PostsRepository for posts. The repository's
 * endless-list stream returns as rows of VerticalPost in postRows. A group comes from
 * requestGroup, or from resolveGroup after an upload, which reuses the cached group or builds one
 * for a hashtag key. loadPosts does nothing until applyGroup has set group. All subscriptions
 * share one CompositeDisposable, which onCleared clears.
 */
package uk.co.valroro.feature.post.ui.immersive

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.UserRole
import uk.co.valroro.feature.account.domain.PostingPermission
import uk.co.valroro.feature.group.domain.GetGroup
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.GroupMembershipRequestsResponse
import uk.co.valroro.feature.group.domain.GroupsRepository
import uk.co.valroro.feature.group.domain.MembershipType
import uk.co.valroro.feature.group.domain.UserMembership
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostsRepository
import uk.co.valroro.feature.post.domain.SortType
import javax.inject.Inject

@HiltViewModel
class WallPagerImmersiveVM @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val accountRepository: AccountRepository,
    private val postsRepository: PostsRepository,
    private val groupsRepository: GroupsRepository,
    private val getGroup: GetGroup,
    private val verticalPostFactory: VerticalPostFactory
) : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * The key is read from saved state on every access, and a missing argument throws
     * IllegalArgumentException, so any method using it fails before the argument exists.
     */
    val groupKey: String
        get() = savedStateHandle.get<String>(GROUP_KEY_ARG) ?: throw IllegalArgumentException("Make sure to instantiate fragment with arg of key: 'ARG_GROUP_KEY'")
    /**
     * Stays null until applyGroup runs; resolveGroup reuses it so the group is not fetched again.
     */
    private var group: Group? = null

    private val membershipRequests = MutableLiveData<GroupMembershipRequestsResponse>()
    val errors = MutableLiveData<BasicError>()
    private val groupData = MutableLiveData<Group>()
    private val canCreatePost = MutableLiveData<Boolean>()
    private val hasSortOptions = MutableLiveData<Boolean>()

    /**
     * Holds the last requested sort; applyGroup switches HOTTEST to RECENT when the group has the
     * hottest filter off.
     */
    private var sortType = SortType.HOTTEST

    /**
     * Each inner list holds the VerticalPost items built from one Post.
     */
    val postRows = MutableLiveData<List<List<VerticalPost>>>()

    init {
        subscribeToPostList()
        disposables += postsRepository.observeErrors().subscribe(
            { errors.postValue(it) },
            { Timber.e(it, "observePostUpdates") }
        )
        // Each upload event re-applies the group, which reloads posts with the current sortType.
        disposables += postsRepository.observeUploads().subscribe(
            { resolveGroup() },
            { Timber.e(it, "shouldRefresh") }
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    private fun fetchMembershipRequests() {
        // The result is observed on the main thread, so both LiveData values are set directly
        // rather than posted.
        disposables += groupsRepository.fetchMembershipRequests(groupKey)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { membershipRequests.value = it },
                { errors.value = BasicError(it) }
            )
    }

    // Hashtag feeds have no backing group; their key contains "#"
    private fun isLocalGroupKey() = groupKey.contains("#")

    /**
     * A hashtag key gets a group built locally, with the key passed as both of the first two
     * arguments. It is public, the user is a member and posting is ADMIN, so applyGroup always
     * takes its post-loading branch for it.
     */
    private fun resolveGroup() {
        group?.let { applyGroup(it) }
            ?: run {
                if (isLocalGroupKey()) {
                    applyGroup(
                        Group(
                            groupKey,
                            groupKey,
                            membershipType = MembershipType.PUBLIC,
                            membershipStatus = UserMembership.MEMBER,
                            postingPermission = PostingPermission.ADMIN
                        )
                    )
                } else {
                    requestGroup()
                }
            }
    }

    private fun subscribeToPostList() {
        // Only Ready states pass, and items that are not Post are skipped. For example, a Ready
        // list holding [Post, other, Post] yields two rows. distinctUntilChanged drops a row list
        // equal to the previous one.
        disposables += postsRepository.observeEndlessList()
            .filter { it is EndlessList.Ready }
            .cast(EndlessList.Ready::class.java)
            .map {
                val subList = it.items
                val list: MutableList<List<VerticalPost>> = ArrayList()
                for (post in subList) {
                    (post as? Post)?.let {
                        list.add(verticalPostFactory.createVerticalPosts(it))
                    }
                }
                list
            }

            .distinctUntilChanged()
            .subscribe({
                // Lists arrive on the repository's io thread, so the rows are posted to the main thread.
                postRows.postValue(it)
            }, {
                Timber.e(it, "observePostUpdates")
            })
    }

    /**
     * Non-members and users with a pending request only get groupData, and no posts load.
     * Otherwise the flags are set and posts load. For example, with hottestFilterEnabled false and
     * sortType HOTTEST, the sort becomes RECENT and loadPosts(RECENT) runs.
     */
    private fun applyGroup(group: Group) {
        this.group = group

        // Membership requests are fetched only for a private group whose userRole is ADMIN.
        if (group.membershipType == MembershipType.PRIVATE && this.group?.userRole == UserRole.ADMIN) {
            fetchMembershipRequests()
        }

        val account = accountRepository.getCachedAccount()

        if (group.membershipStatus == UserMembership.NOT_MEMBER
                || group.membershipStatus == UserMembership.REQUESTED) {
            groupData.value = group
        } else {
            // Needs a cached account, group.canPost() and a non-hashtag key.
            this.canCreatePost.value = account != null && group.canPost() && !isLocalGroupKey()
            this.hasSortOptions.value = group.hottestFilterEnabled
            if (!group.hottestFilterEnabled && sortType == SortType.HOTTEST) {
                sortType = SortType.RECENT
            }
            loadPosts(sortType)
        }
    }

    fun canLoadMore() = postsRepository.hasNextPage()

    /**
     * sortType is stored before the null check, so a sort chosen before the group arrives is used
     * later by applyGroup.
     */
    fun loadPosts(sortType: SortType, minPostCount: Int = 0) {
        this.sortType = sortType
        val group = group ?: return
        disposables += if (isLocalGroupKey()) {
            // Hashtag feeds ignore sortType and minPostCount.
            postsRepository.fetchPostsWithHashtag(group.id)
        } else {
            postsRepository.fetchWallPosts(group.id, sortType, minPostCount)
        }
    }

    /**
     * New items reach postRows through the endless-list subscription, not through this call.
     */
    fun loadNextPage() {
        disposables += postsRepository.loadNextPage()
    }

    /**
     * Fetches and applies the group for groupKey. A failure is logged and pushed to errors, and
     * nothing loads.
     */
    fun requestGroup() {
        disposables += getGroup(groupKey)
            .subscribe(
                {
                    applyGroup(it)
                },
                {
                    Timber.e(it, "Failed to requestGroup")
                    errors.value = BasicError(it)
                }
            )
    }

    companion object {
        const val GROUP_KEY_ARG = "ARG_GROUP_KEY"
    }
}
