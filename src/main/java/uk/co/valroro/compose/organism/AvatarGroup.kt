/*
 * Lays out a row of overlapping circular avatars for group members, optionally cut to a limit and
 * followed by a "+N" avatar for the rest. avatarGroup picks the members to show and wraps each in
 * ClippingAvatar. ClippingAvatar hands avatarWithBadge a circle-clipped UserAvatar and, for
 * highlighted members, a tick badge. Each member's label is requested through labelFor with the
 * pixel size its avatar gets. The call* functions forward explicit arguments to these composables,
 * restoring defaults from the bits of their default mask.
 */
package uk.co.valroro.compose.organism

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.LocalTextStyle
import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.compose.runtime.backgroundColor
import uk.co.valroro.compose.runtime.textColor

@Composable
fun avatarGroup (
    modifier: Modifier = Modifier,
    participants: ImmutableList<AvatarGroupMember>,
    avatarSize: Dp,
    borderWidth: Dp,
    limit: Int? = null,
    backgroundColor: Color = uk.co.valroro.compose.runtime.backgroundColor
) {

    // Recomputed only when limit or participants change. A null limit keeps every participant, and
    // a limit at or above the list size also keeps them all.
    val items = remember(limit, participants) {
        limit?.let { participants.take(it) } ?: participants
    }

    // Negative spacing makes each avatar overlap the previous one by 30% of avatarSize, so 40.dp
    // gives a gap of -12.dp. The slot being overlapped is avatarSize plus two border widths.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(avatarSize * -0.3f),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // zIndex is participants.size - index + 1, so with 3 participants the items get 4, 3 and
        // 2. The lowest an item can get is 2, which keeps every item above the overflow avatar at
        // 0.
        items.forEachIndexed { index, item ->
            // Earlier avatars are drawn above the ones that follow them.
            ClippingAvatar(
                modifier = Modifier.zIndex((participants.size - index + 1).toFloat()),
                highlighted = item.isHighlighted,
                backgroundColor = backgroundColor,
                avatarSize = avatarSize,
                borderWidth = borderWidth
            ) {
                // The member's label is the value this content lambda returns.
                labelFor(item)
            }
        }

        if (limit != null) {
            // With 10 participants and limit 3, three avatars and "+7" are shown; 150 with limit 3
            // gives 147, which is capped to "+99". When limit is at least the list size the count
            // is zero or negative, and no overflow avatar is drawn.
            val overflowed = (participants.size - limit).coerceAtMost(99)
            if (overflowed > 0) {
                // The overflow avatar has no badge and sits at zIndex 0, under the member avatar
                // it overlaps.
                avatarWithBadge(
                    modifier = Modifier.zIndex(0f),
                    backgroundColor = backgroundColor,
                    avatarSize = avatarSize,
                    borderWidth = borderWidth,
                    content = { callOverflowCountText(overflowed) },
                )
            }
        }
    }
}

// Asks the member for its label using the available space in pixels.
@Composable
private fun BoxWithConstraintsScope.labelFor(member: AvatarGroupMember): String? {
    // Converts the scope's maximum width and height from Dp to pixels at the current density, so
    // the member can choose a label that fits; 48.dp at density 2 gives 96f.
    val density = LocalDensity.current
    return member.labelForSize(
        width = with(density) { maxWidth.toPx() },
        height = with(density) { maxHeight.toPx() },
    )
}

/**
 * The clipped avatar goes in the circle, and a tick badge is added only when highlighted;
 * otherwise the badge slot stays empty.
 */
@Composable
private fun ClippingAvatar(
    modifier: Modifier = Modifier,
    highlighted: Boolean,
    backgroundColor: Color,
    avatarSize: Dp,
    borderWidth: Dp,
    content: @Composable BoxWithConstraintsScope.() -> Any?,
) {
    avatarWithBadge(
        modifier = modifier,
        backgroundColor = backgroundColor,
        avatarSize = avatarSize,
        borderWidth = borderWidth,
        content = { callClippedUserAvatar(avatarSize, content) },
        badge = if (highlighted) {
            { highlightedBadge() }
        } else null,
    )
}

