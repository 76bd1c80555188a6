/*
 * Hosts the bookmark list as either a Compose screen or a legacy view implementation, chosen by
 * BookmarkConfig.enabled. The flag is read twice, once to pick the layout in onCreateView and
 * again in onViewCreated to set up the matching implementation. In legacy mode the implementation
 * object is kept in a field until onDestroyView releases it. In Compose mode, bookmark clicks are
 * routed through handleBookmarkClick to the shared navigation object.
 */
package uk.co.valroro.feature.bookmark.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.feature.bookmark.BookmarkConfig
import uk.co.valroro.feature.bookmark.R
import uk.co.valroro.feature.bookmark.databinding.FragmentBookmarkListBinding
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.post.domain.Post

@AndroidEntryPoint
internal class BookmarkListFragment : Hilt_BookmarkListFragment() {

    /**
     * Built once per fragment instance and shared by both implementations, so it outlives
     * individual views.
     */
    private val navigation = with(BookmarkNavigation) { bookmarkNavigation() }

    /**
     * Non-null only in legacy mode, between setupLegacyImplementation and onDestroyView.
     */
    private var legacyImplementation: LegacyBookmarkListImplementation? = null

    @Inject
    lateinit var legacyImplementationFactory: LegacyBookmarkListImplementation.Factory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The config flag chooses between the Compose screen and the legacy view implementation
        val layoutResource = if (BookmarkConfig.enabled) {
            R.layout.fragment_bookmark_list
        } else {
            R.layout.fragment_bookmark_list_legacy
        }
        return inflater.inflate(layoutResource, container, false)
    }

    override fun onDestroyView() {
        // Snackbars are cleared and the reference is dropped before super, so the implementation
        // does not hold on to a destroyed view.
        legacyImplementation?.clearSnackbars()
        legacyImplementation = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must agree with the flag read in onCreateView, because each setup binds to views
        // that only its own layout contains.
        if (BookmarkConfig.enabled) {
            setupComposeImplementation(view)
        } else {
            setupLegacyImplementation(view)
        }
    }

    private fun setupComposeImplementation(view: View) {
        val viewModel by viewModels<BookmarksScreenViewModel>()
        val composeView = FragmentBookmarkListBinding.bind(view).composeView
        // Ties disposal of the composition to the fragment's view lifecycle rather than to the
        // fragment itself.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        composeView.setContent {
            composeBookmarksScreen(viewModel)
        }
    }

    private fun setupLegacyImplementation(view: View) {
        val viewModel by viewModels<BookmarkListViewModel>()
        val bookmarkViewModel by viewModels<BookmarkViewModel>()
        legacyImplementation = legacyImplementationFactory.create(
            this@BookmarkListFragment,
            viewModel,
            bookmarkViewModel,
            view,
            navigation,
        ).also { implementation -> implementation.initialize() }
    }

    @Composable
    private fun composeBookmarksScreen(
        viewModel: BookmarksScreenViewModel,
    ) {
        val navEvents = BookmarksScreenNavEvents()
        // Keyed on the fragment, so recompositions reuse the same lambda even though navEvents is
        // rebuilt on each one.
        val onBookmarkSelected = remember(this) {
            { bookmark: Bookmark -> handleBookmarkClick(bookmark) }
        }
        navEvents.onBookmarkSelected = onBookmarkSelected
        BookmarksScreen(viewModel = viewModel, navEvents = navEvents)
    }

    private fun handleBookmarkClick(
        bookmark: Bookmark,
    ) {
        // Smart casts select the matching navigation.open overload for each bookmark type.
        when (bookmark) {
            is Folder -> navigation.open(bookmark)
            is Post -> navigation.open(bookmark)
        }
    }

}
