/*
 * Shows the folders section in full. For each load, the paging source asks NetworkSearchFolders
 * for one numbered page, starting at page 1 when Paging gives no key. Each folder becomes a row
 * through createFolderRow, and the page meta goes to toPage to work out the neighbouring keys. A
 * failed request is turned into toErrorResult's load result instead of failing the Single.
 */
package uk.co.valroro.feature.search.ui

import android.app.Application
import androidx.fragment.app.viewModels
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.search.data.NetworkSearchFolders
import uk.co.valroro.feature.search.ui.component.FolderPageElementFactory
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.PageElement

/** Search's folders section in full: the folders the query finds. */
class SubSearchFoldersFragment : SubSearchFragment() {
    override val viewModel: SubSearchFoldersViewModel by viewModels()

    @HiltViewModel
    class SubSearchFoldersViewModel @Inject constructor(
        application: Application,
        private val searchFolders: NetworkSearchFolders,
        elementsFactory: FolderPageElementFactory.Factory,
    ) : PagedSubSearchViewModel() {
        // The row factory is built once per view model, with the Post colour family from the
        // application.
        private val elements = elementsFactory.create(ColorFamily.Post.getInstance(application))

        // Each query gets its own source, which keeps that query for all of its pages.
        override fun createPagingSource(query: String) = FoldersSource(query, this)

        class FoldersSource(private val query: String, private val viewModel: SubSearchFoldersViewModel) : SubSearchSource() {
            override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, PageElement>> =
                viewModel.searchFolders.searchFolders(query, params.key ?: 1)
                    .map { toLoadResult(this, params, it) }
                    .onErrorReturn { toErrorResult(it) }

            companion object {
                @JvmStatic
                fun toLoadResult(source: FoldersSource, params: LoadParams<Int>, page: Page<Folder>): LoadResult<Int, PageElement> =
                    toPage(params, page.data.map(source.viewModel.elements::createFolderRow), page.meta)
            }
        }
    }
}
