/*
 * Request body of a display name change: a single display_name field.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

data class ChangeDisplayNameRequestDto(
  @SerializedName("display_name") val displayName: String,
)
