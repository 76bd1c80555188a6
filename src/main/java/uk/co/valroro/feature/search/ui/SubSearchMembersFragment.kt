/*
 * Shows one search's members as a list loaded page by page. Each query gets a new MembersSource.
 * Each load asks searchMembersByName for the query at the load key's page and maps that page's
 * friends to rows with the Post colour family factory. toPage then decides from the answer's meta
 * whether a next page exists. A failed request becomes an error result, so the list can retry it.
 */
package uk.co.valroro.feature.search.ui

import android.app.Application
import androidx.fragment.app.viewModels
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.search.data.NetworkSearchMembers
import uk.co.valroro.feature.search.ui.component.MemberPageElementFactory
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.PageElement

/** Search's members section in full: the members whose name holds the query. */
class SubSearchMembersFragment : SubSearchFragment() {
    override val viewModel: SubSearchMembersViewModel by viewModels()

    @HiltViewModel
    class SubSearchMembersViewModel @Inject constructor(
        application: Application,
        private val searchMembers: NetworkSearchMembers,
        elementsFactory: MemberPageElementFactory.Factory,
    ) : PagedSubSearchViewModel() {
        private val elements = elementsFactory.create(ColorFamily.Post.getInstance(application))

        override fun createPagingSource(query: String) = MembersSource(query, this)

        class MembersSource(private val query: String, private val viewModel: SubSearchMembersViewModel) : SubSearchSource() {
            // The first load has no key and asks for page 1; toPage sets the next key, e.g. page 1
            // with rows and a next page URL gives key 2.
            override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, PageElement>> =
                viewModel.searchMembers.searchMembersByName(query, params.key ?: 1)
                    .map { toLoadResult(this, params, it) }
                    .onErrorReturn { toErrorResult(it) }

            companion object {
                @JvmStatic
                fun toLoadResult(source: MembersSource, params: LoadParams<Int>, page: Friend.Page): LoadResult<Int, PageElement> =
                    toPage(params, page.friends.map(source.viewModel.elements::createMemberRow), page.meta)
            }
        }
    }
}
