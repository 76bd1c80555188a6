/*
 * Drives the wall screen from two paged post lists: WallItem cards published as LiveData, with
 * widget cards mixed into each page, and FeedItem entries published as a Flow, with
 * still-processing posts stacked on top. A shared configuration flow decides which widgets and
 * digest-email state are produced. The digest status combines a first server fetch with later
 * updates and failures pushed through marketingPreferencesFlow and errorChannel. Rx subscriptions
 * for refresh events, the scheduled-posts check and processing posts start in init and live in one
 * CompositeDisposable that dispose() clears. Refresh and dialog events are LiveData values whose
 * callbacks put back an empty event.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.paging.insertHeaderItem
import androidx.paging.liveData
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.eventbus.RxBus
import uk.co.valroro.disciple.core.kernel.eventbus.RxEvent
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.DigestEmailRequest
import uk.co.valroro.feature.account.domain.MarketingPreferences
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.group.domain.FriendsWithTotalCount
import uk.co.valroro.feature.group.domain.GroupsRepository
import uk.co.valroro.feature.member.ui.groupInfo.MemberGroup
import uk.co.valroro.feature.post.domain.GetPosts
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.WallType
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.feature.post.ui.common.MessagePipe
import uk.co.valroro.feature.post.ui.create.ProcessingPosts
import uk.co.valroro.feature.post.ui.feed.FeedItem
import uk.co.valroro.feature.post.ui.feed.FeedItemFactory
import uk.co.valroro.feature.post.ui.feed.FeedItemSource
import uk.co.valroro.feature.post.ui.widgets.wall.email.EmailDigestWallWidgetVM
import uk.co.valroro.feature.post.ui.widgets.wall.group.HasScheduledPosts
import uk.co.valroro.feature.post.ui.widgets.wall.invite.InviteWallWidgetVM
import uk.co.valroro.feature.post.ui.widgets.wall.members.MembersCardWidgetVM
import uk.co.valroro.lib.pagination.domain.Page

/**
 * ViewModel for Wall page.
 *
 * @property getPosts use case to get posts
 * @property hasScheduledPosts use case to verify if the user has any scheduled posts
 */
