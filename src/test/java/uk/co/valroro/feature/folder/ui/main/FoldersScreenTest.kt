/*
 * Tests of folder browsing at three levels: the FoldersScreen composable with a fake view model
 * whose paging flow is fixed, the folder row holder and AssetFile without a UI, and
 * FolderNavigationImpl and NetworkToggleBookmark with recording fakes or the stub backend. The
 * composable tests check the header, sub-folder rows and click callbacks, including a page that
 * reports unloaded items after it. The other tests check that rebinding a grid row as a list
 * leaves no decorations, that unnamed documents get different files, that a web-linked folder
 * opens as a link, and that a second bookmark toggle removes the bookmark on the server. Before
 * each test the playback button is swapped for one that draws nothing.
 */
package uk.co.valroro.feature.folder.ui.main

import android.app.Application
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.compose.molecule.PlaybackIconButton
import uk.co.valroro.compose.runtime.ActionWithResult
import uk.co.valroro.feature.bookmark.data.BookmarkApi
import uk.co.valroro.feature.bookmark.data.NetworkIsBookmarked
import uk.co.valroro.feature.bookmark.data.NetworkToggleBookmark
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.deeplink.OpenDeeplink
import uk.co.valroro.feature.folder.data.AssetFile
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.folder.ui.player.FolderPlayerNavigation
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/** Browse folders job: a loaded folder shows its header and its sub-folders, a tap opens one, and its bookmark toggles. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FoldersScreenTest {

    /**
     * createComposeRule hosts the content in its own plain activity.
     */
    @get:Rule
    val rule = createComposeRule()

    /**
     * A test that starts the app installs its playback button (which needs a Hilt activity) for
     * every composable in this JVM; this plain activity gets the default, which draws nothing.
     */
    @Before
    fun defaultPlaybackButton() = PlaybackIconButton.setImplementation(object : PlaybackIconButton {
        @Composable
        override fun Content(modifier: Modifier, color: Color) {}
    })

    /**
     * The root folder, with a description that the header must show; the next two folders have it
     * as their parent.
     */
    private val library = Folder(id = "f1", name = "Library", description = "Everything we share", viewType = Folder.ViewType.LIST)
    private val recipes = Folder(id = "f2", parentFolderId = "f1", name = "Recipes", viewType = Folder.ViewType.LIST)
    private val videos = Folder(id = "f3", parentFolderId = "f1", name = "Videos", viewType = Folder.ViewType.LIST)

    /**
     * The fake view model always reports the folder loaded and the bookmark unavailable;
     * downloadDocument throws if anything reaches it.
     */
    private fun viewModel(entities: Flow<PagingData<UiFolderEntity>>) = object : FoldersScreenViewModel {
        override val folderState = MutableStateFlow<FoldersScreenViewModel.FolderState>(
            FoldersScreenViewModel.FolderState.Success(library)
        )
        override val pagedFolderEntities = entities
        override val folderId: String = library.id
        override fun downloadDocument(document: Asset.Document): ActionWithResult<String> = error("no documents here")
        override val bookmarkState = MutableStateFlow<FoldersScreenViewModel.BookmarkState>(
            FoldersScreenViewModel.BookmarkState.Unavailable
        )
    }

    /**
     * The default paging data holds both sub-folders in one page, each shown in the parent's view
     * type.
     */
    private val viewModel = viewModel(
        flowOf(PagingData.from(listOf<UiFolderEntity>(UiFolder(recipes, library.viewType), UiFolder(videos, library.viewType))))
    )

    @Test
    fun aFolderShowsItsHeaderAndSubFoldersAndATapOpensOne() {
        // Each folder click is recorded here, in order.
        val opened = mutableListOf<Folder>()
        rule.setContent {
            FoldersScreen(
                viewModel = viewModel,
                navEvents = FoldersScreenNavEvents(onFolderClick = { opened += it }),
                folderNavigation = FolderNavigation.NoOp,
            )
        }

        rule.onNodeWithText("Library").assertExists()
        rule.onNodeWithText("Everything we share").assertExists()
        rule.onNodeWithText("Videos").assertExists()
        // Videos is only checked to exist; Recipes is the row that is clicked.
        rule.onNodeWithText("Recipes").performClick()

        // Exactly one click, on the Recipes folder, was delivered to the callback.
        assertEquals(listOf(recipes), opened)
    }

    @Test
    fun aFolderWhoseLaterItemsAreNotLoadedYetShowsTheLoadedOne() {
        // The first page counts two more items, which stand as placeholders until they load.
        val firstPage = object : PagingSource<Int, UiFolderEntity>() {
            // null means any refresh starts again from the first page.
            override fun getRefreshKey(state: PagingState<Int, UiFolderEntity>): Int? = null
            // itemsAfter = 2 makes the list three long, with two null placeholders after the
            // loaded folder, which the screen must skip without failing.
            override suspend fun load(params: LoadParams<Int>): LoadResult<Int, UiFolderEntity> =
                LoadResult.Page(listOf(UiFolder(recipes, library.viewType)), prevKey = null, nextKey = null, itemsBefore = 0, itemsAfter = 2)
        }
        rule.setContent {
            // A page size of 1 with this source builds the real Pager flow rather than a fixed
            // PagingData.
            FoldersScreen(
                viewModel = viewModel(Pager(PagingConfig(pageSize = 1)) { firstPage }.flow),
                navEvents = FoldersScreenNavEvents(),
                folderNavigation = FolderNavigation.NoOp,
            )
        }

        rule.onNodeWithText("Recipes").assertExists()
    }

    @Test
    fun aRowShownAsAGridAndThenAsAListKeepsNoGridSpacing() {
        // The holder is made directly with view type 0, outside any RecyclerView.
        val holder = FolderContentAdapter { ConcatAdapter() }
            .onCreateViewHolder(FrameLayout(ApplicationProvider.getApplicationContext()), 0)
        // The row is bound in the FOLDER view type first and then rebound with the LIST view type.
        holder.bind(library.copy(viewType = Folder.ViewType.FOLDER))
        holder.bind(library)

        // After the list bind the row's RecyclerView has no decorations, so anything the grid bind
        // added has been removed.
        assertEquals(0, (holder.itemView as RecyclerView).itemDecorationCount)
    }

    @Test
    fun twoDocumentsWithoutANameKeepTheirOwnFiles() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Neither document has a name, so only the id and the URL tell them apart.
        val first = Asset.Document(id = "d1", url = "http://localhost/d1.pdf")
        val second = Asset.Document(id = "d2", url = "http://localhost/d2.pdf")

        // documentFile is an extension in AssetFile's scope, which is why it is called inside
        // with(AssetFile).
        with(AssetFile) { assertNotEquals(first.documentFile(context), second.documentFile(context)) }
    }

    @Test
    fun aFreeFolderLinkedToAWebAddressOpensItAsAWebPage() {
        val deeplinks = mutableListOf<String>()
        val links = mutableListOf<Any?>()
        // A reflective proxy stands in for every INavigationHandler method: it records the first
        // argument of openLink and returns null for each call.
        val handler = Proxy.newProxyInstance(INavigationHandler::class.java.classLoader, arrayOf(INavigationHandler::class.java)) { _, method, args ->
            if (method.name == "openLink") links += args[0]
            null
        } as INavigationHandler
        // Records every deep link opened, to prove none is used for a web-linked folder.
        val opener = object : OpenDeeplink {
            override fun openDeeplink(deeplink: String) {
                deeplinks += deeplink
            }
        }
        // The bare Fragment is only a host; the recording fakes receive the navigation.
        val navigation = FolderNavigationImpl(Fragment(), viewModel, opener, handler, FolderPlayerNavigation())
        // renderAccessGate is put into the composition so anything it shows is in place before the
        // folder is opened.
        rule.setContent { navigation.renderAccessGate {} }

        // onFolder runs on the UI thread while it is idle, and waitForIdle lets any work it
        // started finish.
        rule.runOnIdle { navigation.onFolder(Folder(id = "f4", name = "Shop", linkUrl = "https://example.com/shop", linksAppearNative = true)) }
        rule.waitForIdle()

        // No deep link is opened, and openLink receives the folder's URL exactly once.
        assertEquals(emptyList<String>() to listOf<Any?>("https://example.com/shop"), deeplinks to links)
    }

    @Test
    fun aSecondBookmarkToggleTakesTheFolderBookmarkOff() = Backend.start("{}").use { backend ->
        val accounts = SignedIn(backend)
        accounts.register("member@example.com")
        val folder = Folder(id = backend.addFolder("Sermons"))
        val api = accounts.retrofit("member@example.com").create(BookmarkApi::class.java)
        // The toggle uses the is-bookmarked check to decide whether to add or remove, and both use
        // the same authenticated API.
        val toggle = NetworkToggleBookmark(NetworkIsBookmarked { api }) { api }

        // The first toggle adds the bookmark and reports true; the second removes it and reports
        // false.
        assertEquals(true, toggle.toggleBookmark(folder).blockingGet())
        assertEquals(false, toggle.toggleBookmark(folder).blockingGet())
        // The bookmark list from the server no longer holds the entry keyed Folder-<id>.
        assertFalse(accounts.call("member@example.com", "/api/v3/account/bookmarks").contains("Folder-${folder.id}"))
    }
}
