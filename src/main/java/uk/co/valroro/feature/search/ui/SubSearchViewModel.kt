package uk.co.valroro.feature.search.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.paging.liveData
import androidx.paging.rxjava2.RxPagingSource
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.pagination.domain.PaginationMeta

/** The view model of one search section's full list ("view all"). */
public interface SubSearchViewModel

/** A section's full list: every query set gives a new paged list of the section's rows. */
abstract class PagedSubSearchViewModel : ViewModel(), SubSearchViewModel {
    private val query = MutableLiveData<String>()

    val results: LiveData<PagingData<PageElement>> = query.switchMap { query ->
        Pager(PagingConfig(pageSize = PAGE_SIZE)) { createPagingSource(query) }.liveData.cachedIn(this)
    }

    protected abstract fun createPagingSource(query: String): PagingSource<Int, PageElement>

    companion object {
        private const val PAGE_SIZE = 20

        /** Searches [query] in [viewModel]'s section. */
        @JvmStatic
        fun onQuery(viewModel: PagedSubSearchViewModel, query: String): Any {
            viewModel.query.value = query
            return Unit
        }
    }
}

/** A section's paging source; pages are numbered from 1, as the search endpoints number them. */
abstract class SubSearchSource : RxPagingSource<Int, PageElement>() {
    override fun getRefreshKey(state: PagingState<Int, PageElement>): Int? = null

    companion object {
        /** A failed search shows as the list's error, with its retry. */
        @JvmStatic
        fun toErrorResult(error: Throwable): LoadResult<Int, PageElement> = LoadResult.Error(error)

        /** Runs a source's mapping step (the Rx map of a loaded answer). */
        @JvmStatic
        fun invokeMapper(mapper: Function1<Any?, Any?>, value: Any?): Any? = mapper(value)

        /** Page [params]' rows, with a next page while the server names one. */
        @JvmStatic
        fun toPage(params: LoadParams<Int>, rows: List<PageElement>, meta: PaginationMeta?): LoadResult<Int, PageElement> =
            LoadResult.Page(rows, null, if (meta?.nextPageUrl != null && rows.isNotEmpty()) (params.key ?: 1) + 1 else null)

        /** The whole answer as the list's only page. */
        @JvmStatic
        fun onePage(rows: List<PageElement>): LoadResult<Int, PageElement> = LoadResult.Page(rows, null, null)
    }
}
