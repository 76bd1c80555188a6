/*
 * Drives the wall and feed of one group. It resolves a group key from saved state, or else from
 * the configured home screen when that screen is a wall. It then loads the group and pushes each
 * loaded group into groupEvents. Two paging pipelines pair each distinct group with the sort type
 * held in saved state and build a new Pager for every change. The membership request count, new
 * members and new admins are derived from the same group stream. Join, cancel and leave run
 * through Rx, reload the group on success and report errors through consumable LiveData events.
 */
package uk.co.valroro.feature.post.ui.groupfeed

import android.app.Application
import android.view.View
import androidx.annotation.UiThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertHeaderItem
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.plusAssign
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asFlowable
import kotlinx.coroutines.rx2.await
import timber.log.Timber
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.group.domain.FriendsWithTotalCount
import uk.co.valroro.feature.group.domain.GetGroup
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.GroupMembershipRequestsResponse
import uk.co.valroro.feature.group.domain.GroupsRepository
import uk.co.valroro.feature.group.domain.MembersRepository
import uk.co.valroro.feature.member.ui.groupInfo.MemberGroup
import uk.co.valroro.feature.post.domain.GetPosts
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.SortType
import uk.co.valroro.feature.post.domain.WallType
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.feature.post.ui.common.MessagePipe
import uk.co.valroro.feature.post.ui.create.ProcessingPosts
import uk.co.valroro.feature.post.ui.feed.FeedItem
import uk.co.valroro.feature.post.ui.feed.FeedItemFactory
import uk.co.valroro.feature.post.ui.feed.FeedItemSource
import uk.co.valroro.feature.post.ui.wallfeed.WallPostPagingSource
import uk.co.valroro.feature.post.ui.widgets.wall.group.HasScheduledPosts
import uk.co.valroro.feature.post.ui.widgets.wall.group.request.GroupRequestMembershipWallWidgetVM
import uk.co.valroro.feature.post.ui.widgets.wall.members.MembersCardWidgetVM
import uk.co.valroro.lib.pagination.domain.Page
import javax.inject.Inject

/**
 * Rx subscriptions started here go into disposables and stay alive until onCleanUp clears them;
 * the Flow pipelines live in viewModelScope.
 */
