package uk.co.valroro.feature.group.domain

import uk.co.valroro.feature.account.domain.Friend

/** One member found by the directory search, with the lines shown for it. */
class MembersSearchItem(
    private val friend: Friend,
    private val title: String,
    private val subtitle: String?,
) {
    fun friend(): Friend = friend

    fun title(): String = title

    fun subtitle(): String? = subtitle
}
