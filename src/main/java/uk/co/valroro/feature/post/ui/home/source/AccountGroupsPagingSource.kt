/*
 * Serves the account's groups as a single page. It takes the first emission of the observed
 * groups, turns its items into a page with no previous or next key so paging never asks for more,
 * and maps any failure to LoadResult.Error instead of an error signal. The refresh key is always
 * null, so a refresh repeats this same first load.
 */
package uk.co.valroro.feature.post.ui.home.source

import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.lib.pagination.domain.Page

internal class AccountGroupsPagingSource @Inject constructor(
    private val observeAccountGroups: ObserveAccountGroups,
) : RxPagingSource<String, Group>() {

    override fun getRefreshKey(state: PagingState<String, Group>): String? = null

    override fun loadSingle(params: LoadParams<String>): Single<LoadResult<String, Group>> {
        // take(1) followed by firstOrError means a stream that completes without emitting ends in
        // an error result, not an empty page.
        return observeAccountGroups()
            .take(1)
            .firstOrError()
            .map(::toPageResult)
            .onErrorReturn(::toErrorResult)
    }

    private fun toPageResult(groups: Page<Group>): LoadResult<String, Group> {
        return LoadResult.Page(
            data = groups.items,
            nextKey = null,
            prevKey = null)
    }

    companion object {
        @JvmStatic
        fun toErrorResult(error: Throwable): LoadResult<String, Group> {
            return LoadResult.Error(error)
        }
    }
}
