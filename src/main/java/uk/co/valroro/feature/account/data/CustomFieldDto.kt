package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

/** One custom user field of the community, as GET /api/v2/custom_user_fields sends it. */
data class CustomFieldDto(
  @SerializedName("id") val id: Int? = null,
  @SerializedName("title") val title: String? = null,
  @SerializedName("short_title") val shortTitle: String? = null,
  @SerializedName("value_type") val type: String? = null,
  @SerializedName("mandatory") val mandatory: Boolean? = null,
  @SerializedName("show_on_onboarding") val showOnOnboarding: Boolean? = null,
  @SerializedName("public") val isPublic: Boolean? = null,
  @SerializedName("searchable") val searchable: Boolean? = null,
  @SerializedName("editable") val editable: Boolean? = null,
  @SerializedName("choices") val choices: List<ChoiceDto>? = null,
)
