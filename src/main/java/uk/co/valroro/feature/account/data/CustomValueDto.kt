package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

/** The user's value for one custom user field. */
data class CustomValueDto(
  @SerializedName("custom_user_field_id") val fieldId: Int,
  @SerializedName("value") val value: String,
  @SerializedName("url_type") val type: String? = null,
)
