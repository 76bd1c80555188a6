package uk.co.valroro.feature.post.ui.accountfeed

import androidx.compose.runtime.Immutable

/**
 * Statistics for Member page.
 *
 * @property followersCount Count of members who follow a selected member.
 * @property followedUsersCount Count of members who were followed by the selected member.
 * @property postsCount Count of posts associated with a selected member.
 */
@Immutable
data class MemberStats(
    val followedUsersCount: Int = 0,
    val followersCount: Int = 0,
    val postsCount: Int = 0,
)
