/*
 * Drives an account profile screen built from the account stream that observeAccount supplies.
 * Each account is posted to accountLiveData, which rebuilds the paged wall feed through switchMap,
 * triggers a badge lookup and, through a BehaviorSubject, feeds the custom field widget. Posts
 * still being processed are filtered to the current account and exposed separately. Avatar uploads
 * report progress into uploadingAvatar, then update the avatar and restart account observation
 * with the cache cleared. Account-scoped subscriptions live in accountDisposables, which
 * loadAccount resets on each call; all other work stays in disposables until onCleared.
 */
package uk.co.valroro.feature.post.ui.accountfeed

import android.app.Application
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import kotlin.math.roundToInt
import timber.log.Timber
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.account.domain.BadgesResponse
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.account.domain.onboarding.OnAvatarUpload
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.clearCache
import uk.co.valroro.feature.post.domain.GetPosts
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.WallType
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.feature.post.ui.common.MessagePipe
import uk.co.valroro.feature.post.ui.create.ProcessingPosts
import uk.co.valroro.feature.post.ui.wallfeed.WallPostPagingSource
import uk.co.valroro.feature.post.ui.widgets.account.WidgetCustomField
import uk.co.valroro.feature.upload.domain.FileUpload
import uk.co.valroro.feature.upload.domain.UploadFileStatus
import uk.co.valroro.lib.resources.R

