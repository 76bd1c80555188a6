/*
 * Gson shape of an invite-link answer: an optional invite_link object that holds an optional url.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

data class AccountInviteLinkDto(
  @SerializedName("invite_link") val inviteLink: InviteLink? = null,
) {
  data class InviteLink(
    @SerializedName("url") val url: String? = null,
  )
}
