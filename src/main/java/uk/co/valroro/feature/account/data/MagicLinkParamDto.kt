/*
 * Request body carrying a single code field.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

data class MagicLinkParamDto(
  @SerializedName("code") val code: String,
)
