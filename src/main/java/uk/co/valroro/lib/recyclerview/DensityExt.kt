package uk.co.valroro.lib.recyclerview

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/** This many dp in pixels, rounded. */
internal fun Int.toPx(density: Density): Int = with(density) { this@toPx.dp.roundToPx() }
