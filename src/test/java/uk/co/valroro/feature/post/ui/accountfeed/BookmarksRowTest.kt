/*
 * Renders BookmarksRow over a Pager whose source fails every load. The test then checks two
 * things: the row does not show its empty state for that failure, and clicking retry makes the
 * pager call load a second time.
 */
package uk.co.valroro.feature.post.ui.accountfeed

import android.app.Application
import androidx.compose.runtime.remember
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.compose.collectAsLazyPagingItems
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import uk.co.valroro.compose.ProvideColorFamily
import uk.co.valroro.feature.bookmark.ui.BookmarkUiEntity

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookmarksRowTest {

    @get:Rule
    val rule = createComposeRule()

    @Test
    fun aFailedFirstPageShowsAnErrorWhoseRetryLoadsAgainNotAnEmptyRow() {
        // Counts every call the pager makes to load.
        var loads = 0
        val failing = object : PagingSource<Int, BookmarkUiEntity>() {
            // Returning null means a refresh starts with no key, the same way as the first load.
            override fun getRefreshKey(state: PagingState<Int, BookmarkUiEntity>): Int? = null
            override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BookmarkUiEntity> {
                // The count is bumped before failing, so the retry's load is counted even though
                // it fails as well.
                loads++
                return LoadResult.Error(IOException("offline"))
            }
        }
        rule.setContent {
            // remember keeps one Pager flow across recompositions; without it each recomposition
            // would start a new pager and add extra loads.
            val items = remember { Pager(PagingConfig(10)) { failing }.flow }.collectAsLazyPagingItems()
            ProvideColorFamily { BookmarksRow(items = items, onBookmarkClick = {}, onBookmarkToggled = {}, onSeeAllClick = {}) }
        }

        // Node tags take the form "<package>:id/<id>", so the test builds them the same way.
        val tag = { id: String -> "${RuntimeEnvironment.getApplication().packageName}:id/$id" }
        rule.onNodeWithTag(tag("bookmarks_empty")).assertDoesNotExist()
        rule.onNodeWithTag(tag("retry")).performClick()
        rule.waitForIdle()
        // Two loads are expected: the first refresh plus the one retry.
        assertEquals(2, loads)
    }
}