@HiltViewModel
internal class WallFeedViewModelImpl @Inject constructor(
    private val getPosts: GetPosts,
    internal val groupsRepository: GroupsRepository,
    private val hasScheduledPosts: HasScheduledPosts,
    private val getConfiguration: GetConfiguration,
    private val memberGroupFactory: MemberGroup.Factory,
    private val wallItemFactory: WallItem.Factory,
    internal val accountRepository: AccountRepository,
    private val processingPosts: ProcessingPosts,
    private val feedItemFactory: FeedItemFactory,
) : ViewModel(), WallFeedViewModel {

    /**
     * Holds every Rx subscription made here. clear() in dispose() cancels them and, unlike
     * dispose(), leaves the container usable, so later calls such as reload() can still add new
     * ones.
     */
    private val disposables = CompositeDisposable()

    override val messagePipe: MessagePipe = MessagePipe.create()

    /**
     * Cards for posts still being processed, replaced whole on each relay emission by
     * observeProcessingPosts.
     */
    override val wallItems = MutableLiveData<List<WallItem>>()

    override val scheduledPostsResult = MutableLiveData<Result<Boolean>>()

    /**
     * Cached in the ViewModel's scope, so a re-attached view resumes the same loaded pages instead
     * of starting again from the first one.
     */
    override val pagingData: LiveData<PagingData<WallItem>> = createWallPager()
        .liveData
        .cachedIn(this)

    /**
     * Paging data is cached before flatMapLatest, so each new PagingData restarts the
     * processing-posts observation and the headers are added on top of the cached pages. onStart
     * emits an empty list so loaded pages show before the relay emits. foldRight inserts from the
     * last processing item to the first, each at the top, so [A, B] ends up as A, B, then the
     * loaded posts.
     */
    override val feedPagingFlow: Flow<PagingData<FeedItem>> = createFeedPager()
        .flow
        .cachedIn(viewModelScope)
        .flatMapLatest { pagingData ->
            // posts that are still being processed are shown above the loaded feed
            observeFeedItems()
                .onStart { emit(emptyList()) }
                .map { processing ->
                    processing.foldRight(pagingData) { item, data -> data.insertHeaderItem(item = item) }
                }
        }

    override val groupList = MutableLiveData<List<GroupListEntry>>()

    override val refreshEvent = MutableLiveData<WallFeedViewModel.OnRefresh>()

    override val emailDigestDialog = MutableLiveData<WallFeedViewModel.OnShowEmailDigestDialog>()

    /**
     * One upstream configuration subscription is shared by the digest, members and enabled-flag
     * flows. Replay keeps the latest value for new collectors, and the subscription stays active
     * for 5 s after the last collector leaves, so short gaps do not restart it.
     */
    private val configurationState: SharedFlow<Configuration> = getConfiguration()
        .asFlow()
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), replay = 1)

    /**
     * Failures from update() are sent here. The default channel has no buffer, so send suspends
     * until a collector of errorFlow takes the error.
     */
    internal val errorChannel = Channel<Throwable>()
    /**
     * receiveAsFlow delivers each error to only one collector, even when several collect
     * errorFlow.
     */
    private val errorFlow: Flow<Throwable> = errorChannel.receiveAsFlow()
    /**
     * Last preferences returned by update(). Replay 1 lets currentMarketingPreferences() read them
     * back at any time.
     */
    internal val marketingPreferencesFlow = MutableSharedFlow<MarketingPreferences>(replay = 1)

    /**
     * When digests are enabled, the status starts from a server fetch and then follows each
     * update() result. A failed fetch or a failed update falls back to
     * currentMarketingPreferences(). When digests are disabled nothing is emitted, so the state
     * keeps its previous value, which is the default DigestEmailStatus() at first.
     */
    override val digestEmailStatus: StateFlow<DigestEmailStatus> = configurationState
        .flatMapLatest { configuration ->
            if (configuration.isEmailDigestEnabled) {
                merge(
                    flow { emit(accountRepository.getDigestEmailStatus().await()) }
                        .catch { emit(currentMarketingPreferences()) },
                    marketingPreferencesFlow,
                    errorFlow.map { currentMarketingPreferences() },
                )
            } else {
                emptyFlow()
            }
        }
        .map { preferences -> DigestEmailStatus(preferences, errorFlow) }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            DigestEmailStatus(),
        )

    /**
     * False until the first configuration arrives.
     */
    override val digestEnabled: StateFlow<Boolean> = configurationState
        .map { configuration -> configuration.isEmailDigestEnabled }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    /**
     * New members are fetched only when the configuration enables them. catch ends the flow after
     * any failure, so after one error the state stays empty even if the configuration changes
     * later.
     */
    override val appNewMembers: StateFlow<FriendsWithTotalCount> = configurationState
        .map { configuration ->
            if (configuration.isNewMembersEnabled) {
                groupsRepository.fetchAppNewMembers().await()
            } else {
                FriendsWithTotalCount.empty()
            }
        }
        .catch {
            emit(FriendsWithTotalCount.empty())
        }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            FriendsWithTotalCount.empty(),
        )

    /**
     * Turns each relay emission of processing posts into feed items, used as header items in
     * feedPagingFlow.
     */
    private fun observeFeedItems(): Flow<List<FeedItem>> =
        processingPosts.getPostsRelay()
            .map { posts -> mapFeedItems(posts) }
            .asFlow()

    /**
     * Runs after all the property initialisers above, so disposables and messagePipe already exist
     * when these subscriptions are added.
     */
    init {
        observeRefreshPosts()
        checkScheduledPosts()
        observeProcessingPosts()
    }

    override fun dispose() {
        disposables.clear()
    }

    /**
     * The message LiveData is read once here and shared by every paging source the pager creates,
     * including those made after an invalidation.
     */
    private fun createWallPager(): Pager<String, WallItem> {
        val message = messagePipe.message
        return Pager(
            config = PagingConfig(pageSize = FEED_PAGE_SIZE, enablePlaceholders = false),
            pagingSourceFactory = { createWallPagingSource(message) },
        )
    }

    private fun createWallPagingSource(
        message: MutableLiveData<MessagePipe.Message>,
    ): PagingSource<String, WallItem> {
        // Each raw page of posts is turned into wall cards plus widgets by fetchPageWithConfig.
        return WallPostPagingSource(getPosts, WallType.OneFeed, wallItemFactory, message) { page ->
            fetchPageWithConfig(message, page)
        }
    }

    private fun createFeedPager(): Pager<FeedItemSource.PaginationKey, FeedItem> {
        return Pager(
            config = PagingConfig(pageSize = FEED_PAGE_SIZE, enablePlaceholders = false),
            pagingSourceFactory = { createFeedPagingSource() },
        )
    }

    /**
     * Only a successful change triggers a wall refresh. A failure is logged and nothing else is
     * emitted.
     */
    override fun sendDigestEmailRequest(request: DigestEmailRequest) {
        disposables += accountRepository
            .setDigestEmailStatus(request)
            .subscribeBy(
                onError = { throwable ->
                    Timber.e(throwable, "setDigestEmailStatus()")
                },
                onSuccess = { emitRefresh() },
            )
    }

    /**
     * Re-runs only the scheduled-posts check; the paged lists are not touched here.
     */
    override fun reload() {
        checkScheduledPosts()
    }

    override fun checkScheduledPosts() {
        // The scheduled-posts check writes its result, or its failure, into scheduledPostsResult.
        disposables += hasScheduledPosts
            .hasScheduledPostsFor(HasScheduledPosts.Filter.Any)
            // the check answers on an io thread; scheduledPostsResult is set on the main thread
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { throwable ->
                    Timber.e(throwable, "Failed to checkScheduledPosts")
                    scheduledPostsResult.value = Result.failure(throwable)
                },
                onSuccess = { result ->
                    scheduledPostsResult.value = Result.success(result)
                },
            )
    }

    private fun createFeedPagingSource(): PagingSource<FeedItemSource.PaginationKey, FeedItem> {
        // The source hands back its encoded page parameters, which are null or blank for the first
        // page (see fetchWallPage).
        return FeedItemSource { encodedPageParams ->
            fetchWallPage(encodedPageParams)
        }
    }

    private fun emitRefresh() {
        // The callback lets the consumer replace this event with an empty OnRefresh once it is
        // handled, so the same refresh is not acted on again when the LiveData is observed anew.
        refreshEvent.value = WallFeedViewModel.OnRefresh {
            emitRefreshEmpty()
        }
    }

    override fun onViewCreated(fragment: Fragment, view: View?) {
        super.onViewCreated(fragment, view)
    }

    private fun emitRefreshEmpty() {
        refreshEvent.value = WallFeedViewModel.OnRefresh()
    }

    private fun emitEmptyDigestDialog() {
        emailDigestDialog.value = WallFeedViewModel.OnShowEmailDigestDialog()
    }

    /**
     * Each RefreshPost event on the shared bus triggers emitRefresh. An error ends this
     * subscription and is only logged.
     */
    private fun observeRefreshPosts() {
        disposables += RxBus.publisher
            .ofType(RxEvent.RefreshPost::class.java)
            .subscribeBy(onError = ::logRefreshError, onNext = ::onRefreshPost)
    }

    /**
     * Each relay emission replaces wallItems with cards for the full current list of processing
     * posts.
     */
    private fun observeProcessingPosts() {
        disposables += processingPosts.getPostsRelay()
            .map { posts -> mapPostsToWallItems(posts) }
            .subscribeBy(onError = ::onProcessingError, onNext = wallItems::setValue)
    }

    /**
     * @param marketingPreferences used for building conditional widgets such as email digest
     * @return widgets based on params or/and remote-config
     */
    private fun buildEmailDigestWidgets(
        marketingPreferences: MarketingPreferences,
    ): List<WallItem> {
        // The nullable flags count only when exactly true, so null means no widget and no dialog.
        // The modal flag acts as a side effect: it posts a dialog event whose callback resets
        // emailDigestDialog to an empty event. The returned list holds at most one digest card.
        return buildList {
            if (marketingPreferences.globalOptInCanAsk == true) {
                add(WallItem.EmailDigest(EmailDigestWallWidgetVM()))
            }
            if (marketingPreferences.globalOptInCanAskModal == true) {
                emailDigestDialog.value = WallFeedViewModel.OnShowEmailDigestDialog(true) {
                    emitEmptyDigestDialog()
                }
            }
        }
    }

    /**
     * @param members feed friends result that used to populate the "popular members" widget
     * @return widgets based on params or/and remote-config
     */
    private fun buildMembersWidgets(members: FriendsWithTotalCount): List<WallItem> {
        // An empty friends list yields no widget. Otherwise the result is a single Members card
        // whose MembersCardWidgetVM has its groupData set to the built group.
        return when {
            members.friends.isEmpty() -> emptyList()
            else -> memberGroupFactory.createAppNewMembers(members.friends, members.totalCount)
                .let { memberGroup ->
                    val membersWidgetVM = MembersCardWidgetVM().apply { groupData.value = memberGroup }
                    listOf(WallItem.Members(membersWidgetVM))
                }
        }
    }

    /**
     * @param posts feed posts to be displayed on the wall
     * @return mapped feed post data is presented in the wall
     */
    private fun mapPostsToWallItems(posts: List<Post>): List<WallItem> {
        return posts.map { wallItemFactory.createCard(it, messagePipe.message) }
    }

    private fun mapFeedItems(posts: List<Post>): List<FeedItem> {
        return posts.map { feedItemFactory.create(it, viewModelScope, true) }
    }

    private fun fetchPageWithConfig(
        message: MutableLiveData<MessagePipe.Message>,
        page: Page<Post>,
    ): Single<Page<WallItem>> {
        // Only the first configuration emitted is used for this page. If the source completes
        // without one, firstOrError fails the Single, and with it the page load.
        return getConfiguration()
            .take(1)
            .firstOrError()
            .flatMap { config -> attachWidgets(page, message, config) }
    }

    private fun fetchWallPage(encodedPageParams: String?): Single<Page<FeedItem>> {
        // Null or blank params mean the first page. Any other value is passed on as the key for
        // the next page.
        return when {
            encodedPageParams.isNullOrBlank() -> getPosts.invoke(WallType.OneFeed)
            else -> getPosts.invoke(WallType.Next(encodedPageParams))
        }.map { page -> mapFeedPage(page) }
    }

    private fun mapFeedPage(page: Page<Post>): Page<FeedItem> {
        val feedItems = page.items.map { post ->
            feedItemFactory.create(post, viewModelScope, true)
        }
        return Page(feedItems, page.meta)
    }

    /**
     * @param page content items to be displayed on the wall
     * @param config contains remote-config values for widgets
     * @return Result supplements the input [page] with provided config
     */
    private fun attachWidgets(
        page: Page<Post>,
        message: MutableLiveData<MessagePipe.Message>,
        config: Configuration,
    ): Single<Page<WallItem>> {
        // Both widget lookups run, and the page is built only when both succeed; a failure in
        // either fails the whole page.
        return Single.zip(
            fetchNewMembersWidgets(config),
            fetchEmailDigestWidgets(config),
            BiFunction { newMembers: List<WallItem>, widgets: List<WallItem> ->
                buildWallPage(page, config, message, newMembers, widgets)
            },
        )
    }

    private fun buildWallPage(
        page: Page<Post>,
        config: Configuration,
        message: MutableLiveData<MessagePipe.Message>,
        newMembers: List<WallItem>,
        widgets: List<WallItem>,
    ): Page<WallItem> {
        // Posts become cards first, then widgets are inserted at fixed indices, each clamped to
        // the current size. With 10 posts the digest goes in at 1, members at 2 and the invite at
        // 5, giving post, digest, members, post, post, invite, and so on. With 3 posts the invite
        // lands at index 5, the end of the 5-item list. Only the first item of each widget list is
        // used.
        val mergedList = ArrayList<WallItem>()
        for (post in page.items) {
            mergedList.add(wallItemFactory.createCard(post, message))
        }
        val emailDigestWidgets = widgets.filterIsInstance<WallItem.EmailDigest>()
        if (emailDigestWidgets.isNotEmpty()) {
            val size = mergedList.size
            mergedList.add(if (size > EMAIL_DIGEST_POSITION) EMAIL_DIGEST_POSITION else size, emailDigestWidgets.first())
        }
        if (newMembers.isNotEmpty()) {
            val size = mergedList.size
            mergedList.add(if (size > NEW_MEMBERS_POSITION) NEW_MEMBERS_POSITION else size, newMembers.first())
        }
        if (config.isInviteEnabled) {
            val size = mergedList.size
            mergedList.add(
                if (size > INVITE_POSITION) INVITE_POSITION else size,
                WallItem.Invite(InviteWallWidgetVM()),
            )
        }
        // Page metadata is copied from the source page, so the next-page keys are not affected by
        // the inserted widgets.
        return Page(mergedList, page.meta)
    }

    private fun fetchNewMembersWidgets(config: Configuration): Single<List<WallItem>> {
        // When disabled, returns an empty list without calling the repository.
        return if (config.isNewMembersEnabled) {
            groupsRepository.fetchAppNewMembers().map { members -> buildMembersWidgets(members) }
        } else {
            Single.just(emptyList())
        }
    }

    private fun fetchEmailDigestWidgets(config: Configuration): Single<List<WallItem>> {
        // When disabled, returns an empty list without calling the repository.
        return if (config.isEmailDigestEnabled) {
            accountRepository.getDigestEmailStatus().map { preferences -> buildEmailDigestWidgets(preferences) }
        } else {
            Single.just(emptyList())
        }
    }

    internal fun update(
        status: DigestEmailStatus,
        request: DigestEmailRequest,
    ) {
        viewModelScope.launch {
            try {
                // The saved preferences reach digestEmailStatus through marketingPreferencesFlow
                // and become the fallback for later failures.
                marketingPreferencesFlow.emit(accountRepository.setDigestEmailStatus(request).await())
            } catch (e: Exception) {
                // The failure reaches digestEmailStatus through errorChannel, which re-emits the
                // current preferences.
                errorChannel.send(e)
            }
        }
    }

    internal fun currentMarketingPreferences(): MarketingPreferences {
        // Falls back to defaults until update() has succeeded once, since the server fetch in
        // digestEmailStatus does not write to marketingPreferencesFlow.
        return marketingPreferencesFlow.replayCache.firstOrNull()
            ?: MarketingPreferences()
    }

    private fun logRefreshError(error: Throwable) {
        Timber.e(error, "Failed to observe post refresh event")
    }

    /**
     * Called when a post refresh event is received.
     * Refreshes the list of posts displayed in the wall
     *
     * @param event the received refresh event
     */
    private fun onRefreshPost(event: RxEvent.RefreshPost) {
        emitRefresh()
    }

    private fun onProcessingError(error: Throwable) {
        Timber.e(error, "Error while observing processing posts")
    }

    /**
     * Positions are indices in the list merged by buildWallPage and are applied in this order:
     * digest, members, invite.
     */
    private companion object {
        private const val EMAIL_DIGEST_POSITION = 1
        private const val NEW_MEMBERS_POSITION = 2
        private const val INVITE_POSITION = 5

        /**
         * Page size used by both the wall pager and the feed pager.
         */
        private const val FEED_PAGE_SIZE = 10
    }
}
