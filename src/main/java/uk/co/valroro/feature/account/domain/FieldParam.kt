package uk.co.valroro.feature.account.domain

import com.google.gson.annotations.SerializedName

/** One field of a members search filter with the value searched for. */
data class FieldParam(
    @SerializedName("name") val name: String,
    @SerializedName("value") val value: Any,
)
