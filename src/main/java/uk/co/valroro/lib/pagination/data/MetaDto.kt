package uk.co.valroro.lib.pagination.data

import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import uk.co.valroro.lib.pagination.domain.PaginationMeta

/**
 * The "meta" block of a paged API response: links to the first and next page and the totals.
 */
data class MetaDto(
    @SerializedName("first") val first: String? = null,
    @SerializedName("next") val next: String? = null,
    @SerializedName("total") val total: Int? = null,
    @SerializedName("total_pages") val totalPages: Int? = null
) {

    /** The next page's link, null on the last page. */
    val nextPage: String? get() = next

    class Mapper @Inject constructor() {

        /** A missing meta block maps to PaginationMeta's defaults. */
        fun map(dto: MetaDto?): PaginationMeta = PaginationMeta(
            firstPageUrl = dto?.first,
            nextPageUrl = dto?.next,
            totalPages = dto?.totalPages ?: 0,
            totalCount = dto?.total ?: 0
        )

        fun toPaginationMeta(dto: MetaDto?): PaginationMeta = map(dto)
    }
}
