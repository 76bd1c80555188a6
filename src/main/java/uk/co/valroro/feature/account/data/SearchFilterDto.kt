/*
 * Gson model of a search filter and its fields; only the label is declared nullable.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

data class SearchFilterDto(
  @SerializedName("name") val name: String,
  @SerializedName("label") val label: String?,
  @SerializedName("id") val id: String,
  @SerializedName("fields") val fields: List<FilterFieldDto>
)
