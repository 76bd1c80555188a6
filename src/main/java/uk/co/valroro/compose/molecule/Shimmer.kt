/*
 * Paints a two-color gradient that slides horizontally behind an element without end. An infinite
 * transition drives a fraction from 0 to 1 every durationMillis and then restarts, and the
 * gradient's endpoints are placed from that fraction and the element's width. The width comes from
 * a remembered state that onGloballyPositioned fills through onPlaced after layout, so the first
 * frames use a fallback width and later ones use the measured width.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.runtime.MutableState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import uk.co.valroro.compose.runtime.accentColor
import uk.co.valroro.compose.runtime.backgroundColor

@Composable
fun Modifier.shimmerEffect(
    durationMillis: Int = 1000,
    color1: Color = accentColor,
    color2: Color = backgroundColor
): Modifier {

    val sizeState = remember { mutableStateOf(IntSize.Zero) }
    val size by sizeState
    val transition = rememberInfiniteTransition(label = "shimmer")
    // The gradient always spans three widths and moves left by two widths per cycle: with width
    // 100, fraction 0 gives start 0 and end 300, fraction 0.5 gives -100 and 200, and fraction 1
    // gives -200 and 100.
    val fraction by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = durationMillis, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "shimmer_fraction"
    )

    // Fall back to a fixed width until the first layout pass reports a size.
    val width = size.width.toFloat().takeIf { it > 0f } ?: 1000f
    // Slide the repeating gradient across the element as the fraction advances.
    return background(
        Brush.linearGradient(
            colors = listOf(color1, color2, color1, color2),
            start = Offset(-fraction * 2f * width, 0f),
            end = Offset((3 - fraction * 2f) * width, 0f)
        )
    ).onGloballyPositioned { onPlaced(sizeState, it) }
}

/** Records the element's laid-out size for [shimmerEffect]; its layout callback and that callback's dispatcher call it. */
fun onPlaced(size: MutableState<IntSize>, coordinates: LayoutCoordinates) {
    size.value = coordinates.size
}
