/*
 * Holds four fixed corner radii in dp, kept in private constants and exposed through read-only
 * getters that return the same value on every call.
 */
package uk.co.valroro.compose.atom

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object RadiusTokens {
    private val SMALL_RADIUS = 5f.dp
    private val MEDIUM_RADIUS = 8f.dp
    private val LARGE_RADIUS = 12f.dp
    private val X_LARGE_RADIUS = 32f.dp

    val smallRadius: Dp get() = SMALL_RADIUS

    val mediumRadius: Dp get() = MEDIUM_RADIUS

    val largeRadius: Dp get() = LARGE_RADIUS

    val xLargeRadius: Dp get() = X_LARGE_RADIUS
}
