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

/**
 * Disabled chips draw everything at half alpha. Removable chips are filled with the text color,
 * and non-removable ones are outlined on the background color.
 */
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
        textColor.copy(alpha = alpha)
    } else {
        uk.co.valroro.compose.runtime.backgroundColor.copy(alpha = alpha)
    }

    // Content always takes the opposite color to the background, so text and icons keep their
    // contrast in both styles.
    val contentColor = if (removable) {
        uk.co.valroro.compose.runtime.backgroundColor.copy(alpha = alpha)
    } else {
        textColor.copy(alpha = alpha)
    }

    // Shape with fully rounded corners
    val shape = RoundedCornerShape(50)

    // The clip comes before the caller's modifier, so anything it adds, such as a click ripple,
    // stays inside the rounded shape.
    Row(
        modifier = Modifier
            .clip(shape)
            .then(modifier)
            .then(
                if (!removable) {
                    // The border uses the content color. Removable chips are already filled, so
                    // they get no outline.
                    Modifier.border(
                        width = 1.dp,
                        color = contentColor,
                        shape = shape
                    )
                } else {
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
                // Slot content picks up the chip's content color, alpha included, through
                // LocalContentColor.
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
                // A trailing slot on a non-removable chip is never drawn. The "cancel" tag lets
                // tests find it.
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