@Composable
private fun avatarWithBadge(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    avatarSize: Dp,
    borderWidth: Dp,
    content: @Composable () -> Unit,
    badge: (@Composable () -> Unit)? = null,
) {
    // The slot is avatarSize plus a border on each side, so 40.dp and 2.dp give 44.dp. Contents
    // are centred in it.
    Box(modifier = modifier
        .size(avatarSize + borderWidth * 2)
        .wrapContentSize(), contentAlignment = Alignment.Center) {

        // The background shows through the padding as a ring of width borderWidth around the
        // content, separating overlapping avatars.
        Box(modifier = Modifier
            .clip(CircleShape)
            .background(backgroundColor)
            .padding(borderWidth)
        ) {
            content()
        }

        // The badge box is a third of avatarSize (13.2.dp for 40.dp) and is pulled in from the
        // bottom-end corner by borderWidth. It is laid out even when badge is null.
        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .offset(x = -borderWidth, y = -borderWidth)
                .size(avatarSize * 0.33f)
        ) {
            badge?.invoke()
        }

    }
}

/**
 * Fills the space it is given with a circle of textColor at 40% alpha. One line of text is centred
 * in it, drawn in the module-level backgroundColor, with the font size stepped between textSize12
 * and textSize28 to fit.
 */
@Composable
fun badgeText(
    modifier: Modifier = Modifier,
    text: String
) {
    Box(
        modifier = modifier
            .background(textColor.copy(alpha = 0.4f), CircleShape)
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        BasicText(
            text = text,
            style = LocalTextStyle.current.copy(
                color = backgroundColor,
                fontWeight = FontWeight.Bold,
                lineHeight = 15.6.sp,
            ),
            maxLines = 1,
            autoSize = TextAutoSize.StepBased(minFontSize = TypeScaleTokens.textSize12, maxFontSize = TypeScaleTokens.textSize28),
        )
    }
}

// Corner mark of a highlighted member: the tick that also marks verified avatars.
@Composable
private fun highlightedBadge() {
    // No content description is set, so the tick adds no accessibility text of its own.
    Image(
        imageVector = Icons.tickIcon,
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
    )
}

/** [ClippingAvatar]'s content: the member's avatar clipped to a circle of [avatarSize]. */
@Composable
@JvmName("callClippedUserAvatar")
fun callClippedUserAvatar(avatarSize: Dp, content: @Composable BoxWithConstraintsScope.() -> Any?) {
    UserAvatar(Modifier.clip(CircleShape).size(avatarSize), content)
}

/*
 * The composables above as their restart lambdas call them: [changed] is the caller's flags, and a
 * set bit of [default] means that argument was left to its default.
 */

@Composable
@JvmName("callAvatarGroup")
fun callAvatarGroup(
    modifier: Modifier,
    participants: ImmutableList<AvatarGroupMember>,
    avatarSize: Dp,
    borderWidth: Dp,
    limit: Int?,
    backgroundColor: Color,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = avatarGroup(
    if (default and 1 != 0) Modifier else modifier,
    participants,
    avatarSize,
    borderWidth,
    if (default and 16 != 0) null else limit,
    if (default and 32 != 0) uk.co.valroro.compose.runtime.backgroundColor else backgroundColor,
)

/**
 * Only bit 0 of default is read; highlighted, colours, sizes and content are always passed through
 * as given.
 */
@Composable
@JvmName("callMemberAvatar")
fun callMemberAvatar(
    modifier: Modifier,
    highlighted: Boolean,
    backgroundColor: Color,
    avatarSize: Dp,
    borderWidth: Dp,
    content: @Composable BoxWithConstraintsScope.() -> Any?,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = ClippingAvatar(
    if (default and 1 != 0) Modifier else modifier,
    highlighted,
    backgroundColor,
    avatarSize,
    borderWidth,
    content,
)

/**
 * Bit 0 restores the default modifier, and bit 5 (value 32) restores a null badge, matching
 * badge's place as sixth parameter.
 */
@Composable
@JvmName("callAvatarWithBadge")
fun callAvatarWithBadge(
    modifier: Modifier,
    backgroundColor: Color,
    avatarSize: Dp,
    borderWidth: Dp,
    content: @Composable () -> Unit,
    badge: (@Composable () -> Unit)?,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = avatarWithBadge(
    if (default and 1 != 0) Modifier else modifier,
    backgroundColor,
    avatarSize,
    borderWidth,
    content,
    if (default and 32 != 0) null else badge,
)

/** The overflow avatar's content: "+" and the number of members not shown. */
@Composable
fun callOverflowCountText(overflowed: Int) {
    // When called from avatarGroup the count is at most 99, so the text is at most "+99".
    badgeText(text = "+$overflowed")
}

/** [badgeText] as its restart lambda calls it; a set bit 0 of [default] means the default modifier. */
@Composable
fun avatarGroupLabel(
    modifier: Modifier,
    text: String,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = badgeText(if (default and 1 != 0) Modifier else modifier, text)
