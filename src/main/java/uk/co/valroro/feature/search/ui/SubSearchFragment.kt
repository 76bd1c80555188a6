/*
 * The base of every search section screen. Each subclass supplies a PagedSubSearchViewModel.
 * onViewCreated builds a Presenter over the list, submits every PagingData the view model
 * publishes, and starts the search with the query from the arguments. Presenter is shared with
 * SearchFragment. It registers the row view holders, stacks loading, error and empty adapters
 * around the paging adapter, and maps header keys and queries to section destinations and
 * arguments. openElement turns a row key into navigation for both screens.
 */
package uk.co.valroro.feature.search.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import uk.co.valroro.feature.component.post.PostKey
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.search.ui.SearchNavigation.Companion.attachSearchNavigation
import uk.co.valroro.feature.search.ui.key.ArticleKey
import uk.co.valroro.feature.search.ui.key.ArticleLabelKey
import uk.co.valroro.feature.search.ui.key.EventKey
import uk.co.valroro.feature.search.ui.key.EventLabelKey
import uk.co.valroro.feature.search.ui.key.FolderKey
import uk.co.valroro.feature.search.ui.key.FolderLabelKey
import uk.co.valroro.feature.search.ui.key.GroupKey
import uk.co.valroro.feature.search.ui.key.GroupLabelKey
import uk.co.valroro.feature.search.ui.key.HashtagKey
import uk.co.valroro.feature.search.ui.key.HashtagLabelKey
import uk.co.valroro.feature.search.ui.key.MemberKey
import uk.co.valroro.feature.search.ui.key.MemberLabelKey
import uk.co.valroro.feature.search.ui.key.PostLabelKey
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.DoubleLineTextRow
import uk.co.valroro.lib.pageelement.GenericRow
import uk.co.valroro.lib.pageelement.ImageDimension
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.pageelement.PageElementPagingAdapter
import uk.co.valroro.lib.pageelement.ViewHolders
import uk.co.valroro.lib.pagination.LayoutFactories
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory
import uk.co.valroro.lib.pagination.buildOnTop
import uk.co.valroro.lib.pagination.databinding.PaginationListEmptyBinding
import uk.co.valroro.lib.resources.R

/**
 * One search section's full list ("view all" of a search header): the rows for the query in its
 * arguments ([SearchViewModel.ARG_QUERY_KEY]), page by page; a row opens what it stands for.
 */
abstract class SubSearchFragment : Hilt_SubSearchFragment(R.layout.fragment_sub_search) {

    /**
     * Filled by Hilt_SubSearchFragment.injectOnce on first attach, so it must not be read before
     * onAttach.
     */
    @Inject
    lateinit var navigationHandler: INavigationHandler

    /** Attached on first use; it replays the creation it missed. */
    private val searchNavigation = attachSearchNavigation()

