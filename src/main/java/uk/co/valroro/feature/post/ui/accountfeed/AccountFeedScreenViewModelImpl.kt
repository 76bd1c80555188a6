/*
 * Builds the signed-in member's profile screen from three separate streams. state comes from
 * prepare: onStart primes the reloads flow, and each emission triggers one read of the account.
 * Each read becomes Ready, with its own badge and field loads, or Failed, with a retry that emits
 * into reloads again. feed pages come from a Pager whose sources call fetchPosts: the first page
 * goes through the account's id and later pages through the next url. bookmarks come from a second
 * pager that gives each item a removal action. A finished avatar upload, a retry after a badge or
 * field error and the screen's refresh all call reload.
 */
package uk.co.valroro.feature.post.ui.accountfeed

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import uk.co.valroro.compose.organism.BadgeData
import uk.co.valroro.compose.runtime.ActionWithResult
import uk.co.valroro.compose.runtime.ActionWithResult1
import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.compose.runtime.PendingResult
import uk.co.valroro.compose.runtime.SideEffect
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.account.domain.onboarding.OnAvatarUpload
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.bookmark.domain.BookmarkGetParams
import uk.co.valroro.feature.bookmark.domain.BookmarkService
import uk.co.valroro.feature.bookmark.ui.BookmarkUiEntity
import uk.co.valroro.feature.bookmark.ui.BookmarksSourceFactory
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.post.domain.GetPosts
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.WallType
import uk.co.valroro.feature.post.ui.feed.FeedItem
import uk.co.valroro.feature.post.ui.feed.FeedItemFactory
import uk.co.valroro.feature.post.ui.feed.FeedItemSource
import uk.co.valroro.feature.post.ui.widgets.account.WidgetCustomField
import uk.co.valroro.feature.upload.domain.FileUpload
import uk.co.valroro.feature.upload.domain.UploadFileStatus
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.lib.resources.R

/**
 * The signed-in member's own profile: header (name, avatar with upload, stats, badges, custom
 * fields), the bookmarks row and the member's posts as feed cards.
 */
