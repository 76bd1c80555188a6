/*
 * Fades composable content by using a brush's alpha as a mask over what the content has drawn.
 */
package uk.co.valroro.compose.graphics

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.graphicsLayer

/**
 * Offscreen compositing keeps DstIn blending inside this layer, so the mask cannot erase whatever
 * is drawn behind it.
 */
fun Modifier.fadingEdge(brush: Brush) =
    graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
        .drawWithContent { brush.drawFadingEdgeContent(this) }


/**
 * The content is drawn first and the brush second, because DstIn keeps existing pixels scaled by
 * the brush alpha. For example, a transparent-to-black gradient fades the content from invisible
 * to fully shown.
 */
fun Brush.drawFadingEdgeContent(scope: ContentDrawScope) = with(scope) {
    drawContent()
    drawRect(brush = this@drawFadingEdgeContent, blendMode = BlendMode.DstIn)
}
