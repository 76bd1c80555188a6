package uk.co.valroro.lib.pagination.domain

data class Page<T>(
    val data: List<T>,
    val meta: PaginationMeta
) {

    // most callers read the page's items and meta under these names
    val items: List<T> get() = data
    val metadata: PaginationMeta get() = meta

    companion object {
        /**
         * Default meta gives null URLs and zero totals.
         */
        fun <T> empty() = Page<T>(emptyList(), PaginationMeta())

        /**
         * Meta stays at defaults, so totalCount is zero although data holds one item.
         */
        fun <T : Any> of(instance: T) = Page<T>(
            listOf(instance),
            PaginationMeta()
        )
    }
}
