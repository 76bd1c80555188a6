/*
 * Backs an archive folder screen. It works out which folder to show, loads it through the
 * repository and exposes it two ways: as a result LiveData, and as a paged list of the folder's
 * assets. Loading is driven by network connectivity and starts once folderResult has an active
 * observer. Each successful load posts to folderResult and to the private folder LiveData, whose
 * switchMap builds a Pager for that folder. Opening a document resolves its redirect URL and
 * delivers it, or the failure, as an openPdfEvent that the consumer clears through onConsume.
 */
package uk.co.valroro.feature.folder.ui.main

import androidx.annotation.VisibleForTesting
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
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.folder.analytics.FolderView
import uk.co.valroro.feature.folder.data.ArchiveRepositoryV3
import uk.co.valroro.feature.folder.domain.Asset.Document
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.lib.network.RedirectHeadRequest
import uk.co.valroro.lib.rx.network.RxNetwork

@HiltViewModel
class ArchiveViewModel @Inject constructor(
        private val network: RxNetwork,
        private val savedState: SavedStateHandle,
        private val repository: ArchiveRepositoryV3,
        private val analytics: AnalyticsClient,
        private val getConfiguration: GetConfiguration,
        private val redirectHeadRequest: RedirectHeadRequest
) : ViewModel() {

    /**
     * Static entry points that forward straight into instance members, including private ones, so
     * callers outside the class can invoke them.
     */
    companion object {
        // The landing-page and redirect lambdas, named for DelegatingFunction1.
        @JvmStatic
        fun applyLoadFromLandingSection(viewModel: ArchiveViewModel, tag: String?, navigation: Configuration.Navigation) =
            viewModel.loadFolderForNavigation(navigation, tag)

        @JvmStatic
        fun applyEmitPdfUrl(document: Document, viewModel: ArchiveViewModel, redirectedUrl: String) =
            viewModel.emitPdfUrl(document = document, redirectedUrl = redirectedUrl)

        const val ARCHIVE_TAG_KEY = "ARG_ARCHIVE_TAG"
        const val FOLDER_ID_KEY = "ARG_ARCHIVE_FOLDER_ID"

        private const val PAGE_SIZE = 50

        @JvmStatic
        fun applyLogConnectionState(pair: Pair<*, *>) {
            // Destructures the pair into the previous and the current connectivity state, which
            // may be null, for a debug log line.
            val (previouslyConnected, isConnected) = pair
            Timber.d("previouslyConnected: $previouslyConnected isConnected: $isConnected")
        }

        // Named for the Java dispatchers (ArchiveViewModelResultHandler, ArchiveViewModelThunk).
        @JvmStatic
        fun applyReloadIfConnected(viewModel: ArchiveViewModel, connectivity: Pair<Boolean?, Boolean>): Maybe<Folder> {
            // With connectivity emitting true, false, true, the pairs are (null, true), (true,
            // false) and (false, true). The first and last trigger loadFolder, while the middle
            // returns an empty Maybe, so nothing is emitted for it.
            val (previouslyConnected, isConnected) = connectivity
            // Load on the first connected state and whenever the connection comes back
            return when {
                previouslyConnected == null && isConnected -> viewModel.loadFolder().toMaybe()
                previouslyConnected != null && !previouslyConnected && isConnected -> viewModel.loadFolder().toMaybe()
                else -> Maybe.empty<Folder>()
            }
        }

        @JvmStatic
        fun applyFolderError(viewModel: ArchiveViewModel, throwable: Throwable) = viewModel.postFolderError(throwable)

        @JvmStatic
        fun applyFolderLoaded(viewModel: ArchiveViewModel, folder: Folder) = viewModel.onFolderLoaded(folder)

        @JvmStatic
        fun applySendFolderView(viewModel: ArchiveViewModel, folder: Folder) = viewModel.sendFolderView(folder)

        @JvmStatic
        fun applyPagingLiveData(viewModel: ArchiveViewModel, folder: Folder) = viewModel.createPagingLiveData(folder)

        @JvmStatic
        fun applyPdfError(viewModel: ArchiveViewModel, throwable: Throwable) = viewModel.emitPdfError(throwable)

        @JvmStatic
        fun applyClearPdfAfterOpen(viewModel: ArchiveViewModel) = viewModel.clearPdfAfterOpen()

        @JvmStatic
        fun applyClearPdfAfterError(viewModel: ArchiveViewModel) = viewModel.clearPdfAfterError()
    }

    /**
     * Read from saved state on every access, so values that loadFolderForNavigation writes there
     * apply to the next load.
     */
    private val archiveTag: String?
        get() {
            return savedState.get<String>(ARCHIVE_TAG_KEY)
        }

    val folderId: String?
        get() {
            return savedState.get<String>(FOLDER_ID_KEY)
        }

    /**
     * Loading begins in onActive, so nothing is fetched until an observer is active. onActive runs
     * again after each inactive-to-active change, and subscribeToConnectivity then replaces the
     * old subscription instead of adding a second one.
     */
    val folderResult = object : MutableLiveData<kotlin.Result<Folder>>() {
        override fun onActive() {
            subscribeToConnectivity()
        }
    }

    private val folder = MutableLiveData<Folder>()
    /**
     * Each newly posted folder swaps in a fresh paging LiveData for that folder, replacing the
     * previous one.
     */
    val pagingData: LiveData<PagingData<UiFolderEntity>> = folder.switchMap { folder ->
        createPagingLiveData(folder)
    }

    data class OnRefreshPage(
            val onConsume: (() -> Unit)? = null
    )

    val refreshEvent = MutableLiveData<OnRefreshPage>()

    /**
     * On success it carries document and redirectedUrl. On failure it carries only throwable. In
     * both cases onConsume resets openPdfEvent to null.
     */
    data class OnOpenPdf(
            val document: Document? = null,
            val redirectedUrl: String? = null,
            val throwable: Throwable? = null,
            val onConsume: (() -> Unit)? = null
    )

    val openPdfEvent = MutableLiveData<OnOpenPdf>()

    private val disposables = CompositeDisposable()

    /**
     * Stops the connectivity stream and any pending redirect lookup, so nothing is posted after
     * the ViewModel is cleared. It is public so tests can call it directly.
     */
    @VisibleForTesting
    public override fun onCleared() {
        disposables.clear()
        loadDisposable.dispose()
        connectivityDisposable.dispose()
    }

    private fun createPager(folder: Folder): Pager<String, UiFolderEntity> {
        // Paging loads three pages by default on the first load, so the first request asks for 150
        // items.
        val config = PagingConfig(
                pageSize = PAGE_SIZE
        )
        // Pager calls this factory again after each invalidation and a PagingSource cannot be
        // reused, so every generation gets a new UiAssetsSource.
        return Pager(config) { createAssetsSource(folder, config) }
    }

    private fun createAssetsSource(
            folder: Folder,
            config: PagingConfig
    ): UiAssetsSource {
        return UiAssetsSource(
                containingFolder = folder,
                archiveRepository = repository,
                pageSize = config.pageSize
        )
    }

    private var loadDisposable: Disposable = EmptyDisposable.INSTANCE

    /**
     * Precedence is a saved folder id, then a non-blank saved tag, then the configured landing
     * page.
     */
    private fun loadFolder(): Single<Folder> {
        val tag = archiveTag
        val id = folderId
        // "-1" marks a folder id that was not set
        if (id != null && id != "-1") {
            return repository.getFolderById(id)
        }
        // take(1).firstOrError() turns the configuration stream into a Single of its first value,
        // failing if the stream completes empty. That value's landing page then chooses the
        // folder.
        return when {
            !tag.isNullOrBlank() -> repository.getFolderByPath(tag)
            else -> getConfiguration()
                    .take(1)
                    .firstOrError()
                    .map { it.landingPage }
                    .flatMap { applyLoadFromLandingSection(this, tag, it) }
        }.doAfterSuccess { sendFolderView(it) }
    }

    private fun createPagingLiveData(folder: Folder): LiveData<PagingData<UiFolderEntity>> {
        // cachedIn ties the paging stream to this ViewModel, so observers that re-subscribe reuse
        // loaded pages instead of starting over.
        return createPager(folder).liveData.cachedIn(this)
    }

    private var connectivityDisposable: Disposable = EmptyDisposable.INSTANCE

    private fun subscribeToConnectivity() {
        // Disposing first ensures at most one connectivity subscription is live.
        connectivityDisposable.dispose()

        // Each state is wrapped as (null, state). scan passes the first pair through unchanged,
        // then pairs the previous pair's state with the new one. Load errors are posted and
        // swallowed inside flatMapMaybe, so the stream keeps running; only an error from the
        // connectivity source reaches onError and ends it.
        connectivityDisposable = network
                .observeNetworkConnectivity()
                .map { currentConnectivity -> (null as Boolean?) to currentConnectivity }
                // Pairs the previous connectivity state with the current one
                .scan { previousPair, currentPair ->
                    val previouslyConnected = previousPair.second
                    val currentlyConnected = currentPair.second
                    previouslyConnected to currentlyConnected
                }
                .doOnNext { applyLogConnectionState(it) }
                .flatMapMaybe { applyReloadIfConnected(this, it).doOnError(::postFolderError).onErrorComplete() }
                .subscribeBy(
                        onError = ::postFolderError,
                        onNext = ::onFolderLoaded
                )
    }

    private fun postFolderError(throwable: Throwable) {
        // postValue may be called from any thread. Several posts made before the main thread runs
        // are collapsed, and only the last one is delivered.
        folderResult.postValue(kotlin.Result.failure(throwable))
    }

    private fun onFolderLoaded(folder: Folder) {
        folderResult.postValue(kotlin.Result.success(folder))
        // folderResult is posted before folder, so observers see the result and the switchMap then
        // builds the paged list.
        postFolder(folder)
    }

    private fun postFolder(folder: Folder) {
        this.folder.postValue(folder)
    }

    private fun loadFolderForNavigation(
            navigation: Configuration.Navigation,
            tag: String?
    ): Single<Folder> {
        val folderId = navigation.folderId
        val navigationTag = navigation.archiveTag
        return when {
            !folderId.isNullOrBlank() -> {
                // Writing the resolved id back means later loads, such as on reconnection, take
                // the direct id branch without reading configuration again.
                savedState[FOLDER_ID_KEY] = folderId
                repository.getFolderById(folderId)
            }
            !navigationTag.isNullOrBlank() -> {
                savedState[ARCHIVE_TAG_KEY] = navigationTag
                repository.getFolderByPath(navigationTag)
            }
            else -> repository.getRootFolder()
        }
    }

    private fun sendFolderView(folder: Folder) {
        analytics.send(FolderView(folder.id))
    }

    fun openDocument(document: Document) {
        // Cancels a lookup still in flight, so opening a second document stops the first one from
        // emitting.
        loadDisposable.dispose()
        loadDisposable = redirectHeadRequest.resolveAsync(document.url)
                .subscribeBy(
                        onError = ::emitPdfError,
                        onSuccess = { redirectedUrl -> applyEmitPdfUrl(document, this, redirectedUrl) }
                )
    }

    private fun emitPdfUrl(document: Document?, redirectedUrl: String) {
        // The consumer calls onConsume after handling the event, which clears it so a new observer
        // does not act on it again.
        openPdfEvent.postValue(OnOpenPdf(
                document = document,
                redirectedUrl = redirectedUrl,
                onConsume = ::clearPdfAfterOpen
        ))
    }

    private fun emitPdfError(throwable: Throwable) {
        openPdfEvent.postValue(OnOpenPdf(throwable = throwable, onConsume = ::clearPdfAfterError))
    }

    private fun clearPdfAfterOpen() {
        // Uses setValue, so onConsume must run on the main thread.
        openPdfEvent.value = null
    }

    private fun clearPdfAfterError() {
        // Performs the same reset as clearPdfAfterOpen, for error events.
        openPdfEvent.value = null
    }

}
