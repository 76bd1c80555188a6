/*
 * Loads one archive folder, exposes its loading state, pages its assets and tracks whether it is
 * bookmarked. Each refresh event runs loadSelectedFolder through flatMapLatest into folderState.
 * Every Success state builds a new pager for pagedFolderEntities and starts a bookmark lookup that
 * writes mutableBookmarkState. The folder is chosen from the saved folder id, then the saved
 * archive tag, then the configuration's home navigation, which writes its id or tag back into
 * SavedStateHandle so later loads skip the configuration. Error states and bookmark actions carry
 * callbacks that re-enter this same flow.
 */
package uk.co.valroro.feature.folder.ui.main

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import java.net.URI
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import timber.log.Timber
import uk.co.valroro.compose.runtime.ActionWithResult
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.bookmark.domain.BookmarkService
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.folder.analytics.FolderView
import uk.co.valroro.feature.folder.data.ArchiveRepository
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.folder.ui.main.FoldersScreenViewModel.BookmarkState
import uk.co.valroro.feature.folder.ui.main.FoldersScreenViewModel.FolderState
import uk.co.valroro.lib.network.RedirectHeadRequest

@HiltViewModel
class FoldersScreenViewModelImpl @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val archiveRepository: ArchiveRepository,
    private val analyticsClient: AnalyticsClient,
    private val getConfiguration: GetConfiguration,
    private val bookmarkService: BookmarkService,
    private val redirectHeadRequest: RedirectHeadRequest
) : ViewModel(), FoldersScreenViewModel {

    /**
     * Read from SavedStateHandle on every access, so a tag written by fetchFolderForSection is
     * seen by the next load.
     */
    private val archiveTag: String? get() = savedStateHandle[ARCHIVE_TAG_KEY]

    /**
     * The single buffer slot lets the retry callback's tryEmit succeed without suspending while
     * the collector is busy. A second retry before that slot is consumed returns false and is
     * dropped.
     */
    private val refreshEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * onStart triggers the first load on subscription. WhileSubscribed with no timeout stops the
     * upstream when the last collector leaves, so a later subscriber reloads the folder.
     */
    override val folderState: StateFlow<FolderState> = refreshEvents
        .onStart { emit(Unit) }
        .flatMapLatest {
            // flatMapLatest cancels this block when a newer refresh arrives, so only the latest
            // load can publish a state.
            flow {
                emit(FolderState.Loading)
                try {
                    val folder = loadSelectedFolder().await()
                    emit(FolderState.Success(folder))

                    // Runs only after a successful load. It launches in viewModelScope, so the
                    // lookup is not cancelled by a later refresh.
                    updateBookmarkState(folder)
                } catch (e: Exception) {
                    // Rethrows if this block was cancelled, which keeps a superseded load from
                    // being published as Error.
                    currentCoroutineContext().ensureActive()
                    emit(FolderState.Error(e) { refreshEvents.tryEmit(Unit) })
                }
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = FolderState.Loading
        )

    //region Paginated Folder Entities
    override val folderId: String?
        get() = savedStateHandle.get(ARCHIVE_FOLDER_ID_KEY)

    /**
     * Only a Success state gets a pager; Loading and Error map to empty paging data. cachedIn
     * keeps loaded pages across collectors until the next state change.
     */
    override val pagedFolderEntities: Flow<PagingData<UiFolderEntity>> = folderState
        .flatMapLatest { state ->
            if (state is FolderState.Success) {
                // The same page size goes to both the config and the source, so the page sizes
                // they use stay equal.
                val pagingConfig = PagingConfig(pageSize = PAGE_SIZE)
                Pager(
                    config = pagingConfig,
                    pagingSourceFactory = {
                        UiAssetsSource(state.folder, archiveRepository, pagingConfig.pageSize)
                    }
                ).flow
            } else {
                flow { emit(PagingData.empty()) }
            }
        }
        .cachedIn(viewModelScope)
    //endregion

    //region Bookmarks display
    private val mutableBookmarkState =
        MutableStateFlow<BookmarkState>(BookmarkState.Unavailable)
    override val bookmarkState: StateFlow<BookmarkState> =
        mutableBookmarkState.asStateFlow()

    private fun updateBookmarkState(folder: Folder) {
        // A root folder is never offered for bookmarking.
        if (folder.isRootFolder) {
            mutableBookmarkState.value = BookmarkState.Unavailable
        } else {
            viewModelScope.launch {
                try {
                    val isCurrentlyBookmarked = bookmarkService.isBookmarked(folder).await()
                    mutableBookmarkState.value =
                        BookmarkState.Available(
                            folder.id,
                            isCurrentlyBookmarked,
                            ActionWithResult {
                                // The action captures the folder, so each toggle publishes a new
                                // Available state with a fresh action of its own.
                                toggleBookmark(this, folder)
                            }
                        )
                } catch (e: Exception) {
                    // Lets cancellation of viewModelScope propagate instead of being reported as a
                    // bookmark error.
                    ensureActive()
                    mutableBookmarkState.value = BookmarkState.Error(e)
                    Timber.e(e, "Failed to load bookmark state")
                }
            }
        }
    }

    private fun toggleBookmark(
        currentAction: ActionWithResult<Boolean>,
        folder: Folder
    ) {
        // launch runs inside with(currentAction), so it is called with the action as receiver. The
        // block's last value, shouldBeBookmarked, is its result.
        with(currentAction) { viewModelScope.launch({
            var shouldBeBookmarked = bookmarkService.toggleBookmark(folder).await()

            mutableBookmarkState.value =
                BookmarkState.Available(
                    folder.id,
                    shouldBeBookmarked,
                    ActionWithResult {
                        toggleBookmark(this, folder)
                    }
                )

            shouldBeBookmarked
        }) }
    }
    //endregion

    private fun loadSelectedFolder(): Single<Folder> {
        val archiveTag = archiveTag
        // "-1" is treated the same as an absent id. Loading by id returns early, so no FolderView
        // is sent on this path.
        if (folderId != null && folderId != "-1") {
            return archiveRepository.getFolderById(folderId.toString())
        }
        // A blank tag counts as absent and falls through to the configuration's home navigation,
        // of which only the first emission is used.
        val loadFolder = when {
            !archiveTag.isNullOrBlank() ->
                archiveRepository.getFolderByPath(archiveTag)

            else ->
                getConfiguration()
                    .take(1)
                    .firstOrError()
                    .map(Configuration::homeNavigation)
                    .flatMap { fetchLandingFolder(this, archiveTag, it) }
        }

        // Analytics is sent only after a successful tag or configuration load.
        return loadFolder
            .doAfterSuccess { sendFolderView(it) }
    }

    private fun fetchFolderForSection(
        sectionNavigation: Configuration.Navigation
    ): Single<Folder> {
        val sectionFolderId = sectionNavigation.folderId
        val sectionArchiveTag = sectionNavigation.archiveTag

        // An id takes priority over a tag. For example, navigation with folderId "42" saves "42"
        // under ARCHIVE_FOLDER_ID_KEY, so the next refresh loads it directly at the folder-id
        // check.
        return when {
            !sectionFolderId.isNullOrBlank() -> {
                savedStateHandle[ARCHIVE_FOLDER_ID_KEY] = sectionFolderId
                archiveRepository.getFolderById(sectionFolderId.toString())
            }

            !sectionArchiveTag.isNullOrBlank() -> {
                savedStateHandle[ARCHIVE_TAG_KEY] = sectionArchiveTag
                archiveRepository.getFolderByPath(sectionArchiveTag)
            }

            else -> archiveRepository.getRootFolder()
        }
    }

    private fun sendFolderView(folder: Folder) {
        analyticsClient.send(FolderView(folder.id))
    }

    override fun downloadDocument(
        document: Asset.Document
    ): ActionWithResult<String> {
        // URI.create throws on a malformed url when this method is called, not later when the
        // action runs.
        val uriLocation = URI.create(document.url)
        return ActionWithResult { createOpenPdfAction(this@FoldersScreenViewModelImpl, uriLocation, this) }
    }

    companion object {
        /** The landing section's folder (the flatMap step of loadSelectedFolder); the tag there is blank. */
        @JvmStatic
        fun fetchLandingFolder(viewModel: FoldersScreenViewModelImpl, @Suppress("UNUSED_PARAMETER") archiveTag: String?, navigation: Configuration.Navigation) =
            viewModel.fetchFolderForSection(navigation)

        /** The download action's body: the document's url after redirects, resolved off the main thread. */
        @JvmStatic
        fun createOpenPdfAction(viewModel: FoldersScreenViewModelImpl, uriLocation: URI, action: ActionWithResult<String>) {
            with(action) {
                viewModel.viewModelScope.launch({
                    // followRedirects runs on Dispatchers.Default, and its result string becomes
                    // the action's result.
                    withContext(Dispatchers.Default) {
                        viewModel.redirectHeadRequest
                            .followRedirects(uriLocation)
                            .toString()
                    }
                })
            }
        }

        const val ARCHIVE_TAG_KEY = "ARG_ARCHIVE_TAG"
        const val ARCHIVE_FOLDER_ID_KEY = "ARG_ARCHIVE_FOLDER_ID"
        /**
         * Shared by PagingConfig and UiAssetsSource as the number of items per page.
         */
        private const val PAGE_SIZE = 50
    }
}
