/*
 * Invite title and link for display and sharing, both defaulting to empty strings.
 */
package uk.co.valroro.feature.invite.ui

data class InviteModel(
    val title: String = "",
    val link: String = "",
) {
    companion object
}
