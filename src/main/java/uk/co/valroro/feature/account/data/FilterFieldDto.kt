/*
 * Gson model of one filter field; value is Any?, so Gson fills it with whatever JSON type arrives,
 * with numbers as Double.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

data class FilterFieldDto(
  @SerializedName("name") val name: String,
  @SerializedName("label") val label: String?,
  @SerializedName("value") val value: Any?,
  @SerializedName("only_if_field") val onlyIfField: List<FieldOnlyIfFieldDto>?,
  @SerializedName("optional") val optional: Boolean,
  @SerializedName("type") val type: String?,
  @SerializedName("options") val options: List<FieldOptionDto>?
)
