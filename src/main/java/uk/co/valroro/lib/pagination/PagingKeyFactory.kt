package uk.co.valroro.lib.pagination

import androidx.paging.PagingSource
import androidx.paging.PagingState

/** Works out the Int keys of a paged list. */
interface PagingKeyFactory<T : Any> {

    data class Keys(val prevKey: Int?, val nextKey: Int?)

    fun refreshKey(state: PagingState<Int, T>): Int?

    fun createKeys(params: PagingSource.LoadParams<Int>, items: List<T>, total: Int?): Keys
}

/**
 * Offset keys over a list the server sends whole: a key is the index of a page's first item, and
 * pages are [pageSize] long. There is no next page once [total] items (or an empty page) are
 * reached.
 */
class LimitedPaging<T : Any>(private val pageSize: Int) : PagingKeyFactory<T> {

    override fun refreshKey(state: PagingState<Int, T>): Int? {
        val anchor = state.anchorPosition ?: return null
        return ((anchor - pageSize / 2).coerceAtLeast(0) / pageSize) * pageSize
    }

    override fun createKeys(
        params: PagingSource.LoadParams<Int>,
        items: List<T>,
        total: Int?
    ): PagingKeyFactory.Keys {
        val start = params.key ?: 0
        val prev = if (start > 0) (start - pageSize).coerceAtLeast(0) else null
        val end = start + items.size
        val next = if (items.isEmpty() || (total != null && end >= total)) null else end
        return PagingKeyFactory.Keys(prev, next)
    }
}
