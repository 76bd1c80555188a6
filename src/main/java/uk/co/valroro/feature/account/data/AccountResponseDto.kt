/*
 * Gson wrapper whose account key carries the AccountDto.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

data class AccountResponseDto(
  @SerializedName("account") val account: AccountDto,
)
