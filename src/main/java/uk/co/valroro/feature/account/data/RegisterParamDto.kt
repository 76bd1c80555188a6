package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

/** The sign-up body; the age policy version comes before the sign-up policy version. */
data class RegisterParamDto(
  @SerializedName("email") val email: String,
  @SerializedName("password") val password: String,
  @SerializedName("accepted_sign_up_age_policy_version") val signUpAgePolicyVersion: Int,
  @SerializedName("accepted_sign_up_policy_version") val signUpPolicyVersion: Int,
)
