/*
 * One selectable choice of a custom field: a numeric id and a label.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

data class ChoiceDto(
  @SerializedName("id") val id: Int,
  @SerializedName("label") val label: String,
)
