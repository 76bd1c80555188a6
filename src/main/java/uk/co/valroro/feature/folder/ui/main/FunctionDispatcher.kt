/*
 * Works as one function object whose behaviour is fixed by the index given at construction. Each
 * call casts its argument to the type that index expects, then either forwards it to a static
 * handler or logs it. Indices 0 to 28 each have their own branch, and every other index falls to
 * the last one. The handlers come from folder, player, gif, group, paywall and startup code, so
 * this one class can stand in for many unrelated single-argument callbacks.
 */
package uk.co.valroro.feature.folder.ui.main

import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.media3.common.PlaybackException
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import timber.log.Timber
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.folder.ui.player.FolderPlayerConnection
import uk.co.valroro.feature.folder.ui.player.MediaBrowserController
import uk.co.valroro.feature.folder.ui.player.PlayerViewStateStream
import uk.co.valroro.feature.gif.data.GiphyRepository
import uk.co.valroro.feature.home.ui.RefreshStartupInfo
import uk.co.valroro.feature.gif.ui.GiphyViewModel
import uk.co.valroro.feature.group.ui.SelectGroupActivity
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.lib.pagination.databinding.PaginationListEmptyBinding
import uk.co.valroro.lib.pagination.domain.Page

public class FunctionDispatcher(private val index: Int) : (Any?) -> Any? {

    /**
     * If the argument has the wrong type for the index, its cast fails with ClassCastException
     * before any handler runs. Otherwise the result is whatever the handler returns, or Unit for
     * the logging branches.
     */
    override fun invoke(p0: Any?): Any? = when (index) {
        0 -> ArchiveViewModel.applyLogConnectionState(p0 as Pair<*, *>)
        1 -> FolderFeedPresenter.noopPagingCallbackStatic(p0 as PagingDataAdapter<*, *>)
        2 -> FolderFeedPresenter.matchParentHeightStatic(p0 as PaginationListEmptyBinding)
        3 -> FolderFeedPresenter.isLoadingState(p0 as LoadState)
        // Indices 4, 5 and 6 all call the same span function, so they behave identically.
        4 -> itemSpanOfFirst(p0 as LazyGridItemSpanScope)
        5 -> itemSpanOfFirst(p0 as LazyGridItemSpanScope)
        6 -> itemSpanOfFirst(p0 as LazyGridItemSpanScope)
        7 -> FoldersScreenNavEvents.defaultFolderClick(p0 as Folder)
        8 -> FoldersScreenNavEvents.defaultAssetClick(p0 as OpenAssetCommand)
        9 -> FolderPlayerConnection.emptyStateOnError(p0 as PlaybackException)
        10 -> FolderPlayerConnection.emptyStateOnThrowable(p0 as Throwable)
        11 -> MediaBrowserController.handleError(p0 as Throwable)
        12 -> PlayerViewStateStream.handleEvents(p0 as Pair<*, *>)
        13 -> PlayerViewStateStream.onCommandsChanged(p0 as Pair<*, *>)
        14 -> PlayerViewStateStream.hasPositionEventsStatic(p0 as Pair<*, *>)
        15 -> PlayerViewStateStream.onUpdate(p0 as Pair<*, *>)
        16 -> PlayerViewStateStream.onTimeline(p0 as Pair<*, *>)
        17 -> PlayerViewStateStream.onPlaybackChange(p0 as Pair<*, *>)
        18 -> GiphyRepository.onSearchError(p0 as Throwable)
        19 -> GiphyRepository.onTrendingError(p0 as Throwable)
        20 -> GiphyRepository.onGifByIdError(p0 as Throwable)
        21 -> GiphyRepository.onRandomError(p0 as Throwable)
        22 -> GiphyViewModel.onInitError(p0 as Throwable)
        23 -> SelectGroupActivity.extractPageItems(p0 as Page<*>)
        24 -> SelectGroupActivity.onLoadError(p0 as Throwable)
        // Logs the failed paywall check through Timber and yields Unit.
        25 -> {
            val it = p0 as Throwable
                Timber.e(it, "Failed to checkIfPremiumApp paywall required")
        }
        26 -> {
            val it = p0 as Paywall
            // True only when the paywall must be shown (no owned plan).
            it.isRequired.not()
        }
        27 -> RefreshStartupInfo.logRescheduleFailed(p0 as Throwable)
        28 -> RefreshStartupInfo.logRefreshUserFailed(p0 as Throwable)
        else -> {
            val it = p0 as Throwable
            Timber.e(it, "Failed to consume observeFriendsMessagingEnabled()")
        }
    }
}
