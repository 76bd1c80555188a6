/*
 * Draws a pill-shaped chip: a row holding an optional leading slot, a text label and a trailing
 * slot that appears only on removable chips. Two theme colors are swapped by `removable`, so a
 * removable chip is filled in the text color, while any other chip has an outline on the theme
 * background. When the chip is disabled, both colors are drawn at half alpha. Both slots read
 * their tint from `LocalContentColor`. `chipWrapper` turns a bitmask of defaulted arguments back
 * into `chip`'s default values.
 */
@file:JvmName("ChipKt")

package uk.co.valroro.compose.molecule

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.runtime.backgroundColor
import uk.co.valroro.compose.runtime.textColor
import uk.co.valroro.compose.semantics.testTagAsResourceId

@Composable
fun chip(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    removable: Boolean = false,
    leadingSlot: (@Composable () -> Unit)? = null,
    trailingSlot: (@Composable () -> Unit)? = null
) {
    // Calculate alpha based on enabled state
    val alpha = if (enabled) 1f else 0.5f

    // Determine colors based on removable state
    val backgroundColor = if (removable) {
        // The chip is inverted when removable, so the theme text color becomes the fill; with
        // `enabled` false it is drawn at alpha 0.5.
        textColor.copy(alpha = alpha)
    } else {
        // The full path is needed because the local `backgroundColor` declared here has the same
        // name as the imported theme value.
        uk.co.valroro.compose.runtime.backgroundColor.copy(alpha = alpha)
    }

    val contentColor = if (removable) {
        // Here the local `backgroundColor` is in scope, so only the full path reaches the theme
        // value rather than the chip's fill.
        uk.co.valroro.compose.runtime.backgroundColor.copy(alpha = alpha)
    } else {
        textColor.copy(alpha = alpha)
    }

    // Shape with fully rounded corners
    val shape = RoundedCornerShape(50)

    // The clip comes first so the caller's modifier is also cut to the pill. The border sits
    // before the background. Padding is last, so it insets only the content.
    Row(
        modifier = Modifier
            .clip(shape)
            .then(modifier)
            .then(
                if (!removable) {
                    // Only a non-removable chip gets the 1dp outline, drawn in its content color.
                    Modifier.border(
                        width = 1.dp,
                        color = contentColor,
                        shape = shape
                    )
                } else {
                    // The empty `Modifier` adds nothing to the chain.
                    Modifier
                }
            )
            .background(
                color = backgroundColor,
                shape = shape
            )
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Leading slot
        leadingSlot?.let { slot ->
            Box(
                modifier = Modifier.size(12.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Supplying the content color here lets slot content such as icons pick up the
                // chip's tint without being passed it.
                CompositionLocalProvider(
                    LocalContentColor provides contentColor
                ) {
                    slot()
                }
            }
        }

        // Text
        Text(
            text = text,
            color = contentColor,
            fontSize = TypeScaleTokens.textSize14
        )

        // Trailing slot, only shown for removable chips
        trailingSlot?.let { slot ->
            if (removable) {
                // The trailing box is 10dp, against 12dp for the leading one. Its "cancel" tag is
                // exposed as a resource id.
                Box(
                    modifier = Modifier.size(10.dp).testTagAsResourceId("cancel"),
                    contentAlignment = Alignment.TopStart
                ) {
                    CompositionLocalProvider(
                        LocalContentColor provides contentColor
                    ) {
                        slot()
                    }
                }
            }
        }
    }
}

/**
 * [chip] as its restart lambda calls it: [changed] is the caller's flags, and a set bit of
 * [default] (0 modifier, 2 enabled, 3 removable, 4 leadingSlot, 5 trailingSlot) means that argument
 * was left to its default.
 */
@Composable
fun chipWrapper(
    modifier: Modifier,
    text: String,
    enabled: Boolean,
    removable: Boolean,
    leadingSlot: (@Composable () -> Unit)?,
    trailingSlot: (@Composable () -> Unit)?,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = chip(
    if (default and 1 != 0) Modifier else modifier,
    text,
    if (default and 4 != 0) true else enabled,
    if (default and 8 != 0) false else removable,
    if (default and 16 != 0) null else leadingSlot,
    if (default and 32 != 0) null else trailingSlot,
)
