/*
 * Draws the timestamp for the user's own chat messages in two layouts: a row with the text
 * followed by a small clock icon, or a single end-aligned text. Both layouts take their color from
 * the ambient textColor and use the same type size and 18.2sp line height, so the two look alike.
 * The two @JvmStatic functions forward to the matching draw function and use the default Modifier
 * only when bit 0 of default is set. For example, default = 1 drops the passed modifier, while
 * default = 0 keeps it; changed is never read.
 */
package uk.co.valroro.feature.message.ui.chat

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.Icon
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.runtime.textColor

internal object SelfMessageTimestamp {

    /**
     * The caller's modifier goes on the Row, not on the text or the icon, so padding or alignment
     * applies to the pair as one unit.
     */
    @Composable
    fun drawTimestampRow(modifier: Modifier = Modifier, text: String) {
        // The color is read once here so the text and the icon tint always match.
        val color = textColor
        Row(modifier, verticalAlignment = Alignment.CenterVertically) {
            // The 4dp end padding is the only gap between the text and the clock icon.
            Text(
                text = text,
                modifier = Modifier.padding(end = 4.dp),
                color = color,
                fontSize = TypeScaleTokens.textSize14,
                lineHeight = 18.2.sp,
            )
            // The null content description leaves the icon out of accessibility output, so only
            // the text is announced.
            Icon(
                imageVector = Icons.clockIcon,
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = color,
            )
        }
    }

    @Composable
    fun drawTimestampText(modifier: Modifier = Modifier, text: String) {
        // The modifier goes straight to the text, and TextAlign.End pushes the text right when the
        // modifier makes it wider than its content.
        Text(
            text = text,
            modifier = modifier,
            color = textColor,
            fontSize = TypeScaleTokens.textSize14,
            textAlign = TextAlign.End,
            lineHeight = 18.2.sp,
        )
    }

    /** [drawTimestampText] as its restart lambda calls it; a set bit 0 of [default] means the default modifier. */
    @JvmStatic
    @Composable
    fun showTimestampText(
        timestamp: SelfMessageTimestamp,
        modifier: Modifier,
        text: String,
        @Suppress("UNUSED_PARAMETER") changed: Int,
        default: Int,
    ) = timestamp.drawTimestampText(if (default and 1 != 0) Modifier else modifier, text)

    /** [drawTimestampRow] as its restart lambda calls it; a set bit 0 of [default] means the default modifier. */
    @JvmStatic
    @Composable
    fun showTimestampRow(
        timestamp: SelfMessageTimestamp,
        modifier: Modifier,
        text: String,
        @Suppress("UNUSED_PARAMETER") changed: Int,
        default: Int,
    ) = timestamp.drawTimestampRow(if (default and 1 != 0) Modifier else modifier, text)
}
