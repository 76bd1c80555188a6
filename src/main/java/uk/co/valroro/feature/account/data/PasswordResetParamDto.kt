/*
 * Request body carrying the email for a password reset.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

data class PasswordResetParamDto(
  @SerializedName("email") val email: String,
)
