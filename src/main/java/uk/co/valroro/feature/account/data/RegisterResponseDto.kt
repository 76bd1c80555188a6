/*
 * Sign-up answer that wraps the new account under the user key.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

data class RegisterResponseDto(
  @SerializedName("user") val user: AccountDto,
)
