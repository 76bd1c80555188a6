package uk.co.valroro.lib.pageelement

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Size of a row's primary image: a rectangle (e.g. a thumbnail) or a group's square avatar. */
enum class ImageDimension(val width: Dp, val height: Dp) {
    RECT(64.dp, 48.dp),
    GROUP(48.dp, 48.dp)
}
