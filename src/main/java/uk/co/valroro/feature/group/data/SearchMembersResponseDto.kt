/*
 * Gson model of a member search page: the result items, the header text shown above them and the
 * pagination meta, all optional.
 */
package uk.co.valroro.feature.group.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.account.data.FriendDto
import uk.co.valroro.lib.pagination.data.MetaDto

/** A page of the member directory search. */
class SearchMembersResponseDto(
    @SerializedName("results") val results: List<Item>? = null,
    @SerializedName("header_message") val headerMessage: String? = null,
    @SerializedName("meta") val meta: MetaDto? = null,
) {
    /**
     * One result. MembersConverter drops it when the user is missing and uses the user's display
     * name when the title is absent.
     */
    class Item(
        @SerializedName("user") val user: FriendDto? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("subtitle") val subtitle: String? = null,
    )
}
