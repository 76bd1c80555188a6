package uk.co.valroro.feature.group.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.lib.pagination.data.MetaDto

/** A page of groups. */
data class GetGroupsResponseDto(
    @SerializedName("groups") val groups: List<GroupDto>? = null,
    @SerializedName("meta") val meta: MetaDto? = null,
)
