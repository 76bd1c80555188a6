package uk.co.valroro.compose.organism

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.molecule.RemoteImage
import uk.co.valroro.compose.molecule.Text

/**
 * A badge: its icon, tinted with the content colour, followed by its name on one line.
 */
@Composable
fun Badge(
    modifier: Modifier = Modifier,
    iconUrl: String?,
    label: String,
) {
    val tint = LocalContentColor.current
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (iconUrl != null) {
            RemoteImage(
                modifier = Modifier.size(16.dp),
                imageModel = remember(iconUrl) { { badgeFromText(iconUrl) } },
                success = { painter -> tintedImage(tint, this, painter) },
            )
        }
        Text(text = label, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/** The image model of a badge icon: its URL. */
fun badgeFromText(iconUrl: String): Any = iconUrl

/** The loaded badge icon, filling its box, tinted with [color]. */
@Composable
@JvmName("tintedImage")
fun tintedImage(color: Color, scope: BoxScope, painter: Painter) = with(scope) {
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.fillMaxSize().align(Alignment.Center),
        colorFilter = ColorFilter.tint(color),
    )
}

/** [Badge] of a [BadgeData]. */
@Composable
fun badgeFromData(
    modifier: Modifier = Modifier,
    data: BadgeData,
) = Badge(modifier, data.iconUrl, data.name)

/**
 * [badgeFromData] as its restart lambda calls it: [changed] is the caller's flags, and a set bit 0
 * of [default] means the modifier was left to its default.
 */
@Composable
fun badgeData(modifier: Modifier, data: BadgeData, @Suppress("UNUSED_PARAMETER") changed: Int, default: Int) =
    badgeFromData(if (default and 1 != 0) Modifier else modifier, data)
