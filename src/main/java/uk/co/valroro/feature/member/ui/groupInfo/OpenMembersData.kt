/*
 * Arguments for opening a full members list: group id, title and type.
 */
package uk.co.valroro.feature.member.ui.groupInfo

import uk.co.valroro.feature.member.ui.list.MembersFragment

data class OpenMembersData(
    val id: String?,
    val title: String,
    val type: MembersFragment.MembersType
)
