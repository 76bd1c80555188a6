/*
 * Builds a member's profile screen from two independent streams. The header state comes from
 * `reloads`: `onStart` emits once, each `reload()` emits again, and `flatMapLatest` drops any
 * running load before fetching the member and the configuration into a `Ready` state. That state's
 * actions call the repositories and then reload, and its badges and fields load on their own but
 * retry through the same `reload`. The wall pages separately through a `Pager` whose
 * `FeedItemSource` calls `fetchPosts`, so a header reload never refreshes the wall.
 */
package uk.co.valroro.feature.post.ui.accountfeed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.rx2.await
import uk.co.valroro.compose.organism.BadgeData
import uk.co.valroro.compose.runtime.Action
import uk.co.valroro.compose.runtime.Action1
import uk.co.valroro.compose.runtime.ActionWithResult
import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.compose.runtime.PendingResult
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.account.domain.FriendAccountRepository
import uk.co.valroro.feature.account.domain.FriendRequestsRepository
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.message.data.ConversationsRepository
import uk.co.valroro.feature.post.domain.GetPosts
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.WallType
import uk.co.valroro.feature.post.ui.feed.FeedItem
import uk.co.valroro.feature.post.ui.feed.FeedItemFactory
import uk.co.valroro.feature.post.ui.feed.FeedItemSource
import uk.co.valroro.feature.post.ui.widgets.account.WidgetCustomField
import uk.co.valroro.lib.pagination.domain.Page

/**
 * The compose friend feed: the member's header (name, avatar, badges, custom fields and the
 * follow/unfollow/block/report/message actions) and the member's wall as feed cards. The member is
 * the "USER_ID" argument of FriendFeedFragment.createArguments.
 */
