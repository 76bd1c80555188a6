package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

/** The answer to an email change: whether it changed, and the account's email afterwards. */
data class ChangeEmailResponseDto(
  @SerializedName("data") val data: Data = Data(),
  @SerializedName("account") val account: AccountEmail = AccountEmail(),
) {
  data class Data(
    @SerializedName("email_changed") val emailChanged: Boolean = false,
  )

  data class AccountEmail(
    @SerializedName("email") val email: String? = null,
  )
}
