package uk.co.valroro.feature.group.data

import com.google.gson.annotations.SerializedName

/** The body of GET groups/{key}. */
data class GroupResponseDto(
    @SerializedName("group") val group: GroupDto? = null,
)
