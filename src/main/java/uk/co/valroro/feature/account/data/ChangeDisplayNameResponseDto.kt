package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

/** The answer to a name change; a refused change carries a title and message pair instead. */
data class ChangeDisplayNameResponseDto(
  val error: Pair<String, String>? = null,
  @SerializedName("display_name") val displayName: String? = null,
)
