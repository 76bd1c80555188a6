/*
 * Links the search field, SearchViewModel and the shared SubSearchFragment.Presenter list. Each
 * edit to the field is written back as the view model's query, each search state replaces the
 * list, and each error event becomes a snackbar. Before navigating, a row or header tap sends the
 * matching analytics call. Rows are opened through SubSearchFragment.openElement, and headers open
 * their section screen with the current query as its argument. Hilt injects the nested EntryPoint
 * subclass.
 */
package uk.co.valroro.feature.search.ui

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.search.ui.SearchNavigation.Companion.attachSearchNavigation
import uk.co.valroro.feature.search.ui.key.ArticleKey
import uk.co.valroro.feature.search.ui.key.ArticleLabelKey
import uk.co.valroro.feature.search.ui.key.FolderLabelKey
import uk.co.valroro.feature.search.ui.key.HashtagKey
import uk.co.valroro.feature.search.ui.key.MemberKey
import uk.co.valroro.feature.search.ui.key.MemberLabelKey
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.androidx.lifecycle.observeSingleUse
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.resources.R
import uk.co.valroro.ui.Snackbars

/**
 * The search screen (deeplink://search?query=…): a search field and, for its query, the sections
 * [SearchViewModel] finds (or its suggestions for no query). A header's "view all" opens that
 * section in full ([SubSearchFragment]); a row opens what it stands for.
 */
abstract class SearchFragment : Fragment(R.layout.fragment_search) {

    @Inject
    lateinit var navigationHandler: INavigationHandler

    /**
     * The view model is scoped to this fragment, so it and its query survive view re-creation.
     */
    private val viewModel: SearchViewModel by viewModels()

    /** Attached on first use; it replays the creation it missed. */
    private val searchNavigation = attachSearchNavigation()

    /**
     * This is set in onViewCreated. onSearchResult reads it, so the state observer must be
     * registered after it is assigned, as it is below.
     */
    private lateinit var presenter: SubSearchFragment.Presenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val snackbars = Snackbars(view)
        presenter = SubSearchFragment.Presenter(
            ViewCompat.requireViewById(view, R.id.search_results),
            ColorFamily.Post.getInstance(view.context),
            onElementSelected = ::onElementSelected,
            onViewAll = ::onViewAll,
        )
        ViewCompat.requireViewById<EditText>(view, R.id.search_input).apply {
            // The field is seeded from the current query before the listener is attached, so this
            // setText does not send the query back to the view model.
            setText(viewModel.getQueryLiveData().value)
            // A null Editable reaches the view model as a null query.
            doAfterTextChanged { viewModel.setQuery(it?.toString()) }
        }
        // Tied to the view lifecycle, so a destroyed view gets no further updates.
        viewModel.getStateLiveData().observe(viewLifecycleOwner) { onSearchResult(this, snackbars, it) }
        viewModel.getErrorEvents().observeSingleUse(viewLifecycleOwner) { showError(snackbars, it) }
    }

    private fun onElementSelected(key: PageElement.Key) {
        // This when has no else. Keys other than these three, such as a GroupKey or a PostKey,
        // send no analytics but are still opened on the next line.
        when (key) {
            is MemberKey -> viewModel.trackMemberClick(key.friend.id)
            is ArticleKey -> viewModel.trackArticleClick(key.article.id)
            is HashtagKey -> viewModel.trackHashtagClick(key.tag.name)
        }
        // Shared with the section screens, so a row opens the same destination from either screen.
        SubSearchFragment.openElement(navigationHandler, searchNavigation, key)
    }

    private fun onViewAll(key: PageElement.Key) {
        // Only member, article and folder headers are tracked. Other headers, such as the hashtag
        // header, navigate without an analytics call.
        when (key) {
            is MemberLabelKey -> viewModel.trackMemberViewAll()
            is ArticleLabelKey -> viewModel.trackArticleViewAll()
            is FolderLabelKey -> viewModel.trackFoldersViewAll()
        }
        // Keys that are not section headers map to null, so the tap ends here without navigating.
        val destination = SubSearchFragment.Presenter.mapKey(key) ?: return
        // A null query is passed to the section screen as an empty string.
        findNavController().navigate(destination, SubSearchFragment.Presenter.mapQuery(viewModel.getQueryLiveData().value.orEmpty()))
    }

    /** The concrete screen that Hilt injects; the navigation graph names it. */
    @AndroidEntryPoint
    class EntryPoint : Hilt_SearchFragment_EntryPoint()

    companion object {
        @JvmStatic
        fun showError(snackbars: Snackbars, error: Throwable): Any? = snackbars.showError(error)

        /** A found state replaces the list (no results: an empty list); a failed search shows its error. */
        @JvmStatic
        @JvmName("onSearchResult")
        fun onSearchResult(fragment: SearchFragment, snackbars: Snackbars, result: Result<SearchViewModel.SearchState>?): Any {
            // A null result gives a null state and ends at the else branch below. A failure shows
            // its error and returns, so the list keeps its previous rows.
            val state = result?.getOrElse { showError(snackbars, it); return Unit }
            // States other than Ready and NoResults leave the list as it is.
            val items = when (state) {
                is SearchViewModel.SearchState.Ready -> state.items
                is SearchViewModel.SearchState.NoResults -> state.items
                else -> return Unit
            }
            // PagingData.from turns the finished list into static paging data. Submitting it
            // against the view lifecycle stops collection once the view is destroyed.
            fragment.presenter.adapter.submitData(fragment.viewLifecycleOwner.lifecycle, PagingData.from(items))
            return Unit
        }
    }
}
