/*
 * Lays out a row of overlapping round chat-member avatars, optionally capped at a limit with a
 * "+N" counter for the rest. AvatarGroup builds the visible members and their stacking order once
 * per participants list, then wraps each member in ClippingAvatar. ClippingAvatar hands an avatar
 * lambda to AvatarWithBadge, and that lambda resolves an image URL through avatarContent from the
 * box's pixel size. AvatarWithBadge sizes every slot to spacing plus twice overlap, paints a round
 * ring of width overlap behind the content and pins an optional badge to the bottom-end corner.
 * clippingAvatar, avatarWithBadge and avatarGroupFromParams forward to the main functions, turning
 * set bits of their default mask into default arguments.
 */
package uk.co.valroro.feature.message.ui.chat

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.zIndex
import uk.co.valroro.compose.atom.TextStyleTokens
import uk.co.valroro.compose.molecule.LocalTextStyle
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.organism.UserAvatar
import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.compose.runtime.backgroundColor
import uk.co.valroro.compose.runtime.textColor
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.image.domain.ImageVersion
import androidx.compose.foundation.Image
import uk.co.valroro.compose.atom.Icons

/**
 * spacing is the avatar diameter and overlap the ring width around it. A null limit shows every
 * participant; a negative limit makes take throw IllegalArgumentException.
 */
@Composable
fun AvatarGroup(
    modifier: Modifier = Modifier,
    participants: ImmutableList<ChatMember>,
    spacing: Dp,
    overlap: Dp,
    limit: Int? = null,
    color: Color = backgroundColor
) {
    // Resolves the avatar image URL from the available layout constraints
    val avatarFn: @Composable BoxWithConstraintsScope.(ChatMember) -> Any? =
        BoxWithConstraintsScope::avatarContent
    // Keyed only on participants, so the pairs are rebuilt only when the list changes. Five
    // members with limit 3 give the first three, with z values 5, 4 and 3.
    val indexedAvatarData = remember(participants) {
        val visibleParticipants = if (limit != null) {
            participants.take(limit)
        } else {
            participants
        }
        // Earlier participants are drawn above later ones
        visibleParticipants.mapIndexed { index, member ->
            member to (participants.size - index).toFloat()
        }
    }
    // The negative gap pulls each slot left by 30% of spacing. With spacing 40.dp, neighbouring
    // slots overlap by 12.dp, so each avatar's ring covers the edge of the next.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(-0.3 * spacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The +1 keeps every avatar above the overflow counter at zIndex 0, so the counter tucks
        // under the last visible avatar. In the five-member, limit-3 case the z indices are 6, 5
        // and 4.
        indexedAvatarData.forEach { (member, zIndex) ->
            ClippingAvatar(
                modifier = Modifier.zIndex(zIndex + 1f),
                showBadge = member.isOnline,
                color = color,
                spacing = spacing,
                overlap = overlap,
            ) {
                // this is the BoxWithConstraintsScope the content lambda runs in; avatarGroupItem
                // applies avatarFn to it and returns the URL for member.
                avatarGroupItem(avatarFn, member, this)
            }
        }
        if (limit != null) {
            // Capped at 99, so the label is at most "+99". Five members with limit 3 give 2; a
            // limit at or above the list size gives zero or less, and no counter is drawn.
            val extraParts = minOf(participants.size - limit, 99)
            if (extraParts > 0) {
                AvatarWithBadge(
                    modifier = Modifier.zIndex(0f),
                    color = color,
                    spacing = spacing,
                    overlap = overlap,
                    content = { OverflowCounter(extraParts) }
                )
            }
        }
    }
}

/** A clipped avatar's content: [avatarFn] for [member] in the avatar's box. */
@Composable
fun avatarGroupItem(
    avatarFn: @Composable BoxWithConstraintsScope.(ChatMember) -> Any?,
    member: ChatMember,
    scope: BoxWithConstraintsScope,
): Any? = avatarFn(scope, member)

/**
 * Converts the box's maximum Dp size to pixels, so denser screens ask for larger image versions.
 * Returns null when the member has no avatar or findVersionAtLeast yields no version.
 */
@Composable
fun BoxWithConstraintsScope.avatarContent(member: ChatMember): String? {
    val density = LocalDensity.current
    val image: Image? = member.avatar
    // Unbounded constraints give an infinite maxWidth, which converts to an infinite pixel width.
    val containerWidthPx = with(density) { maxWidth.toPx() }
    val containerHeightPx = with(density) { maxHeight.toPx() }
    val minTargetImage: ImageVersion? = image?.findVersionAtLeast(
        containerWidthPx,
        containerHeightPx
    )
    return minTargetImage?.url
}

/**
 * Fills the padded inner box of AvatarWithBadge, so it takes an avatar's diameter. The colours
 * swap the usual pairing: translucent text colour behind, background colour for the digits.
 */
