/*
 * Lays out single-line list rows as a horizontal Row with 16dp padding and 8dp gaps, centred
 * vertically. ListItem is the base, with optional leading and trailing slots on either side of a
 * text that takes the remaining width. ListItemWithAvatar fills the leading slot through
 * rowContent with a 56dp avatar. UserListItem builds its own row: an avatar, then a name over an
 * optional subtitle. Each Recomposed function calls its public composable again, replacing every
 * argument whose default bit is set with that parameter's default.
 */
package uk.co.valroro.compose.organism

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.runtime.textColor

/**
 * A row holding an optional leading slot, then the text, then an optional trailing slot. Both
 * slots run inside the RowScope, so they can use weight or align themselves.
 */
@Composable
public fun ListItem(
    modifier: Modifier = Modifier,
    text: String,
    first: (@Composable RowScope.() -> Unit)? = null,
    second: (@Composable RowScope.() -> Unit)? = null,
) {
    Row(
        modifier = modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null slot emits nothing, so spacedBy adds no gap for it, and gaps fall only between
        // children that are actually emitted.
        first?.invoke(this)

        // weight(1f) measures the slots first and gives the text whatever width is left. On a
        // 360dp-wide row, 328dp remains inside the padding; a 56dp leading item, a 24dp trailing
        // item and two 8dp gaps leave 232dp for the text. Longer text is cut with an ellipsis on
        // its one line rather than pushing the trailing slot out.
        Text(
            text = text,
            color = textColor,
            fontSize = TypeScaleTokens.textSize18,
            fontWeight = FontWeight.Normal,
            lineHeight = 27.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier.weight(1f),
        )

        second?.invoke(this)
    }
}

/**
 * [ListItem] as its restart lambda calls it: [changed] is the caller's flags, and a set bit of
 * [default] (0 modifier, 2 first, 3 second) means that argument was left to its default.
 */
@Composable
public fun recomposeListItem(
    modifier: Modifier,
    text: String,
    first: (@Composable RowScope.() -> Unit)?,
    second: (@Composable RowScope.() -> Unit)?,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = ListItem(
    if (default and 1 != 0) Modifier else modifier,
    text,
    if (default and 4 != 0) null else first,
    if (default and 8 != 0) null else second,
)

/**
 * The avatar is placed in every case: showAvatar is only passed on as withIcon, and trailing
 * becomes ListItem's second slot unchanged.
 */
@Composable
public fun ListItemWithAvatar(
    modifier: Modifier = Modifier,
    displayName: String,
    showAvatar: Boolean,
    avatarModel: @Composable BoxWithConstraintsScope.() -> Any?,
    trailing: (@Composable RowScope.() -> Unit)? = null
) {
    ListItem(
        text = displayName,
        modifier = modifier,
        first = { rowContent(showAvatar, avatarModel, this) },
        second = trailing
    )
}

/**
 * [ListItemWithAvatar] as its restart lambda calls it: [changed] is the caller's flags, and a set
 * bit of [default] (0 modifier, 4 trailing) means that argument was left to its default.
 */
@Composable
@JvmName("ListItemWithAvatarRecomposed")
public fun ListItemWithAvatarRecomposed(
    modifier: Modifier,
    displayName: String,
    showAvatar: Boolean,
    avatarModel: @Composable BoxWithConstraintsScope.() -> Any?,
    trailing: (@Composable RowScope.() -> Unit)?,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = ListItemWithAvatar(
    if (default and 1 != 0) Modifier else modifier,
    displayName,
    showAvatar,
    avatarModel,
    if (default and 16 != 0) null else trailing,
)

/** [ListItemWithAvatar]'s leading slot: the avatar at 56dp, with the tick when [showAvatar]. */
@Composable
public fun rowContent(
    showAvatar: Boolean,
    avatarModel: @Composable BoxWithConstraintsScope.() -> Any?,
    @Suppress("UNUSED_PARAMETER") scope: RowScope,
) {
    VerifiedUserAvatar(
        imageModel = avatarModel,
        withIcon = showAvatar,
        modifier = Modifier.size(56.dp),
    )
}

/**
 * A user row: the avatar at 56dp, then the name over an optional subtitle, each on one line.
 */
@Composable
public fun UserListItem(
    modifier: Modifier = Modifier,
    name: String,
    subtitle: String?,
    imageUrl: @Composable BoxWithConstraintsScope.() -> Any?,
) {
    Row(
        modifier = modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        UserAvatar(Modifier.size(56.dp), imageUrl)
        // weight(1f) gives the text block the width left after the 56dp avatar and the 8dp gap, so
        // both lines ellipsize inside it.
        Column(Modifier.weight(1f)) {
            Text(
                text = name,
                color = textColor,
                fontSize = TypeScaleTokens.textSize18,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // Only a null subtitle drops the second line, leaving the name as the Column's sole
            // child.
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = textColor,
                    fontSize = TypeScaleTokens.textSize14,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}
