package uk.co.valroro.feature.account.domain

import com.google.gson.annotations.SerializedName

/** The body of a members search: the filters with values. */
data class MembersSearchParam(
    @SerializedName("filters") val filters: List<FilterParam>,
)