@HiltViewModel
internal class AccountFeedScreenViewModelImpl @Inject constructor(
    private val application: Application,
    private val accountRepository: AccountRepository,
    private val getConfiguration: GetConfiguration,
    private val getPosts: GetPosts,
    private val feedItemFactory: FeedItemFactory,
    private val widgetCustomFieldFactory: WidgetCustomField.Factory,
    private val observeAccount: ObserveAccount,
    private val fileUpload: FileUpload,
    private val onAvatarUpload: OnAvatarUpload,
    private val bookmarksSourceFactory: BookmarksSourceFactory,
    private val bookmarkService: BookmarkService,
) : ViewModel(), AccountFeedScreenViewModel {

    // Each emission reloads the account, its badges and its fields.
    private val reloads = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * The upload reports its progress as Done(0..99) while the file goes up, and Done(100) once the
     * avatar is set; the account is then loaded again.
     */
    private val uploadAvatar = ActionWithResult1<String, Int> { uri -> startAvatarUpload(this, uri) }

    /**
     * Built once per view model. cachedIn keeps loaded pages in viewModelScope, so a new
     * collector, such as a recreated screen, gets them without fetching again.
     */
    override val feed: Flow<PagingData<FeedItem>> = createPager().flow.cachedIn(viewModelScope)

    /**
     * Each bookmark is wrapped with its own ActionWithResult whose body calls removeBookmark for
     * that bookmark. The mapping runs inside page.map, so it applies to every loaded page.
     */
    override val bookmarks: Flow<PagingData<BookmarkUiEntity>> = bookmarksSourceFactory
        .createBookmarkPagerByString(BookmarkGetParams.Indexed(1))
        .flow
        .map { page -> page.map { bookmark -> BookmarkUiEntity(bookmark, ActionWithResult { removeBookmark(this, bookmark) }) } }
        .cachedIn(viewModelScope)

    /**
     * WhileSubscribed with no timeout stops prepare when the last collector leaves and starts it
     * again on the next one. onStart then reads the account afresh, and Loading shows until the
     * first result.
     */
    override val state: StateFlow<AccountFeedScreenState> =
        prepare().stateIn(viewModelScope, SharingStarted.WhileSubscribed(), AccountFeedScreenState.Loading)

    private fun reload() {
        // tryEmit never suspends. With no collector the emission is lost, and if one is already
        // buffered it returns false. That is harmless, since flatMapLatest would replace that
        // attempt anyway.
        reloads.tryEmit(Unit)
    }

    private fun prepare(): Flow<AccountFeedScreenState> = reloads
        .onStart { emit(Unit) }
        .flatMapLatest {
            // The catch sits inside flatMapLatest, so a failure ends only this attempt and retry
            // can start another.
            flow<AccountFeedScreenState> {
                // firstOrError takes one value of the account, so later changes show only after a
                // reload. An account stream that completes without a value fails with
                // NoSuchElementException, which the catch turns into Failed.
                emit(ready(observeAccount().firstOrError().await()))
            }.catch { cause -> emit(AccountFeedScreenState.Failed(cause, retry = ::reload)) }
        }

    /**
     * badges and fields start loading while Ready is built and each reports its own Loading,
     * Loaded or Error, so the header can show before they finish.
     */
    private fun ready(account: Account): AccountFeedScreenState.Ready =
        AccountFeedScreenState.Ready(
            accountId = account.id,
            displayName = account.displayName,
            verified = account.isVerified,
            avatar = account.avatar,
            memberStats = MemberStats(account.followingCount, account.followersCount, account.postsCount),
            badges = loadBadges(account.id),
            fields = loadFields(account),
            uploadAvatar = uploadAvatar,
            refresh = ::reload,
            onImageSelected = uploadAvatar::perform,
        )

    /**
     * action is the ActionWithResult1 that runs this body, so its state tracks the upload. Done(0)
     * is set before any await so progress shows at once.
     */
    private fun startAvatarUpload(action: ActionWithResult1<String, Int>, uri: String) {
        viewModelScope.launch {
            try {
                action.setState(SideEffect.Done(0))
                // The account is read before uploading because its id is needed once the file is
                // up.
                val account = observeAccount().firstOrError().await()
                // Progress stops at 99 until the avatar is set on the account.
                val status = fileUpload(uri)
                    .doOnNext { action.setState(SideEffect.Done(it.progress.roundToInt().coerceAtMost(99))) }
                    .lastOrError()
                    .await()
                // A failed status rethrows the Failed state's error. Any other unsuccessful state,
                // or a Failed state with no error, becomes an IllegalStateException carrying the
                // localized upload-failure text.
                if (!status.isSuccess) {
                    throw (status.state as? UploadFileStatus.State.Failed)?.error()
                        ?: IllegalStateException(application.getString(R.string.error_upload_failed))
                }
                // The uploadId of the final status is passed as awsUrl together with the member's
                // id.
                onAvatarUpload.uploadAvatar(awsUrl = status.uploadId, userId = account.id).await()
                // Set only after the avatar call succeeded, so 100 always means the account update
                // went through.
                action.setState(SideEffect.Done(100))
                // The cache is cleared first so the reload returns the account with its new avatar.
                accountRepository.clearCache()
                reload()
            } catch (e: Exception) {
                // The catch also receives CancellationException. ensureActive rethrows it when the
                // scope is cancelled, so a cleared view model ends the job instead of setting an
                // Error state.
                ensureActive()
                action.setState(SideEffect.Error(e))
            }
        }
    }

    /**
     * Called from the action built for each BookmarkUiEntity. Removal goes through toggleBookmark,
     * launched in viewModelScope within the result's scope.
     */
    private fun removeBookmark(result: ActionWithResult<Boolean>, bookmark: Bookmark) =
        with(result) { viewModelScope.launch({ bookmarkService.toggleBookmark(bookmark).await() }) }

    /**
     * Eagerly starts the request as soon as the StateFlow is created, without waiting for a
     * collector. An error offers reload as its retry, which rebuilds the whole state, not just the
     * badges.
     */
    private fun loadBadges(accountId: String): StateFlow<PendingResult<ImmutableList<BadgeData>>> =
        flow<PendingResult<ImmutableList<BadgeData>>> {
            val response = accountRepository.getBadges(accountId).await()
            emit(PendingResult.Loaded(ImmutableList(response.badges.map(::toBadgeData))))
        }
            .catch { cause -> emit(PendingResult.Error(cause, ::reload)) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, PendingResult.Loading)

    /**
     * The field definitions and the configuration's icon map are fetched one after the other, then
     * combined with the values stored on the given account. A failure in either fetch gives Error.
     */
    private fun loadFields(account: Account): StateFlow<PendingResult<WidgetCustomField.Data>> =
        flow<PendingResult<WidgetCustomField.Data>> {
            val fields = accountRepository.getCustomUserFields().await()
            val icons = getConfiguration().firstOrError().await().customFieldsMap
            emit(PendingResult.Loaded(widgetCustomFieldFactory.buildData(fields, account.customFieldValues, icons)))
        }
            .catch { cause -> emit(PendingResult.Error(cause, ::reload)) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, PendingResult.Loading)

    private fun createPager(): Pager<FeedItemSource.PaginationKey, FeedItem> {
        // Placeholders are off, so the list holds only items already loaded.
        val config = PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false)
        // Pager calls the factory for each invalidation, so every call must return a new source.
        return Pager(config, pagingSourceFactory = ::createFeedSource)
    }

    /**
     * Each source gets fetchPosts as its page loader and shares no state with earlier sources.
     */
    private fun createFeedSource(): FeedItemSource = FeedItemSource(::fetchPosts)

    /**
     * For a null, empty or blank url such as "" or " ", the account is read and WallType.Account
     * is requested with its id. Any other url goes to WallType.Next unchanged.
     */
    private fun fetchPosts(url: String?): Single<Page<FeedItem>> {
        // A null or blank url means the first page of the member's own wall.
        val posts = if (!url.isNullOrBlank()) getPosts(WallType.Next(url))
        else observeAccount().firstOrError().flatMap { getPosts(WallType.Account(it.id)) }
        // Every page, first or later, is converted through mapPageItems.
        return posts.map(::mapPageItems)
    }

    /**
     * Items keep their order, page.meta passes through untouched, and each item is created with
     * viewModelScope.
     */
    private fun mapPageItems(page: Page<Post>): Page<FeedItem> =
        Page(page.items.map { feedItemFactory.create(it, viewModelScope) }, page.meta)

    companion object {
        // Ten items per page. Pager's default first load is three times the page size, so the
        // first request asks for 30.
        internal const val PAGE_SIZE = 10
    }
}

/** A member's badge as the profile's badge row shows it (own profile and other members'). */
internal fun toBadgeData(badge: Badge): BadgeData =
    BadgeData(badge.id ?: badge.key ?: badge.name.orEmpty(), badge.name.orEmpty(), badge.iconOriginalUrl, badge.description)
