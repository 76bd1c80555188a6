/*
 * Checks the bookmark screen's type filters and then the screen itself. The first two tests give
 * BookmarksScreenViewModel a service whose calls never emit, so only filter state changes; they
 * read the chips from filters and the selection stored in SavedStateHandle under "filters" as an
 * IntArray of BookmarkType ordinals. The third test starts the stub backend, wires a real
 * BookmarkServiceImpl to it the way the app's mappers fit together, bookmarks a fresh post through
 * that service and renders BookmarksScreen in Compose. There it taps the post's row, then the
 * folders filter, reading nodes by test tags built from the package name.
 */
package uk.co.valroro.feature.bookmark.ui

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import io.reactivex.Observable
import io.reactivex.Single
import java.time.Duration
import javax.inject.Provider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.valroro.feature.bookmark.data.BookmarkApi
import uk.co.valroro.feature.bookmark.data.BookmarkMapper
import uk.co.valroro.feature.bookmark.data.BookmarkServiceImpl
import uk.co.valroro.feature.bookmark.data.NetworkGetBookmarks
import uk.co.valroro.feature.bookmark.data.NetworkIsBookmarked
import uk.co.valroro.feature.bookmark.data.NetworkToggleBookmark
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.bookmark.domain.BookmarkGetParams
import uk.co.valroro.feature.bookmark.domain.BookmarkService
import uk.co.valroro.feature.bookmark.domain.BookmarkType
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.folder.data.AssetMapper
import uk.co.valroro.feature.folder.data.FolderMapper
import uk.co.valroro.feature.group.domain.ObserveGroups
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription
import uk.co.valroro.feature.paywall.data.PremiumStatusMapper
import uk.co.valroro.feature.paywall.data.SubscriptionPlanDtoMapper
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.ui.feed.appPostsConverter
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/** The bookmark type filters: a tap flips only its own chip and the selection survives in saved state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BookmarksScreenViewModelTest {

    /**
     * Every call returns Single.never, so no page or toggle result ever arrives in the first two
     * tests.
     */
    private val service = object : BookmarkService {
        override fun getBookmarks(params: BookmarkGetParams): Single<Page<Bookmark>> = Single.never()
        override fun toggleBookmark(bookmark: Bookmark): Single<Boolean> = Single.never()
        override fun isBookmarked(bookmark: Bookmark): Single<Boolean> = Single.never()
    }

    @Test
    fun toggleFlipsOnlyTheTappedFilterAndSavesTheSelectedTypes() {
        val savedState = SavedStateHandle()
        val viewModel = BookmarksScreenViewModel(savedState, service, BookmarksSourceFactory(service))

        // From an empty selection, one tap on POST must select it alone.
        viewModel.toggleFilter(BookmarkType.POST)

        // The chips are listed FOLDER first, then POST, whatever their selection.
        assertEquals(
            listOf(BookmarkType.FOLDER to false, BookmarkType.POST to true),
            viewModel.filters.value.map { it.type to it.selected },
        )
        // Only selected types are stored, as ordinals.
        assertArrayEquals(intArrayOf(BookmarkType.POST.ordinal), savedState.get<IntArray>("filters"))

        viewModel.toggleFilter(BookmarkType.POST)

        assertEquals(listOf(false, false), viewModel.filters.value.map { it.selected })
        // Deselecting the last type stores an empty array rather than removing the key.
        assertArrayEquals(intArrayOf(), savedState.get<IntArray>("filters"))
    }

    @Test
    fun aRestoredSelectionShowsOnItsChipAndStaysSelectedOnTheNextToggle() {
        // Seeding the handle before the view model is built stands in for a restored process
        // state.
        val savedState = SavedStateHandle(mapOf("filters" to intArrayOf(BookmarkType.POST.ordinal)))
        val viewModel = BookmarksScreenViewModel(savedState, service, BookmarksSourceFactory(service))

        assertEquals(listOf(false, true), viewModel.filters.value.map { it.selected })

        viewModel.toggleFilter(BookmarkType.FOLDER)

        // FOLDER, tapped after POST, is still stored first: the array follows the chip order, not
        // the order of taps.
        assertArrayEquals(intArrayOf(BookmarkType.FOLDER.ordinal, BookmarkType.POST.ordinal), savedState.get<IntArray>("filters"))
    }

    /**
     * The rule hosts its own activity and is only used by the third test.
     */
    @get:Rule
    val rule = createComposeRule()

    /** Bookmarks job: a post the member saves is listed and opens on a tap; the folders filter leaves it out. */
    @Test
    fun aSavedPostIsListedAndOpensAndTheFoldersFilterLeavesItOut(): Unit = Backend.start("{}").use { backend ->
        val accounts = SignedIn(backend)
        accounts.register("member@example.com")
        // The post's id is read from the create response's post.id field.
        val postId = JsonParser.parseString(accounts.call("member@example.com", "/api/v1/posts", """{"wall":"w1","content":"Saved words"}"""))
            .asJsonObject.getAsJsonObject("post").get("id").asString
        val retrofit = accounts.retrofit("member@example.com")
        val api = retrofit.create(BookmarkApi::class.java)
        val imageMapper = ImageMapper()
        // The same ImageMapper and premium mapper feed the post, folder and asset mappers, as in
        // the app.
        val premium = PremiumStatusMapper(GetRequiredSubscription(SubscriptionPlanDtoMapper()))
        val posts = appPostsConverter(imageMapper)
        // One NetworkIsBookmarked instance serves both the service's lookup and the toggle.
        val isBookmarked = NetworkIsBookmarked { api }
        // Groups answer an empty page, the paywall and configuration their defaults, and both API
        // providers hand out the member's Retrofit.
        val service = BookmarkServiceImpl(
            NetworkGetBookmarks(
                BookmarkMapper(MetaDto.Mapper(), posts, FolderMapper(imageMapper, premium, AssetMapper(imageMapper, premium))),
                ObserveGroups { Observable.just(Page.empty()) }, GetPaywall { Single.just(Paywall()) },
                GetConfiguration { Observable.just(Configuration()) }, { api }, { retrofit },
            ),
            isBookmarked,
            NetworkToggleBookmark(isBookmarked) { api },
        )
        // A Post built with only its id is enough for the toggle, which must answer true, meaning
        // the post is now bookmarked.
        assertEquals(true, service.toggleBookmark(Post(id = postId)).blockingGet())

        val opened = mutableListOf<Bookmark>()
        // Selecting a row only records the bookmark, so the test can check what would be opened.
        rule.setContent {
            BookmarksScreen(
                viewModel = BookmarksScreenViewModel(SavedStateHandle(), service, BookmarksSourceFactory(service)),
                navEvents = BookmarksScreenNavEvents().apply { onBookmarkSelected = { opened += it } },
            )
        }
        val packageName = ApplicationProvider.getApplicationContext<Application>().packageName
        // Nodes are tagged as "<package>:id/<name>", so tag("folders") finds the node tagged with
        // the package name followed by ":id/folders".
        fun tag(id: String) = rule.onNodeWithTag("$packageName:id/$id")
        // Ten rounds of advancing the main looper by 100 ms and waiting for Compose, so results
        // that arrive later on the main looper are also drawn before the next check.
        fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); rule.waitForIdle() }

        settle()
        // A row's tag holds its type and id, for example bookmark_item_POST_ followed by the
        // post's id.
        tag("bookmark_item_POST_$postId").performClick()
        // Exactly one bookmark, the saved post, must have been handed to onBookmarkSelected.
        assertEquals(listOf(postId), opened.map { (it as Post).id })

        tag("folders").performClick()
        settle()
        // With only folders selected, the saved post's row must be gone and the empty state shown
        // instead.
        tag("bookmark_item_POST_$postId").assertDoesNotExist()
        tag("bookmarks_empty_state").assertExists()
        // use returns the block's last value, so Unit is needed to match the declared return type.
        Unit
    }
}
