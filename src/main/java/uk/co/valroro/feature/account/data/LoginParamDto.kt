/*
 * Sign-in request body with email and password fields.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

data class LoginParamDto(
  @SerializedName("email") val email: String,
  @SerializedName("password") val password: String,
)
