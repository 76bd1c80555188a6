package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

/** The legal document versions the user last accepted. */
data class AgreedLegalDto(
  @SerializedName("privacy_policy_version") val privacyPolicyVersion: Int = 0,
  @SerializedName("terms_and_conditions_version") val termsConditionsVersion: Int = 0,
)
