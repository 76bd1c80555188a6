/*
 * Drives BookmarkViewModel with a hand-written BookmarkService whose toggle records its argument
 * and answers true at once, while lists never load. One toggle of Folder "42" must reach the
 * service and set two events: bookmarkLoaded with the item's id and state, and bookmarked with the
 * state alone. Invoking each event's onConsume must reset it: bookmarkLoaded back to a default
 * OnBookmarkLoaded and bookmarked to an event whose isBookmarked is null.
 */
package uk.co.valroro.feature.bookmark.ui

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.bookmark.domain.BookmarkGetParams
import uk.co.valroro.feature.bookmark.domain.BookmarkService
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.theme.ThemeDrawables

/** A bookmark toggle tells both the item (by id) and the screen, and each event is consumed once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BookmarkViewModelTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Every bookmark handed to toggleBookmark, in call order.
     */
    private val toggled = mutableListOf<Bookmark>()

    private val service = object : BookmarkService {
        // A list request never emits, so only the toggle changes the view model's state.
        override fun getBookmarks(params: BookmarkGetParams): Single<Page<Bookmark>> = Single.never()
        override fun toggleBookmark(bookmark: Bookmark): Single<Boolean> {
            toggled += bookmark
            // Single.just answers synchronously, so both events are expected to be set as soon as
            // toggleBookmark returns.
            return Single.just(true)
        }
        override fun isBookmarked(bookmark: Bookmark): Single<Boolean> = Single.just(false)
    }

    private val viewModel = BookmarkViewModel(
        application,
        BookmarkUIMapper(application, ThemeDrawables(application)),
        BookmarksSourceFactory(service),
        service,
    )

    @Test
    fun toggleReportsTheFolderIdAndStateThenConsumingClearsBothEvents() {
        viewModel.toggleBookmark(Folder("42"))

        assertEquals(listOf<Bookmark>(Folder("42")), toggled)
        // The !! asserts the event exists; a null value fails the test here.
        val loaded = viewModel.bookmarkLoaded.value!!
        assertEquals("42" to true, loaded.id to loaded.isBookmarked)
        val bookmarked = viewModel.bookmarked.value!!
        assertEquals(true, bookmarked.isBookmarked)

        loaded.onConsume!!.invoke()
        bookmarked.onConsume!!.invoke()

        assertEquals(BookmarkViewModel.OnBookmarkLoaded(), viewModel.bookmarkLoaded.value)
        assertNull(viewModel.bookmarked.value!!.isBookmarked)
    }
}
