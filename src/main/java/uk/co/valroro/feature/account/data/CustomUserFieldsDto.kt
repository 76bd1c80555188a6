/*
 * Wrapper of the custom_user_fields list, which defaults to empty.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

data class CustomUserFieldsDto(
  @SerializedName("custom_user_fields") val customFields: List<CustomFieldDto> = emptyList(),
)