@HiltViewModel
@OptIn(ExperimentalCoroutinesApi::class)
class GroupFeedViewModelImpl @Inject constructor(
    private val application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val getConfiguration: GetConfiguration,
    private val getGroup: GetGroup,
    private val hasScheduledPosts: HasScheduledPosts,
    private val membersRepository: MembersRepository,
    private val groupsRepository: GroupsRepository,
    private val getPosts: GetPosts,
    private val wallItemFactory: WallItem.Factory,
    private val memberGroupFactory: MemberGroup.Factory,
    private val processingPosts: ProcessingPosts,
    private val feedItemFactory: FeedItemFactory,
) : ViewModel(),
    GroupFeedViewModel {
    /**
     * One pipe per view model; its message LiveData is handed to every card the pagers and the
     * processing-post observer create.
     */
    private val messagePipe = MessagePipe.create()
    private var sortType: SortType? = null
    /**
     * Three states: null means nothing pending, true is set by a toggle or a reset, and
     * onConsumeSortResetPending hands the true out once before clearing it.
     */
    private var sortResetPending: Boolean? = null

    /**
     * With replay = 1, a late collector such as leaveGroup's take(1) or the header LiveData still
     * receives the most recent group.
     */
    private val groupEvents = MutableSharedFlow<Group>(replay = 1)
    private val groupLiveData = MutableLiveData<Result<Group>>()
    private val scheduledPostsResult = MutableLiveData<Result<Boolean>>()
    private val joinGroupRequest = MutableLiveData<OnJoinGroupRequest>()
    private val cancelJoinGroupRequest = MutableLiveData<OnCancelJoinGroupRequest>()
    private val leaveGroupRequest = MutableLiveData<OnLeaveGroupRequest>()

    /**
     * A new header is built for every emitted group, so the click callbacks are wired again each
     * time.
     */
    private val groupHeader: LiveData<GroupHeader> = groupEvents.asLiveData().map { groupHeader(it) }

    private val disposables = CompositeDisposable()

    /**
     * Every new pair of sort type and group builds a fresh Pager, and flatMapLatest drops the old
     * pager's flow. For example, toggling RECENT to HOTTEST starts loading again from the first
     * page. cachedIn keeps the loaded pages across collectors.
     */
    override val elements: LiveData<PagingData<WallItem>> = combine(
        savedStateHandle.getStateFlow<SortType?>("ARG_SORT_TYPE", SortType.RECENT),
        groupEvents.distinctUntilChanged(),
    ) { sortType, group -> createWallPager(sortType, group) }
        .flatMapLatest { pager -> pager.flow }
        .cachedIn(scope = viewModelScope)
        .asLiveData()

    /**
     * Holds the cards for this group's posts that are still processing; each relay emission
     * replaces the whole list.
     */
    private val pagingWallItems = MutableLiveData<List<WallItem>>()

    /**
     * cachedIn sits before the header step, so a change in processing posts rebuilds only the
     * headers over the cached pages. foldRight inserts the last item first, so processing items
     * [A, B] end up as A, B, then the loaded posts. onStart shows the bare page before the relay
     * emits.
     */
    override val feedItems: Flow<PagingData<FeedItem>> = combine(
        savedStateHandle.getStateFlow<SortType?>("ARG_SORT_TYPE", SortType.RECENT),
        groupEvents.distinctUntilChanged(),
    ) { sortType, group -> createFeedPager(sortType, group) }
        .flatMapLatest { pager -> pager.flow }
        .cachedIn(scope = viewModelScope)
        .flatMapLatest { pagingData ->
            // Posts that are still being processed are shown above the loaded feed
            observeProcessingFeedItems()
                .map { processingItems ->
                    processingItems.foldRight(pagingData) { item, data -> data.insertHeaderItem(item = item) }
                }
                .onStart { emit(pagingData) }
        }

    /**
     * A count of zero is shown until a load succeeds. On error, catch ends the flow and leaves the
     * last value in place. WhileSubscribed(2) stops the upstream 2 ms after the last collector
     * leaves.
     */
    override val membershipRequests: StateFlow<Int> = groupEvents
        .distinctUntilChanged()
        .map { loadMembershipRequestCount(it).await() }
        .catch { }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2), 0)

    /**
     * Starts empty and is reloaded for every distinct group; the error handling and sharing match
     * membershipRequests.
     */
    override val newMembers: StateFlow<FriendsWithTotalCount> = groupEvents
        .distinctUntilChanged()
        .map { getNewMembers(it).await() }
        .catch { }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(2),
            FriendsWithTotalCount.empty(),
        )

    /**
     * Same pipeline as newMembers, driven by the group's highlightAdmins flag and fetching admin
     * members.
     */
    override val newAdmins: StateFlow<FriendsWithTotalCount> = groupEvents
        .distinctUntilChanged()
        .map { getNewAdmins(it).await() }
        .catch { }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(2),
            FriendsWithTotalCount.empty(),
        )

    /**
     * Property initialisers run before this block in declaration order, so groupEvents and the
     * flows built on it exist before the first group load can emit.
     */
    init {
        refreshGroup()
        observeProcessingPosts()
    }

    /**
     * The message LiveData is captured once per pager. The factory lambda runs each time Paging
     * needs a new source, for example after invalidation, and each source gets the same group and
     * sort.
     */
    private fun createWallPager(sortType: SortType?, group: Group): Pager<String, WallItem> {
        val message = getMessagePipe().message
        return Pager(
            config = PagingConfig(
                pageSize = 10,
                enablePlaceholders = false,
            ),
        ) {
            Timber.d("creating paging source for sortType: $sortType group: $group, ")
            // A null sort type, which a toggle from an unset value produces, falls back to RECENT.
            val wallType = WallType.Group(group.id, sortType ?: SortType.RECENT)
            WallPostPagingSource(
                { type -> loadPostsForWallType(group, type) },
                wallType,
                wallItemFactory,
                message,
            ) { page ->
                mapWallPage(message, group, page)
            }
        }
    }

    /**
     * FeedItemSource supplies the next cursor, and loadFeedPage chooses between the first page and
     * a follow-up page.
     */
    private fun createFeedPager(sortType: SortType?, group: Group): Pager<FeedItemSource.PaginationKey, FeedItem> {
        val wallType = WallType.Group(group.id, sortType ?: SortType.RECENT)

        return Pager(
            config = PagingConfig(
                pageSize = 10,
                enablePlaceholders = false,
            ),
        ) {
            FeedItemSource { next ->
                loadFeedPage(group, wallType, next)
            }
        }
    }

    /**
     * defer checks visibility at subscription time. A group that is neither secret nor private, or
     * one the user belongs to, fetches posts. For example, a private group the user has not joined
     * gets Page.empty() without a request.
     */
    private fun loadPostsForWallType(group: Group, wallType: WallType): Single<Page<Post>> {
        return Single.defer<Page<Post>> {
            when {
                !group.isSecret() && !group.isPrivate() -> getPosts(wallType)
                group.isMember() -> getPosts(wallType)
                else -> Single.just(Page.empty())
            }
        }
    }

    private fun loadFeedPage(
        group: Group,
        wallType: WallType.Group,
        next: String?,
    ): Single<Page<FeedItem>> = if (!next.isNullOrBlank()) {
        loadPostsForWallType(group, WallType.Next(next))
    } else {
        loadPostsForWallType(group, wallType)
    }.map { posts ->
        posts.toFeedItems()
    }

    /**
     * Keeps the page's meta unchanged and creates each feed item in viewModelScope.
     */
    private fun Page<Post>.toFeedItems(): Page<FeedItem> {
        val feedItems = items.map { post ->
            feedItemFactory.create(post, viewModelScope)
        }

        return Page(feedItems, meta)
    }

    private fun mapWallPage(
        message: MutableLiveData<MessagePipe.Message>,
        group: Group,
        page: Page<Post>,
    ): Single<Page<WallItem>> {
        // An empty page skips the member and request lookups, so no widgets appear on a wall
        // without posts.
        if (page.items.isEmpty()) {
            return Single.just(Page(toWallItems(page, message), page.meta))
        }
        return addWidgets(page, group)
    }

    /**
     * The zip waits for both lookups, and an error in either one fails the whole page. defer
     * repeats the visibility check, so a hidden group yields an empty page even when posts were
     * passed in.
     */
    private fun addWidgets(page: Page<Post>, group: Group): Single<Page<WallItem>> {
        val message = getMessagePipe().message
        val pageWithWidgets = Singles.zip(loadNewMembers(group), loadMembershipRequests(group))
            // the cards' view models take the posts on the main thread, as the empty page's do
            .observeOn(AndroidSchedulers.mainThread())
            .map { (newMembers, membershipRequests) ->
                val items = toWallItems(page, message).toMutableList()
                Page(insertWidgets(items, newMembers, membershipRequests), page.meta)
            }
        return Single.defer<Page<WallItem>> {
            if (!group.isSecret() && !group.isPrivate() || group.isMember()) {
                pageWithWidgets
            } else {
                Single.just(Page.empty())
            }
        }
    }

    /**
     * Each card is built from a copy of the post with groupName set to null.
     */
    private fun toWallItems(page: Page<Post>, message: MutableLiveData<MessagePipe.Message>): List<WallItem> {
        return page.items.map { post ->
            wallItemFactory.createCard(post.copy(groupName = null), message)
        }
    }

    // Places the first widget of each kind at a fixed position, or at the end of a shorter list
    private fun insertWidgets(
        items: MutableList<WallItem>,
        newMembers: List<WallItem>,
        membershipRequests: List<WallItem>,
    ): List<WallItem> {
        // Example: with five cards, the request widget goes to index 0, making six items. The
        // members widget then goes to index 2, after the request widget and the first card.
        if (membershipRequests.isNotEmpty()) {
            items.add(REQUEST_MEMBERSHIP_POSITION.coerceAtMost(items.size), membershipRequests.first())
        }
        // With a single card and no request widget, coerceAtMost turns position 2 into 1, so the
        // members widget lands at the end.
        if (newMembers.isNotEmpty()) {
            items.add(NEW_MEMBERS_POSITION.coerceAtMost(items.size), newMembers.first())
        }
        return items
    }

    /**
     * The count is fetched only for a group that is private and administered by the user; every
     * other group reports 0 without a request.
     */
    internal fun loadMembershipRequestCount(group: Group): Single<Int> {
        if (!(group.isPrivate() && group.isAdmin())) {
            return Single.just(0)
        }

        return groupsRepository.fetchMembershipRequests(group.id)
            .map { response ->
                extractRequestCount(response)
            }
    }

    /**
     * Produces at most one widget, and only when the count is above zero.
     */
    private fun loadMembershipRequests(group: Group): Single<List<WallItem>> {
        // the row's view model takes its count on the main thread (LiveData.setValue)
        return loadMembershipRequestCount(group).observeOn(AndroidSchedulers.mainThread()).map { requests ->
            if (requests > 0) {
                listOf<WallItem>(
                    WallItem.RequestMembership(GroupRequestMembershipWallWidgetVM(count = requests)),
                )
            } else {
                emptyList<WallItem>()
            }
        }
    }

    /**
     * When the group does not highlight new members, no request is made. The fetch uses the
     * resolved group key rather than group.id.
     */
    internal fun getNewMembers(group: Group): Single<FriendsWithTotalCount> {
        if (!group.highlightNewMembers) {
            return Single.just(FriendsWithTotalCount.empty())
        }

        return getGroupKey().flatMap { key ->
            groupsRepository.fetchGroupNewMembers(key)
        }
    }

    /**
     * Mirrors getNewMembers, using the highlightAdmins flag and the admin endpoint.
     */
    internal fun getNewAdmins(group: Group): Single<FriendsWithTotalCount> {
        if (!group.highlightAdmins) {
            return Single.just(FriendsWithTotalCount.empty())
        }

        return getGroupKey().flatMap { key ->
            groupsRepository.fetchGroupAdminMembers(key)
        }
    }

    /**
     * Makes its own new-members request for the wall page, separate from the one behind the
     * newMembers StateFlow.
     */
    private fun loadNewMembers(group: Group): Single<List<WallItem>> {
        if (!group.highlightNewMembers) {
            return Single.just(emptyList())
        }

        return getGroupKey()
            .flatMap { key -> groupsRepository.fetchGroupNewMembers(key) }
            .map { members -> toMembersItems(members) }
    }

    /**
     * An empty friends list produces no widget, and insertWidgets then skips the members card.
     */
    private fun toMembersItems(members: FriendsWithTotalCount): List<WallItem> {
        if (members.friends.isEmpty()) {
            return emptyList()
        }
        val memberGroup = memberGroupFactory.createGroupNewMembers(members.friends, members.totalCount)
        val widget = MembersCardWidgetVM()
        // postValue is used because this map runs on whichever thread the repository emits on;
        // observeOn is applied only after the zip.
        widget.groupData.postValue(memberGroup)
        return listOf(WallItem.Members(widget))
    }

    /**
     * A response without meta counts as zero requests.
     */
    private fun extractRequestCount(response: GroupMembershipRequestsResponse): Int {
        return response.meta?.total ?: 0
    }

    /**
     * Keeps only relay posts whose wall equals the group key. An error is logged and ends the
     * subscription, so later processing posts are not shown.
     */
    private fun observeProcessingPosts() {
        disposables += getGroupKey()
            .flatMapObservable { groupKey ->
                processingPosts.getPostsRelay()
                    .map { posts ->
                        posts.filter { post -> post.wall == groupKey }
                            .map { post -> wallItemFactory.createCard(post, getMessagePipe().message) }
                    }
            }
            .subscribe(
                { items -> getPagingWallItems().postValue(items) },
                { error ->
                    Timber.e(error, "Error while observing processing posts")
                },
            )
    }

    /**
     * Returns a new Flow on every call, and feedItems calls it for each PagingData. Each call
     * resolves the group key again and subscribes to the relay again.
     */
    internal fun observeProcessingFeedItems(): Flow<List<FeedItem>> {
        return getGroupKey()
            .flatMapObservable { groupKey ->
                processingPosts.getPostsRelay()
                    .map { posts ->
                        posts.mapNotNull { post ->
                            if (post.wall == groupKey) {
                                feedItemFactory.create(post, viewModelScope)
                            } else {
                                null
                            }
                        }
                    }
            }
            .asFlow()
    }

    /**
     * setValue is used here, so this must run on the main thread; callers first observe on the
     * main thread. Each load resets the sort to the group's default, HOTTEST when its hottest
     * filter is active, which overrides an earlier toggle.
     */
    @UiThread
    internal fun updateGroupState(group: Group) {
        setSortType(if (group.isHottestFilterActive()) SortType.HOTTEST else SortType.RECENT)
        groupEvents.tryEmit(group)
        getGroupLiveData().value = Result.success(group)
    }

    /**
     * onConsume posts an all-null request, so the error is not shown again when the UI observes
     * the LiveData again.
     */
    private fun onJoinGroupError(error: Throwable) {
        joinGroupRequest.postValue(
            OnJoinGroupRequest(
                throwable = error,
                onConsume = { joinGroupRequest.postValue(OnJoinGroupRequest()) },
            ),
        )
    }

    private fun onCancelJoinGroupError(error: Throwable) {
        cancelJoinGroupRequest.postValue(
            OnCancelJoinGroupRequest(
                throwable = error,
                onConsume = { cancelJoinGroupRequest.postValue(OnCancelJoinGroupRequest()) },
            ),
        )
    }

    private fun onLeaveGroupError(error: Throwable) {
        leaveGroupRequest.postValue(
            OnLeaveGroupRequest(
                throwable = error,
                onConsume = { leaveGroupRequest.postValue(OnLeaveGroupRequest()) },
            ),
        )
    }

    /**
     * The group state is updated before the success event is posted, so the header and pagers
     * already reflect the new membership.
     */
    private fun onLeaveGroupSuccess(group: Group) {
        updateGroupState(group)
        leaveGroupRequest.postValue(
            OnLeaveGroupRequest(
                group = group,
                onConsume = { leaveGroupRequest.postValue(OnLeaveGroupRequest()) },
            ),
        )
    }

    /**
     * andThen subscribes to the reload only after leaving completes. A secret group is not fetched
     * again, and its old object is reused. If getGroup completes empty, leaveGroup's callbacks
     * never run.
     */
    private fun leaveAndReloadGroup(group: Group): Maybe<Group> {
        val reloadedGroup = if (group.isSecret()) {
            Maybe.just(group)
        } else {
            getGroup(group.id)
        }
        return membersRepository.leaveGroup(group.id).andThen(reloadedGroup)
    }

    override fun observeMessagePipe(
        fragment: Fragment,
        container: View?,
    ) {
        super.observeMessagePipe(fragment, container)
    }

    /**
     * Writing the saved-state key drives both pagers and getSortTypeLiveData. SavedStateHandle's
     * LiveData uses setValue, so callers stay on the main thread.
     */
    private fun setSortType(sortType: SortType?) {
        this.sortType = sortType
        savedStateHandle["ARG_SORT_TYPE"] = sortType
    }

    private fun onLoadGroupError(error: Throwable) {
        Timber.e(error, "Failed to loadGroup")
        getGroupLiveData().postValue(Result.failure(error))
    }

    private fun checkScheduledPostsError(error: Throwable) {
        Timber.e(error, "Failed to checkScheduledPosts")
        getScheduledPostsResult().postValue(Result.failure(error))
    }

    /**
     * A saved, non-blank key is returned directly. Otherwise the first configuration is read, and
     * its home screen must be a WALL with a screen name. An empty Maybe makes toSingle fail with
     * NoSuchElementException. A resolved key is stored, so later calls skip the configuration.
     */
    private fun getGroupKey(): Single<String> {
        val key = savedStateHandle.get<String>("ARG_GROUP_KEY")

        if (!key.isNullOrBlank()) {
            return Single.just(key)
        } else {
            return getConfiguration()
                .take(1)
                .firstOrError()
                .map { configuration -> configuration.homeScreen }
                .flatMapMaybe { homeScreen ->
                    navigationMaybe(homeScreen)
                }
                .toSingle()
                .flatMap { groupKey -> storeGroupKey(groupKey) }
        }
    }

    /**
     * The write is subscribed on the main thread because SavedStateHandle updates its LiveData
     * with setValue.
     */
    private fun storeGroupKey(key: String): Single<String> {
        return Single.fromCallable {
            savedStateHandle["ARG_GROUP_KEY"] = key
            key
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    /* GroupFeedViewModel */

    override fun getSortTypeLiveData(): LiveData<SortType?> {
        return savedStateHandle.getLiveData<SortType?>("ARG_SORT_TYPE")
    }

    override fun getMessagePipe(): MessagePipe {
        return messagePipe
    }

    override fun getGroupLiveData(): MutableLiveData<Result<Group>> {
        return groupLiveData
    }

    override fun getScheduledPostsResult(): MutableLiveData<Result<Boolean>> {
        return scheduledPostsResult
    }

    override fun getJoinGroupRequest(): MutableLiveData<OnJoinGroupRequest> {
        return joinGroupRequest
    }

    override fun getLeaveGroupRequest(): MutableLiveData<OnLeaveGroupRequest> {
        return leaveGroupRequest
    }

    override fun getCancelJoinGroupRequest(): MutableLiveData<OnCancelJoinGroupRequest> {
        return cancelJoinGroupRequest
    }

    override fun getGroupHeader(): LiveData<GroupHeader> {
        return groupHeader
    }

    /**
     * Throws until a group key is in saved state, either passed in or stored by getGroupKey.
     */
    override fun getHomeScreenName(): String {
        return savedStateHandle.get<String>("ARG_GROUP_KEY")
            ?: throw IllegalArgumentException("Group key is required")
    }

    override fun getPagingWallItems(): MutableLiveData<List<WallItem>> {
        return pagingWallItems
    }

    /**
     * If getGroup completes empty, neither callback runs, and the current group state stays as it
     * is.
     */
    override fun refreshGroup() {
        disposables += getGroupKey()
            .flatMapMaybe { key -> getGroup(key) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { group ->
                    updateGroupState(group)
                },
                { error ->
                    onLoadGroupError(error)
                },
            )
    }

    /**
     * The result is posted with postValue, so no observeOn is needed here.
     */
    override fun checkScheduledPosts() {
        disposables += getGroupKey()
            .flatMap { key ->
                hasScheduledPosts.hasScheduledPostsFor(HasScheduledPosts.Filter.Key(key))
            }
            .subscribe(
                { hasPosts -> getScheduledPostsResult().postValue(Result.success(hasPosts)) },
                { error -> checkScheduledPostsError(error) },
            )
    }

    /**
     * Only WALL navigation yields a key. In RxJava 2, a null screenName from fromCallable also
     * completes empty, and key resolution then fails.
     */
    private fun navigationMaybe(
        homeScreen: Configuration.HomeScreen,
    ): Maybe<String> {
        val navigation = homeScreen.navigation
        val type = navigation.type
        return when (type) {
            Configuration.Navigation.Type.WALL -> Maybe.fromCallable<String> {
                navigation.screenName
            }

            else -> Maybe.empty()
        }
    }

    /**
     * The header's buttons route straight to joinGroup, leaveGroup and cancelJoinGroupRequest.
     */
    private fun groupHeader(group: Group): GroupHeader {
        val header = GroupHeader.create(application, group)
        header.onJoinClick = { joinGroup() }
        header.onLeaveClick = { leaveGroup() }
        header.onCancelJoinClick = { cancelJoinGroupRequest() }
        return header
    }

    /**
     * RECENT flips to HOTTEST and HOTTEST flips to RECENT. A missing value becomes null, which
     * both pagers treat as RECENT.
     */
    override fun onFeedSortTypeToggleClick() {
        val sortType = when (savedStateHandle.get<SortType>("ARG_SORT_TYPE")) {
            SortType.RECENT -> SortType.HOTTEST
            SortType.HOTTEST -> SortType.RECENT
            else -> null
        }
        setSortType(sortType)
        sortResetPending = true
    }

    @UiThread
    override fun resetSortType() {
        setSortType(SortType.RECENT)
        sortResetPending = true
    }

    /**
     * Returns true once after a toggle or reset, then null until the next one.
     */
    override fun onConsumeSortResetPending(): Boolean? = sortResetPending?.also { sortResetPending = null }

    /**
     * On success the group is loaded again, so the header and feed reflect the new membership.
     */
    override fun joinGroup() {
        disposables += getGroupKey()
            .flatMapCompletable { key -> membersRepository.joinGroup(key) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    refreshGroup()
                },
                { error ->
                    onJoinGroupError(error)
                },
            )
    }

    /**
     * Has no observeOn: refreshGroup switches threads itself, and the error path uses postValue.
     */
    override fun cancelJoinGroupRequest() {
        disposables += getGroupKey()
            .flatMapCompletable { key -> membersRepository.cancelMembership(key) }
            .subscribe(
                {
                    refreshGroup()
                },
                { error ->
                    onCancelJoinGroupError(error)
                },
            )
    }

    /**
     * Acts on the latest replayed group. If no group has been emitted yet, it waits for the first
     * one.
     */
    override fun leaveGroup() {
        disposables += groupEvents.asFlowable()
            .take(1)
            .firstElement()
            .flatMap { group -> leaveAndReloadGroup(group) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { group ->
                    onLeaveGroupSuccess(group)
                },
                { error ->
                    onLeaveGroupError(error)
                },
            )
    }

    /**
     * clear, unlike dispose, leaves the composite usable, so later actions can still add
     * subscriptions.
     */
    override fun onCleanUp() {
        disposables.clear()
    }

    /**
     * Target indices for the request and members widgets within a wall page's card list.
     */
    companion object {
        private const val REQUEST_MEMBERSHIP_POSITION = 0
        private const val NEW_MEMBERS_POSITION = 2
    }

    /**
     * The all-null default instance is the consumed state that onConsume restores.
     */
    data class OnJoinGroupRequest(
        val throwable: Throwable? = null,
        val onConsume: (() -> Unit)? = null,
    )

    data class OnCancelJoinGroupRequest(
        val done: Boolean? = null,
        val throwable: Throwable? = null,
        val onConsume: (() -> Unit)? = null,
    )

    /**
     * Carries either the reloaded group on success or the error; onConsume resets it to the
     * all-null state.
     */
    data class OnLeaveGroupRequest(
        val group: Group? = null,
        val throwable: Throwable? = null,
        val onConsume: (() -> Unit)? = null,
    )
}
