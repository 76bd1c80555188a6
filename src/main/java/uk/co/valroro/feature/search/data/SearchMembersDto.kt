package uk.co.valroro.feature.search.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.account.data.FriendDto
import uk.co.valroro.lib.pagination.data.MetaDto

/** Gson model of one page of a member search. */
class SearchMembersDto(
    @SerializedName("accounts") val friends: List<FriendDto>? = null,
    @SerializedName("meta") val meta: MetaDto? = null,
)