@HiltViewModel
class FriendFeedScreenViewModelImpl @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val accountRepository: AccountRepository,
    private val friendAccountRepository: FriendAccountRepository,
    private val friendRequestsRepository: FriendRequestsRepository,
    private val conversationsRepository: ConversationsRepository,
    private val getConfiguration: GetConfiguration,
    private val getPosts: GetPosts,
    private val feedItemFactory: FeedItemFactory,
    private val widgetCustomFieldFactory: WidgetCustomField.Factory,
) : ViewModel(), FriendFeedScreenViewModel {

    /**
     * Read from the saved state on every access, not cached. A missing argument throws on first
     * use; inside `prepare` the `catch` turns that into `Failed`.
     */
    override val userId: String
        get() = savedStateHandle.get<String>(FriendFeedFragment.USER_ID_ARG)
            ?: throw IllegalArgumentException("User ID must be provided")

    // Each emission reloads the member, its badges and its fields.
    private val reloads = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * The pager is built once, at construction. `cachedIn` keeps loaded pages for new collectors,
     * such as the screen after a configuration change.
     */
    override val feedItems: Flow<PagingData<FeedItem>> = createPager().flow.cachedIn(viewModelScope)

    /**
     * `WhileSubscribed()` has no timeout, so the load stops as soon as the last collector leaves.
     * The next collector starts over from `onStart` and refetches everything.
     */
    override val state: StateFlow<FriendFeedScreenState> =
        prepare().stateIn(viewModelScope, SharingStarted.WhileSubscribed(), FriendFeedScreenState.Loading)

    private fun reload() {
        // With no collector, `tryEmit` succeeds and the signal is dropped. With one slot of
        // buffer, a burst of calls leaves at most one reload waiting. The result is ignored either
        // way.
        reloads.tryEmit(Unit)
    }

    private fun prepare(): Flow<FriendFeedScreenState> = reloads
        .onStart { emit(Unit) }
        .flatMapLatest {
            // The catch sits inside flatMapLatest, so a failed load ends only this attempt and the
            // retry can still start another.
            flow<FriendFeedScreenState> {
                // `await` suspends until the Rx source delivers the account; an error from it
                // reaches the `catch` below.
                val friend = friendAccountRepository.fetchFriendAccount(userId).toSingle().await()
                // Only the first configuration emission is used; a stream that ends without one
                // errors into `Failed`.
                val configuration = getConfiguration().firstOrError().await()
                emit(ready(friend, configuration.canDetermineFriendsMessaging()))
            }.catch { cause -> emit(FriendFeedScreenState.Failed(cause, retry = ::reload)) }
        }

    /**
     * Each action closes over the flags this `friend` had when it loaded, so a change only shows
     * after another load. That is why block, follow and unfollow call `reload` once their request
     * finishes.
     */
    private fun ready(friend: Friend, friendsMessagingEnabled: Boolean): FriendFeedScreenState.Ready =
        FriendFeedScreenState.Ready(
            displayName = friend.displayName,
            verified = friend.isVerified,
            avatar = friend.avatar,
            badges = loadBadges(),
            fields = loadFields(friend),
            // Reports by the loaded member's id.
            reportUser = Action1 { reason ->
                viewModelScope.launch({ friendRequestsRepository.reportUser(friend.id, reason).await() })
            },
            blockUser = if (friend.isBlocked) null else Action {
                // `reload` runs only after `ignoreUser` completes; if the request fails, `await`
                // throws and no reload happens.
                viewModelScope.launch({ friendRequestsRepository.ignoreUser(userId).await(); reload() })
            },
            // At most one of follow and unfollow is offered, by whether the member is a friend.
            followUser = if (friend.isFriend) null else Action {
                viewModelScope.launch({ friendRequestsRepository.followUser(userId).await(); reload() })
            },
            unfollowUser = if (!friend.isFriend) null else Action {
                viewModelScope.launch({ friendRequestsRepository.unfollowUser(userId).await(); reload() })
            },
            // Offered only when the member uses messages and the community allows friend messaging.
            // The result is the id of the created conversation.
            createConversation = if (!(friend.isMessengerActive && friendsMessagingEnabled)) null else ActionWithResult {
                // The conversation is created with this member as its only listed participant.
                // `userId.toLong()` throws for an id that is not a number, for example "abc".
                viewModelScope.launch({
                    conversationsRepository.createConversation(listOf(userId.toLong())).toSingle().await().id
                })
            },
            refresh = ::reload,
        )

    /**
     * `SharingStarted.Eagerly` starts the request immediately in `viewModelScope`, before any
     * collector, with `Loading` as the first value. Each `Ready` gets a new flow. The error's
     * retry reloads the whole header, not just the badges.
     */
    private fun loadBadges(): StateFlow<PendingResult<ImmutableList<BadgeData>>> =
        flow<PendingResult<ImmutableList<BadgeData>>> {
            val response = accountRepository.getBadges(userId).await()
            emit(PendingResult.Loaded(ImmutableList(response.badges.map(::toBadgeData))))
        }
            .catch { cause -> emit(PendingResult.Error(cause, ::reload)) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, PendingResult.Loading)

    /**
     * The member's values of the community's custom fields, with the configured social icons.
     */
    private fun loadFields(friend: Friend): StateFlow<PendingResult<WidgetCustomField.Data>> =
        flow<PendingResult<WidgetCustomField.Data>> {
            // The community's field definitions come first; the icons come from the
            // configuration's first emission, and the values from `friend.fieldsMap()`.
            val fields = accountRepository.getCustomUserFields().await()
            val icons = getConfiguration().firstOrError().await().customFieldsMap
            emit(PendingResult.Loaded(widgetCustomFieldFactory.buildData(fields, friend.fieldsMap(), icons)))
        }
            .catch { cause -> emit(PendingResult.Error(cause, ::reload)) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, PendingResult.Loading)

    /**
     * Ten posts a page without placeholders. Paging calls the factory for a new source each time
     * the previous one is invalidated, for example on refresh.
     */
    private fun createPager(): Pager<FeedItemSource.PaginationKey, FeedItem> {
        val config = PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false)
        return Pager(config, pagingSourceFactory = ::createFeedSource)
    }

    private fun createFeedSource(): FeedItemSource = FeedItemSource(::fetchPosts)

    /**
     * For example, `null` or `"  "` loads `WallType.Account(userId)`, while a non-blank url is
     * fetched as `WallType.Next(url)`.
     */
    private fun fetchPosts(url: String?): Single<Page<FeedItem>> {
        // A null or blank url means the first page of the member's wall.
        val posts = if (!url.isNullOrBlank()) getPosts(WallType.Next(url)) else getPosts(WallType.Account(userId))
        return posts.map(::mapPageItems)
    }

    /**
     * Cards are created with `viewModelScope`, so their work lives as long as this view model.
     * `page.meta` is passed on unchanged so the paging source still sees the next-page data.
     */
    private fun mapPageItems(page: Page<Post>): Page<FeedItem> =
        Page(page.items.map { feedItemFactory.create(it, viewModelScope) }, page.meta)

    companion object {
        internal const val PAGE_SIZE = 10
    }
}
