package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

/** A condition on another field's value for a filter field to apply. */
data class FieldOnlyIfFieldDto(
  @SerializedName("name") val name: String? = null,
  @SerializedName("value") val value: Any? = null,
)