@HiltViewModel
class AccountFeedViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getConfiguration: GetConfiguration,
    private val accountRepository: AccountRepository,
    private val observeAccount: ObserveAccount,
    private val fileUpload: FileUpload,
    private val onAvatarUpload: OnAvatarUpload,
    private val application: Application,
    private val widgetCustomFieldFactory: WidgetCustomField.Factory,
    private val getPosts: GetPosts,
    private val wallItemFactory: WallItem.Factory,
    private val processingPosts: ProcessingPosts
) : ViewModel(),
    MessagePipe.Holder {
    override val messagePipe: MessagePipe = MessagePipe.create()

    private val disposables = CompositeDisposable()

    /**
     * Holds only the account and user-field subscriptions, so loadAccount can drop them on every
     * reload without cancelling processing-post, badge or upload work.
     */
    private val accountDisposables = CompositeDisposable()

    private val accountLiveData = MutableLiveData<Account>()

    /**
     * Every account posted here builds a new pager for that account's wall, and switchMap stops
     * forwarding pages from the previous one.
     */
    private val wallItems: LiveData<PagingData<WallItem>> = accountLiveData.switchMap {
        buildAccountPosts(it)
    }
    /**
     * Holds the processing posts that belong to the current account, separate from the paged feed.
     */
    private val postsLiveData = MutableLiveData<List<WallItem>>()

    private val userFields = MutableLiveData<WidgetCustomField.Data>()
    private val badges = MutableLiveData<List<Badge>>()
    private val uploadingAvatar = MutableLiveData<OnImageUpload>()
    private val hasCustomFields = MutableLiveData<Boolean>()
    private val showBadge = MutableLiveData<OnShowBadge>()


    /**
     * cachedIn(this) scopes the paging cache to the ViewModel, so observers that resubscribe reuse
     * loaded pages instead of starting a new load.
     */
    private fun buildAccountPosts(account: Account) = createAccountPager(account).liveData.cachedIn(this)

    fun getWallItemPager() = wallItems

    fun refresh() = loadAccount()

    fun processingWallItems(): MutableLiveData<List<WallItem>> = postsLiveData

    fun currentAccount(): MutableLiveData<Account> = accountLiveData

    /**
     * filterOwnPosts reads accountLiveData.value, which postValue fills asynchronously, so
     * processing posts that arrive before the first account are matched against a null id.
     */
    init {
        loadAccount()
        observeProcessingPosts()
    }

    private fun observeProcessingPosts() {
        // Each relay emission replaces the whole processing list rather than appending to it.
        disposables.add(processingPosts.getPostsRelay()
            .map { filterOwnPosts(it) }
            .subscribeBy(
            onError = ::logProcessingPostsError,
            onNext = ::postAdapterData
        ))
    }

    private fun postAdapterData(list: List<WallItem>) {
        postsLiveData.postValue(list)
    }

    /**
     * Matches against the last account delivered to accountLiveData; before any account arrives the
     * value is null, so only posts whose author or author id is null pass.
     */
    private fun filterOwnPosts(posts: List<Post>): List<WallItem> = posts
        .filter { it.author?.id == accountLiveData.value?.id }
        .map { wallItemFactory.createCard(it, messagePipe.message) }

    private fun logProcessingPostsError(error: Throwable) {
        Timber.d(error, "Error while observing processing posts")
    }

    /**
     * Posting the loaded user also rebuilds the pager through switchMap, but unlike loadAccount it
     * requests no badges or user fields.
     */
    fun reloadLocalAccountInstance() {
        disposables.add(
            accountRepository.loadUser()
                .subscribeBy(
                    onError = { error ->
                        Timber.d(error, "Failed to reload local account instance")
                    },
                    onSuccess = accountLiveData::postValue
                )
        )
    }

    /** Uploads the selected image and sets it as the account avatar.
     */
    fun onSelectImage(selectedImage: DocumentFile) {
        // Without a cached account the selection is dropped silently and no upload state is
        // posted.
        val localAccount = accountRepository.getCachedAccount() ?: return
        // Progress values are rounded (42.6 becomes 43), and takeLast(1) with singleOrError lets
        // only the final status through; an upload that emits nothing fails with
        // NoSuchElementException and ends in handleUploadError.
        disposables.add(fileUpload(uri = selectedImage.uri.toString())
            .doOnSubscribe { uploadingAvatar.postValue(OnImageUpload(progress = 0)) }
            .doOnNext { uploadingAvatar.postValue(OnImageUpload(progress = it.progress.roundToInt())) }
            .takeLast(1)
            .singleOrError()
            .flatMapCompletable {
                uploadAvatarCompletable(localAccount, it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = ::handleUploadError,
                onComplete = ::clearCacheAndReload
            )
        )
    }

    fun userFields(): MutableLiveData<WidgetCustomField.Data> = userFields

    fun uploadingAvatar(): MutableLiveData<OnImageUpload> = uploadingAvatar

    fun badges(): MutableLiveData<List<Badge>> = badges

    fun hasCustomFields(): MutableLiveData<Boolean> = hasCustomFields

    fun showBadge(): MutableLiveData<OnShowBadge> = showBadge

    /**
     * Null when the saved state has no badge argument, in which case showBadge never matches.
     */
    private fun getBadgeName(): String? = savedStateHandle[BADGE_NAME_PARAM]

    private fun loadAccount() {
        // Every account update also feeds the user fields widget.
        val accountSubject = BehaviorSubject.create<Account>()
        // Drops the previous account and user-field subscriptions first so a refresh does not
        // leave two streams posting into the same LiveData.
        accountDisposables.clear()
        accountDisposables.add(
            observeAccount()
                .doOnNext(accountSubject::onNext)
                .subscribeBy(
                    onError = { error ->
                        Timber.e(error, "loadAccount()")
                        messagePipe.message(
                            message = application.getString(R.string.error_generic)
                        )
                    },
                    onNext = { account ->
                        accountLiveData.postValue(account)
                        loadBadges(account.id)
                    },
                )
        )
        // The BehaviorSubject replays the latest account, so user fields still get an account even
        // when observeAccount emitted before the custom field request finished.
        loadUserFields(accountSubject)
    }

    private fun loadUserFields(accountUpdates: Observable<Account>) {
        // hasCustomFields is posted even for an empty list, and processing continues. zip pairs
        // account updates with configurations strictly in order, so the nth account is combined
        // with the nth configuration; if configuration emits once, only the first account produces
        // widget data.
        accountDisposables.add(accountRepository
            .getCustomUserFields()
            .doOnSuccess { customFields ->
                hasCustomFields.postValue(customFields.isNotEmpty())
            }
            .flatMapObservable { customFields ->
                Observables.zip(
                    accountUpdates,
                    getConfiguration().map { configuration -> configuration.customFieldTypes }
                ) { account, customFieldTypes ->
                    widgetCustomFieldFactory.buildData(customFields, account.customFieldValues, customFieldTypes)
                }
            }
            .subscribeBy(
                onError = { error ->
                    Timber.e(error, "loadUserFields()")
                    messagePipe.message(
                        message = application.getString(R.string.error_generic)
                    )
                },
                onNext = userFields::postValue
            ))
    }

    /**
     * Runs once per account emission and lives in disposables, so a reload does not cancel a
     * pending badge request; failures are only logged.
     */
    private fun loadBadges(accountId: String) {
        disposables.add(accountRepository
            .getBadges(accountId)
            .subscribeBy(
                onError = this::logErrorOnly,
                onSuccess = { value ->
                    applyBadgesResponse(value)
                }
            ))
    }

    private fun applyBadgesResponse(badges: BadgesResponse) {
        this.badges.postValue(badges.badges())
        showBadge(badges.badges())
    }

    private fun showBadge(badges: List<Badge>) {
        // Takes the first badge whose name equals the saved badge argument ignoring case; badges
        // with a null name never match.
        badges.firstOrNull { it.name?.equals(getBadgeName(), ignoreCase = true) == true }
            ?.let {
                // The callback posts an empty OnShowBadge, so once the UI reports the badge as
                // shown, a later observer does not show it again.
                showBadge.postValue(OnShowBadge(it, {
                    showBadge.postValue(OnShowBadge())
                }))
            }
    }

    private fun logErrorOnly(error: Throwable) {
        Timber.e(error)
    }

    /** Turns the final upload status into the avatar update, or into an error when the upload failed.
     */
    private fun uploadAvatarCompletable(
        account: Account,
        uploadStatus: UploadFileStatus
    ): Completable = when (uploadStatus.isSuccess) {
        // The uploadId of the successful status is passed as the avatar URL, and toCompletable
        // keeps only completion or error.
        true -> {
            val requestFileInfo = uploadStatus.uploadId
            onAvatarUpload.uploadAvatar(awsUrl = requestFileInfo, userId = account.id)
                .toCompletable()
        }
        false -> {
            val defaultError = IllegalStateException(application.getString(R.string.error_upload_failed))
            // A Failed state with its own error surfaces that error; a Failed state with a null
            // error, or any other unsuccessful state, falls back to the generic upload-failed
            // message.
            val error = when (val state = uploadStatus.state) {
                is UploadFileStatus.State.Failed -> state.error() ?: defaultError
                else -> defaultError
            }
            Completable.error(error)
        }
    }

    private fun handleUploadError(error: Throwable) {
        Timber.e(error)
        // The attached callback lets the UI reset the upload state to idle once it has shown the
        // error.
        uploadingAvatar.postValue(OnImageUpload(error = error) {
            clearImageUploadState()
        })
    }

    /** Clear Image upload error state.
     *
     * Resets error state data to default values.
     */
    private fun clearImageUploadState() {
        uploadingAvatar.postValue(OnImageUpload())
    }

    /**
     * Resets the upload state, then drops the cached account before resubscribing, so the next
     * observation does not start from the cache that held the old avatar.
     */
    fun clearCacheAndReload() {
        uploadingAvatar.postValue(OnImageUpload())
        observeAccount.clearCache()
        loadAccount()
    }

    /**
     * Both composites are cleared because account subscriptions are kept apart from the rest.
     */
    override fun onCleared() {
        disposables.clear()
        accountDisposables.clear()
    }

    /**
     * Loads ten posts per page with placeholders off; the factory creates a new
     * WallPostPagingSource for the same account id each time the previous source is invalidated.
     */
    private fun createAccountPager(account: Account): Pager<String, WallItem> = Pager(
        config = PagingConfig(
            pageSize = 10,
            enablePlaceholders = false
        ),
        pagingSourceFactory = {
            WallPostPagingSource(
                getPosts = getPosts,
                type = WallType.Account(account.id),
                wallItemFactory = wallItemFactory,
                message = messagePipe.message
            )
        }
    )

    /**
     * All fields null is the idle state; progress is set during an upload, and error with onError
     * after a failure.
     */
    data class OnImageUpload(
        val progress: Int? = null,
        val error: Throwable? = null,
        val onError: (() -> Unit)? = null
    )

    /**
     * A null badge means nothing to show; onBadgeShown defaults to a no-op.
     */
    data class OnShowBadge(
        val badge: Badge? = null,
        val onBadgeShown: (() -> Unit)? = {}
    )

    companion object {
        /** Bundle arguments key defining text to search by. */
        private const val BADGE_NAME_PARAM = "badge"

        /** Rx mapping step (AccountFeedMapper variant 0): the wrapped function's own result. */
        @JvmStatic
        fun mapWithFunction(item: Any?, function: Function1<Any?, Any?>): Any? = function(item)
    }
}