    /**
     * Each subclass overrides this with its own viewModels() delegate, which is how a section
     * picks its paging source.
     */
    abstract val viewModel: PagedSubSearchViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewAll is left at its default, so header taps on a section screen do nothing.
        val presenter = Presenter(
            ViewCompat.requireViewById(view, R.id.search_results),
            ColorFamily.Post.getInstance(view.context),
            onElementSelected = { onElementSelected(this, it) },
        )
        // Each PagingData is submitted against the view lifecycle, so paging stops when the view
        // is destroyed.
        viewModel.results.observe(viewLifecycleOwner) { presenter.adapter.submitData(viewLifecycleOwner.lifecycle, it) }
        // If the arguments or their query entry are missing, the section searches for an empty
        // query.
        onQuery(this, arguments?.getString(SearchViewModel.ARG_QUERY_KEY).orEmpty())
    }

    /** The search screen's list: page-element rows and section headers over the paging states. */
    class Presenter(
        recyclerView: RecyclerView,
        private val colors: ColorFamily,
        private val onElementSelected: (PageElement.Key) -> Unit,
        private val onViewAll: (PageElement.Key) -> Unit = {},
    ) {
        // The adapter's view holders are registered through setupViewHolders, with this
        // presenter's callbacks.
        val adapter: PageElementPagingAdapter = PageElementPagingAdapter.create { setupViewHolders(this, it) }

        init {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            // The recycler view shows the ConcatAdapter built around the paging adapter, not the
            // paging adapter alone.
            recyclerView.adapter = adapter.buildOnTop { withLoadStateAdapter(this@Presenter, adapter, this) }
        }

        companion object {
            @JvmStatic
            fun setupViewHolders(presenter: Presenter, viewHolders: ViewHolders): Any {
                with(GenericRow) {
                    // Rows with rectangular images and rows with group images both send their key
                    // to onElementSelected.
                    viewHolders.register(ImageDimension.RECT, presenter.onElementSelected)
                    viewHolders.register(ImageDimension.GROUP, presenter.onElementSelected)
                }
                // Double-line text rows send their key to onViewAll, which only SearchFragment
                // sets.
                with(DoubleLineTextRow) { viewHolders.register(presenter.onViewAll) }
                return Unit
            }

            /** Loading and error rows (with retry) around the rows; a text when there are none. */
            @JvmStatic
            fun withLoadStateAdapter(presenter: Presenter, adapter: PageElementPagingAdapter, factory: LoadStateAdapterFactory): ConcatAdapter {
                val layouts = LayoutFactories()
                val height = ViewGroup.LayoutParams.WRAP_CONTENT
                // The order matters: refresh loading, refresh error and the empty text sit above
                // the rows, and append loading and append error sit below them. Both error layouts
                // take the paging adapter, which they use to retry.
                return ConcatAdapter(
                    factory.refreshLoading(layouts.loadingLayout(height, presenter.colors)),
                    factory.refreshError(layouts.errorLayout(adapter, height, presenter.colors)),
                    factory.empty(layouts.textLayout(R.string.search_no_results, presenter.colors, ::bindEmptyView)),
                    adapter,
                    factory.appendLoading(layouts.loadingLayout(height, presenter.colors)),
                    factory.appendError(layouts.errorLayout(adapter, height, presenter.colors)),
                )
            }

            @JvmStatic
            fun bindEmptyView(binding: PaginationListEmptyBinding): Any {
                // Centres the no-results text that the empty layout shows.
                binding.paginationEmptyText.textAlignment = View.TEXT_ALIGNMENT_CENTER
                return Unit
            }

            /** The section screen a search header's "view all" opens. */
            @JvmStatic
            fun mapKey(key: PageElement.Key): Int? = when (key) {
                is MemberLabelKey -> R.id.destination_search_members
                is PostLabelKey -> R.id.destination_search_posts
                is GroupLabelKey -> R.id.destination_search_groups
                is HashtagLabelKey -> R.id.destination_search_hashtags
                is FolderLabelKey -> R.id.destination_search_folders
                is ArticleLabelKey -> R.id.destination_search_articles
                is EventLabelKey -> R.id.destination_search_events
                else -> null
            }

            /** A section screen's arguments for [query]. */
            @JvmStatic
            fun mapQuery(query: String): Bundle = bundleOf(SearchViewModel.ARG_QUERY_KEY to query)
        }
    }

    companion object {
        @JvmStatic
        fun onQuery(fragment: SubSearchFragment, query: String): Any = PagedSubSearchViewModel.onQuery(fragment.viewModel, query)

        @JvmStatic
        fun onElementSelected(fragment: SubSearchFragment, key: PageElement.Key): Any {
            // Section screens have no analytics, so a row opens directly.
            openElement(fragment.navigationHandler, fragment.searchNavigation, key)
            return Unit
        }

        /** Opens what a search row stands for: a member, post, group, event, folder, article or hashtag. */
        @JvmStatic
        fun openElement(navigationHandler: INavigationHandler, searchNavigation: SearchNavigation, key: PageElement.Key) {
            // This when has no else, so keys not listed here, such as header keys, open nothing.
            // Folders go through searchNavigation rather than the navigation handler. An article
            // with a null title is opened with an empty title.
            when (key) {
                is MemberKey -> navigationHandler.openUserProfile(key.friend.id)
                is PostKey -> navigationHandler.openPost(key.post.id)
                is GroupKey -> navigationHandler.openGroup(key.group.id)
                is EventKey -> navigationHandler.openEvent(key.event.id)
                is FolderKey -> searchNavigation.onFolderSelected(key.folder)
                is ArticleKey -> navigationHandler.openArticle(key.article.id, key.article.title.orEmpty(), null)
                is HashtagKey -> navigationHandler.openHashTag(key.tag.name)
            }
        }
    }
}
