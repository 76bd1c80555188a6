/*
 * Drives the bookmarks screen: it holds the folder and post filter chips, saves which types are
 * selected in SavedStateHandle, and turns the selected set into a paged stream of bookmarks.
 * toggleFilter updates the chip list, then the saved IntArray of ordinals, then
 * selectedTypesState, in that order. bookmarkPagingData reacts to that last value after a debounce
 * and starts a new pager through flatMapLatest, which cancels the previous one. At start the saved
 * set is emitted at once. The seed of selectedTypesState reaches the stream 400 ms later as an
 * equal set, so distinctUntilChanged drops it. Each paged bookmark is wrapped with a delete action
 * that calls the service on viewModelScope.
 */
package uk.co.valroro.feature.bookmark.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.EnumSet
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.rx2.await
import uk.co.valroro.compose.runtime.ActionWithResult
import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.bookmark.domain.BookmarkGetParams
import uk.co.valroro.feature.bookmark.domain.BookmarkService
import uk.co.valroro.feature.bookmark.domain.BookmarkType

@HiltViewModel
class BookmarksScreenViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val bookmarkService: BookmarkService,
    private val bookmarksSourceFactory: BookmarksSourceFactory,
) : ViewModel() {

    /**
     * List order sets display order. Each filter's type ordinal is what gets saved, so every type
     * here must be a distinct BookmarkType; a saved selection starts selected.
     */
    private val filtersState = MutableStateFlow(
        ImmutableList(listOf(BookmarkFilter.FOLDER_FILTER, BookmarkFilter.POST_FILTER)
            .map { it.copy(selected = it.type in loadSavedFilterTypes()) }),
    )

    /**
     * Read-only view of the chip list for the UI; its value changes only through toggleFilter.
     */
    internal val filters: StateFlow<ImmutableList<BookmarkFilter>> = filtersState.asStateFlow()

    /**
     * Seeded with the saved selection. Later changes arrive through toggleFilter.
     */
    private val selectedTypesState = MutableStateFlow(loadSavedFilterTypes())

    // The saved selection is emitted at once, later changes only after the debounce.
    val bookmarkPagingData: Flow<PagingData<BookmarkUiEntity>> = merge(
        flowOf(loadSavedFilterTypes()),
        selectedTypesState
            .debounce(DEBOUNCE_MILLIS),
    )
        .distinctUntilChanged()
        .flatMapLatest { types ->
            createBookmarksPager(BookmarkGetParams.Indexed(1, types = types))
        }
        .cachedIn(viewModelScope)

    /**
     * Uses the String-keyed pager starting at index 1, and maps each PagingData item so the UI
     * gets the bookmark together with its own delete action.
     */
    private fun createBookmarksPager(indexed: BookmarkGetParams.Indexed): Flow<PagingData<BookmarkUiEntity>> {
        return bookmarksSourceFactory.createBookmarkPagerByString(indexed)
            .flow
            .map {
                it.map { bookmark ->
                    BookmarkUiEntity(
                        bookmark,
                        ActionWithResult {
                            // Passes the enclosing ActionWithResult (this) so deleteBookmark can
                            // run the service call within it.
                            deleteBookmark(this, bookmark)
                        },
                    )
                }
            }
    }

    /**
     * Deletion goes through toggleBookmark, so it relies on the bookmark being set at the time;
     * await suspends until the Rx2 call finishes.
     */
    private fun deleteBookmark(result: ActionWithResult<Boolean>, bookmark: Bookmark) =
        with(result) { viewModelScope.launch({
            bookmarkService.toggleBookmark(bookmark).await()
        }) }

    /**
     * A missing key means nothing was saved yet, which gives an empty set, so both chips start
     * unselected. It is called once per chip and again for selectedTypesState and the first flow
     * value, each time reading the same saved array.
     */
    private fun loadSavedFilterTypes(): EnumSet<BookmarkType> {
        val serialized = savedStateHandle.get<IntArray>(FILTERS_KEY) ?: return EnumSet.noneOf(BookmarkType::class.java)

        return requireNotNull(deserializeFilterTypes(serialized))
    }

    private fun currentFilterTypes(): EnumSet<BookmarkType> {
        return deserializeFilterTypes(
            filtersState.value.map { it.type.ordinal }.toIntArray(),
        )
    }

    /**
     * Ordinals outside BookmarkType.entries are skipped and repeats collapse in the set. For
     * example, [1, 1, 99] yields a set holding only the type with ordinal 1.
     */
    private fun deserializeFilterTypes(serialized: IntArray): EnumSet<BookmarkType> {
        return EnumSet.noneOf(BookmarkType::class.java).apply {
            serialized.forEach {
                BookmarkType.entries.getOrNull(it)?.let(::add)
            }
        }
    }

    /**
     * Example: toggling the same type twice within 400 ms restores the previous set. Debounce
     * passes on only that last value and distinctUntilChanged drops it, so the current pager is
     * kept.
     */
    fun toggleFilter(filterId: BookmarkType) {
        val updatedFilters = filtersState.value.map { filter ->
            if (filter.type == filterId) {
                filter.copy(selected = filter.selected.not())
            } else {
                filter
            }
        }

        filtersState.value = ImmutableList(updatedFilters)
        // Only selected types are saved, as ordinals in chip-list order, which is the format
        // loadSavedFilterTypes reads back.
        val serialized = updatedFilters
            .filter { it.selected }
            .map { it.type.ordinal }
            .toIntArray()
        savedStateHandle[FILTERS_KEY] = serialized
        // Set last, once the chips and the saved state agree; this value feeds the debounced
        // branch of bookmarkPagingData.
        selectedTypesState.value = deserializeFilterTypes(serialized)
    }

    private companion object {
        const val FILTERS_KEY = "filters"
        /**
         * Quiet period in milliseconds before a filter change reaches the pager.
         */
        const val DEBOUNCE_MILLIS = 400L
    }
}
