/*
 * Shows one search's groups as a single page of rows. The view model comes from viewModels(), and
 * the Pager in PagedSubSearchViewModel asks createPagingSource for a new GroupsSource on each
 * query. A load calls searchGroups with the query and GroupFilter.ALL, turns each Group into a row
 * and wraps all rows as the list's only page. A failed call becomes an error result instead of
 * failing the Single.
 */
package uk.co.valroro.feature.search.ui

import android.app.Application
import androidx.fragment.app.viewModels
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.search.data.GroupFilter
import uk.co.valroro.feature.search.data.NetworkSearchGroups
import uk.co.valroro.feature.search.ui.component.GroupPageElementFactory
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.PageElement

/** Search's groups section in full: all the community's groups whose name holds the query, in one page. */
class SubSearchGroupsFragment : SubSearchFragment() {
    override val viewModel: SubSearchGroupsViewModel by viewModels()

    @HiltViewModel
    class SubSearchGroupsViewModel @Inject constructor(
        application: Application,
        private val searchGroups: NetworkSearchGroups,
        elementsFactory: GroupPageElementFactory.Factory,
    ) : PagedSubSearchViewModel() {
        // One row factory per view model, in the Post colour family, shared by every load of every
        // query.
        private val elements = elementsFactory.create(ColorFamily.Post.getInstance(application))

        override fun createPagingSource(query: String) = GroupsSource(query, this)

        // The load key plays no part: the search runs once per source, and its whole answer is the
        // page.
        class GroupsSource(private val query: String, private val viewModel: SubSearchGroupsViewModel) : SubSearchSource() {
            override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, PageElement>> =
                viewModel.searchGroups.searchGroups(query, GroupFilter.ALL)
                    .map { mapResults(viewModel, query, it) }
                    .map { toLoadResult(this, it) }
                    .onErrorReturn { toErrorResult(it) }

            companion object {
                /**
                 * No previous or next key is set, so the list stops after this page, and an empty
                 * answer shows an empty list.
                 */
                @JvmStatic
                fun toLoadResult(source: GroupsSource, rows: List<PageElement>): LoadResult<Int, PageElement> = onePage(rows)
            }
        }

        companion object {
            /** The rows of the groups found for the query. */
            @JvmStatic
            fun mapResults(viewModel: SubSearchGroupsViewModel, query: String, groups: List<Group>): List<PageElement> =
                groups.map(viewModel.elements::createGroupRow)
        }
    }
}
