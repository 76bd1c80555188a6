package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

/** One choice of a list search filter field. */
data class FieldOptionDto(
  @SerializedName("label") val label: String? = null,
  @SerializedName("value") val value: Any? = null,
)