@Composable
fun OverflowCounter(count: Int) {
    Box(
        modifier = Modifier
            .background(
                textColor.copy(alpha = 0.4f), CircleShape
            )
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            "+$count",
            color = backgroundColor,
            fontWeight = FontWeight.Bold,
            style = TextStyleTokens.titleLargeStyle(LocalTextStyle.current)
        )
    }
}

/**
 * Online members get a solid green dot as the badge; for the others null is passed, which leaves
 * the badge box empty.
 */
@Composable
private fun ClippingAvatar(
    modifier: Modifier = Modifier,
    showBadge: Boolean,
    color: Color,
    spacing: Dp,
    overlap: Dp,
    content: @Composable BoxWithConstraintsScope.() -> Any?
) {
    AvatarWithBadge(
        modifier = modifier,
        color = color,
        spacing = spacing,
        overlap = overlap,
        content = { roundedUserAvatar(spacing, content) },
        extraContent = if (showBadge) {
            { Box(Modifier.fillMaxSize().background(Color.Green, CircleShape)) }
        } else {
            null
        }
    )
}

/**
 * Two layers in one centred box: the clipped content circle, then the badge box, which is drawn
 * after it and so sits on top.
 */
@Composable
private fun AvatarWithBadge(
    modifier: Modifier = Modifier,
    color: Color,
    spacing: Dp,
    overlap: Dp,
    content: @Composable () -> Unit,
    extraContent: (@Composable () -> Unit)? = null
) {
    // With spacing 40.dp and overlap 2.dp the slot is 44.dp square. The inner circle pads its
    // content by 2.dp, leaving a 2.dp ring in color. The badge box is 13.2.dp and is shifted 2.dp
    // in from the bottom-end corner.
    Box(
        modifier = modifier
            .size(spacing + 2 * overlap)
            .wrapContentSize(),
        contentAlignment = Alignment.Center
    ) {
        // Clipping before the background makes the fill round. Padding after the background leaves
        // the coloured band as a ring around the content.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(color)
                .padding(overlap)
        ) { content() }
        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .offset(x = -overlap, y = -overlap)
                .size(spacing * 0.33f)
        ) { extraContent?.invoke() }
    }
}

/**
 * Draws the tick icon filling its box, with no content description for accessibility services.
 */
@Composable
private fun AvatarGroupContent() {
    Image(
        imageVector = Icons.tickIcon,
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
    )
}

/**
 * [ClippingAvatar] as its restart lambda calls it: [changed] is the caller's flags, and a set bit 0
 * of [default] means the modifier was left to its default.
 */
@Composable
@JvmName("clippingAvatar")
fun clippingAvatar(
    modifier: Modifier,
    showBadge: Boolean,
    color: Color,
    spacing: Dp,
    overlap: Dp,
    content: @Composable BoxWithConstraintsScope.() -> Any?,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = ClippingAvatar(if (default and 1 != 0) Modifier else modifier, showBadge, color, spacing, overlap, content)

/**
 * [AvatarWithBadge] as its restart lambda calls it: bit 0 of [default] set means the modifier was
 * left to its default, bit 5 the extra content.
 */
@Composable
@JvmName("avatarWithBadge")
fun avatarWithBadge(
    modifier: Modifier,
    color: Color,
    spacing: Dp,
    overlap: Dp,
    content: @Composable () -> Unit,
    extraContent: (@Composable () -> Unit)?,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = AvatarWithBadge(
    if (default and 1 != 0) Modifier else modifier,
    color,
    spacing,
    overlap,
    content,
    if (default and 32 != 0) null else extraContent,
)

/** The avatar a [ClippingAvatar] draws: [content]'s image, clipped to a circle of [spacing]. */
@Composable
@JvmName("roundedUserAvatar")
fun roundedUserAvatar(spacing: Dp, content: @Composable BoxWithConstraintsScope.() -> Any?) {
            // content is passed as the image model, so UserAvatar receives the lambda that
            // resolves the URL, not the URL itself.
            UserAvatar(
                modifier = Modifier
                    .clip(CircleShape)
                    .size(spacing),
                imageModel = content,
            )
}

/**
 * [AvatarGroup] as its restart lambda calls it: a set bit of [default] means that argument was left
 * to its default (bit 0 the modifier, bit 4 the limit, bit 5 the colour).
 */
@Composable
@JvmName("avatarGroupFromParams")
fun avatarGroupFromParams(
    modifier: Modifier,
    participants: ImmutableList<ChatMember>,
    spacing: Dp,
    overlap: Dp,
    limit: Int?,
    color: Color,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = AvatarGroup(
    if (default and 1 != 0) Modifier else modifier,
    participants,
    spacing,
    overlap,
    if (default and 16 != 0) null else limit,
    if (default and 32 != 0) backgroundColor else color,
)
