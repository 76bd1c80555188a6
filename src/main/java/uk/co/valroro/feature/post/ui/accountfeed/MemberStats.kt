package uk.co.valroro.feature.post.ui.accountfeed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.semantics.testTagAsResourceId
import uk.co.valroro.lib.resources.R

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

/**
 * The member's posts, followers and followed members in one row. Tapping the followers count calls
 * [onFollowersClick] and tapping the followed count calls [onFollowingClick]; the posts count is
 * not clickable.
 */
@Composable
fun MemberStatsRow(
    modifier: Modifier = Modifier,
    stats: MemberStats,
    onFollowersClick: () -> Unit,
    onFollowingClick: () -> Unit,
) {
    Row(modifier, horizontalArrangement = Arrangement.SpaceEvenly) {
        MemberStat(Modifier.testTagAsResourceId("member_stats_posts"), stats.postsCount, stringResource(R.string.member_stats_posts))
        MemberStat(
            Modifier.testTagAsResourceId("member_stats_followers").clickable { invokeStatCallback(onFollowersClick) },
            stats.followersCount,
            stringResource(R.string.member_stats_followers),
        )
        MemberStat(
            Modifier.testTagAsResourceId("member_stats_following").clickable { invokeOtherStatCallback(onFollowingClick) },
            stats.followedUsersCount,
            stringResource(R.string.member_stats_following),
        )
    }
}

/** [MemberStat] as its restart lambda (HostBannerComposable) calls it; bit 0 of [default] set means the modifier was left to its default. */
@Composable
fun MemberStat(
    modifier: Modifier,
    count: Int,
    label: String,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = MemberStat(if (default and 1 != 0) Modifier else modifier, count, label)

@Composable
private fun MemberStat(modifier: Modifier, count: Int, label: String) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(count.toString(), fontWeight = FontWeight.Bold)
        Text(label)
    }
}

fun invokeStatCallback(callback: () -> Unit) {
    callback()
}

fun invokeOtherStatCallback(callback: () -> Unit) {
    callback()
}
