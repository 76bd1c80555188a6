/*
 * Holds one composable lambda that draws a given Painter as a decorative image inside a BoxScope.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

internal object ComposableSingletonsDynamicLogo {
    /**
     * Fills the box and scales the painter to the box height, centred, so a wide image is trimmed
     * at the sides; the null description keeps it out of accessibility.
     */
    val `lambda--2145337393`: @Composable BoxScope.(Painter) -> Unit = { painter: Painter ->
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            alignment = Alignment.Center,
            contentScale = ContentScale.FillHeight,
        )
    }
}
