/*
 * Shows the articles section in full. For each load, the paging source asks NetworkSearchArticles
 * for one numbered page, starting at page 1 when Paging gives no key. Each article becomes a row
 * from the elements factory, and the page meta goes to toPage to work out the neighbouring keys. A
 * failed request is turned into toErrorResult's load result instead of failing the Single.
 */
package uk.co.valroro.feature.search.ui

import android.app.Application
import androidx.fragment.app.viewModels
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.search.data.NetworkSearchArticles
import uk.co.valroro.feature.search.ui.component.ArticlePageElementFactory
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.PageElement

/** Search's articles section in full: the articles the query finds. */
class SubSearchArticlesFragment : SubSearchFragment() {
    override val viewModel: SubSearchArticlesViewModel by viewModels()

    @HiltViewModel
    class SubSearchArticlesViewModel @Inject constructor(
        application: Application,
        private val searchArticles: NetworkSearchArticles,
        elementsFactory: ArticlePageElementFactory.Factory,
    ) : PagedSubSearchViewModel() {
        // The row factory is built once per view model, with the Post colour family from the
        // application.
        private val elements = elementsFactory.create(ColorFamily.Post.getInstance(application))

        // Each query gets its own source, which keeps that query for all of its pages.
        override fun createPagingSource(query: String) = ArticlesSource(query, this)

        class ArticlesSource(private val query: String, private val viewModel: SubSearchArticlesViewModel) : SubSearchSource() {
            // For example, the first load has no key and asks for page 1; later loads use the key
            // that toPage derived from the previous page's meta.
            override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, PageElement>> =
                viewModel.searchArticles.searchArticles(query, params.key ?: 1)
                    .map { toLoadResult(this, params, it) }
                    .onErrorReturn { toErrorResult(it) }

            companion object {
                @JvmStatic
                fun toLoadResult(source: ArticlesSource, params: LoadParams<Int>, page: Page<Asset.Article>): LoadResult<Int, PageElement> =
                    toPage(params, page.data.map(source.viewModel.elements::listItem), page.meta)
            }
        }
    }
}
