package uk.co.valroro.feature.group.data

import uk.co.valroro.feature.group.domain.MembersSearchItem
import uk.co.valroro.lib.pagination.domain.PaginationMeta

/** One page of member search results, with the header shown above them. */
class MembersSearchResponse(
    private val items: List<MembersSearchItem>,
    private val headerMessage: String,
    val pagination: PaginationMeta,
) {
    class Results(val items: List<MembersSearchItem>)

    fun results(): Results = Results(items)

    fun headerMessage(): String = headerMessage
}
