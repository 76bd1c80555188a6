/*
 * Shows one search's hashtags. For each query the view model's Pager gets a new HashtagsSource.
 * Its load asks trending for the TRENDING filter and the query, maps each HashtagItem to a row
 * with the Post colour family factory, and passes the rows to SearchHashtagsFunction, whose result
 * is cast to the list's load result. Any error in the chain becomes an error result.
 */
package uk.co.valroro.feature.search.ui

import android.app.Application
import androidx.fragment.app.viewModels
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.hashtag.domain.HashtagFilter
import uk.co.valroro.feature.hashtag.domain.HashtagItem
import uk.co.valroro.feature.hashtag.domain.SearchHashtags
import uk.co.valroro.feature.search.ui.component.HashtagPageElementFactory
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.PageElement

/** Search's hashtags section in full: the trending hashtags the query finds, in one page. */
class SubSearchHashtagsFragment : SubSearchFragment() {
    override val viewModel: SubSearchHashtagsViewModel by viewModels()

    @HiltViewModel
    class SubSearchHashtagsViewModel @Inject constructor(
        application: Application,
        private val searchHashtags: SearchHashtags,
        elementsFactory: HashtagPageElementFactory.Factory,
    ) : PagedSubSearchViewModel() {
        private val elements = elementsFactory.create(ColorFamily.Post.getInstance(application))

        override fun createPagingSource(query: String) = HashtagsSource(query, this)

        class HashtagsSource(private val query: String, private val viewModel: SubSearchHashtagsViewModel) : SubSearchSource() {
            // The type arguments of the cast go unchecked at run time; a result that is not a
            // LoadResult at all throws in the map, and onErrorReturn then reports it as a load
            // error.
            @Suppress("UNCHECKED_CAST")
            override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, PageElement>> =
                viewModel.searchHashtags.trending(HashtagFilter.TRENDING, query)
                    .map { mapResults(viewModel, query, it) }
                    .map { SearchHashtagsFunction().invoke(it) as LoadResult<Int, PageElement> }
                    .onErrorReturn { toErrorResult(it) }
        }

        // isBlank holds for empty or whitespace-only text, so "" and "  " show counts while "cat"
        // does not.
        companion object {
            /** The rows of the hashtags found; with no query (the trending list) each shows its trending mark. */
            @JvmStatic
            fun mapResults(viewModel: SubSearchHashtagsViewModel, query: String, hashtags: List<HashtagItem>): List<PageElement> =
                hashtags.map { viewModel.elements.createHashtagRow(it, showTrending = query.isBlank()) }
        }
    }
}
