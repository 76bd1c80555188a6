/*
 * Renders a members section: a header with a formatted total count and an optional see-all button,
 * above a horizontally scrolling row of avatars with names. MembersRow decides whether anything is
 * shown and builds the header, then passes the friends to MembersList, which lays out one 64dp
 * column per friend. Tapping an avatar opens that friend's profile through the feed card
 * navigation read from the composition, and the header button calls onSeeAll. The whole section is
 * drawn inside the wall color family.
 */
@file:JvmName("MembersRowKt")

package uk.co.valroro.feature.post.ui.member

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.ProvideColorFamily
import uk.co.valroro.compose.atom.TextStyleTokens
import uk.co.valroro.compose.molecule.Button
import uk.co.valroro.compose.molecule.ButtonDefaults
import uk.co.valroro.compose.molecule.LocalTextStyle
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.organism.UserAvatar
import uk.co.valroro.compose.organism.UserAvatarFrame
import uk.co.valroro.compose.runtime.ColorFamilyDefaults
import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.compose.runtime.borderColor
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.group.domain.FriendsWithTotalCount
import uk.co.valroro.feature.post.ui.feed.LocalFeedCardNavigation
import uk.co.valroro.helpers.LargeNumbersFormatter

/** [MembersList] as its restart lambda (MembersRowFunction) calls it; bit 0 of [default] set means the modifier was left to its default. */
@Composable
fun membersRowContent(modifier: Modifier, list: ImmutableList<Friend>, @Suppress("UNUSED_PARAMETER") changed: Int, default: Int): Any =
    MembersList(if (default and 1 != 0) Modifier else modifier, list)

@Composable
private fun MembersList(modifier: Modifier = Modifier, list: ImmutableList<Friend>) {
    // Read once outside the lazy items, so every avatar's click lambda captures this same
    // navigation object.
    val feedCardNavigation = LocalFeedCardNavigation.current
    val arrangement = Arrangement.spacedBy(8.dp)
    LazyRow(
        modifier,
        horizontalArrangement = arrangement,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        items(list) { friend ->
            val density = LocalDensity.current
            // Picks the avatar image version matching the avatar box size
            val imageUrl: BoxWithConstraintsScope.() -> String? = remember(friend, density) {
                {
                    // The lambda runs with the avatar box's constraints as receiver, so the wanted
                    // size is the box's max width and height in pixels. It yields null when the
                    // friend has no image or no version is found. Keying remember on friend and
                    // density rebuilds it when either changes.
                    friend.image?.findVersionAtLeast(
                        with(density) { maxWidth.toPx() },
                        with(density) { maxHeight.toPx() },
                    )?.url
                }
            }
            Column(
                Modifier.width(64.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The frame is 64dp, the same as the column width, so the avatar fills the full
                // column width.
                UserAvatarFrame(Modifier.size(64.dp), friend.showFrame) {
                    // Clipping comes before clickable, so the avatar and its click indication are
                    // drawn inside the circle.
                    UserAvatar(
                        Modifier
                            .clip(CircleShape)
                            .fillMaxSize()
                            .clickable { feedCardNavigation.openProfile(friend.id) },
                    ) { imageUrl(this) }
                }
                // The column is fixed at 64dp wide, so long names are cut to one ellipsized line
                // rather than wrapping.
                Text(
                    friend.displayName,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyleTokens.titleStyle(LocalTextStyle.current),
                )
            }
        }
    }
}

@Composable
fun MembersRow(
    modifier: Modifier = Modifier,
    @StringRes title: Int,
    members: FriendsWithTotalCount,
    onSeeAll: () -> Unit,
) {
    // With a total of zero the whole section, header included, is skipped.
    if (members.totalCount == 0) return

    // Formatting runs again only when the total count changes, not on every recomposition.
    val largeNumber = remember(members.totalCount) { LargeNumbersFormatter.format(members.totalCount) }
    // The title resource is expected to take the formatted count as its single format argument.
    val headerAsString = stringResource(title, largeNumber)
    // The button appears only for more than four members: a total of 4 hides it and 5 shows it.
    // The count is the total, not the size of the friends list.
    val showSeeAll = members.totalCount > 4
    ProvideColorFamily(ColorFamilyDefaults.wallColorFamily) {
        Column(
            modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                Modifier.fillMaxWidth(1f).padding(start = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = headerAsString,
                    fontWeight = FontWeight.Bold,
                )
                // The weighted spacer takes the free width and pushes the button to the end edge.
                Spacer(Modifier.weight(1f, true))
                if (showSeeAll) {
                    Button(
                        onClick = { onSeeAll() },
                        colors = ButtonDefaults.buttonColors(borderColor),
                    ) {
                        Text(stringResource(uk.co.valroro.compose.R.string.see_all))
                    }
                }
            }

            // Unlike the header, which only has start padding, the avatar row is padded on both
            // sides and at the bottom.
            MembersList(
                Modifier.fillMaxWidth(1f).padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                ImmutableList(members.friends),
            )
        }
    }
}
