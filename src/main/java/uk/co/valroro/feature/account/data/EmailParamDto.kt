/*
 * Request body carrying a single email field.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

data class EmailParamDto(
  @SerializedName("email") val email: String,
)
