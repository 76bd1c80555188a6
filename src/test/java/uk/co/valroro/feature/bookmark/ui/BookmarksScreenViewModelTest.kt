package uk.co.valroro.feature.bookmark.ui

import androidx.lifecycle.SavedStateHandle
import io.reactivex.Single
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.bookmark.domain.BookmarkGetParams
import uk.co.valroro.feature.bookmark.domain.BookmarkService
import uk.co.valroro.feature.bookmark.domain.BookmarkType
import uk.co.valroro.lib.pagination.domain.Page

/** The bookmark type filters: a tap flips only its own chip and the selection survives in saved state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BookmarksScreenViewModelTest {

    private val service = object : BookmarkService {
        override fun getBookmarks(params: BookmarkGetParams): Single<Page<Bookmark>> = Single.never()
        override fun addBookmark(bookmark: Bookmark): Single<Boolean> = Single.never()
        override fun removeBookmark(bookmark: Bookmark): Single<Boolean> = Single.never()
    }

    @Test
    fun toggleFlipsOnlyTheTappedFilterAndSavesTheSelectedTypes() {
        val savedState = SavedStateHandle()
        val viewModel = BookmarksScreenViewModel(savedState, service, BookmarksSourceFactory(service))

        viewModel.toggleFilter(BookmarkType.POST)

        assertEquals(
            listOf(BookmarkType.FOLDER to false, BookmarkType.POST to true),
            viewModel.filters.value.map { it.type to it.selected },
        )
        assertArrayEquals(intArrayOf(BookmarkType.POST.ordinal), savedState.get<IntArray>("filters"))

        viewModel.toggleFilter(BookmarkType.POST)

        assertEquals(listOf(false, false), viewModel.filters.value.map { it.selected })
        assertArrayEquals(intArrayOf(), savedState.get<IntArray>("filters"))
    }
}
