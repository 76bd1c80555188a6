/*
 * Draws a Material 3 floating action button with this package's default colors and a fixed
 * elevation, passing the other arguments through unchanged.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

@Composable
fun FloatingActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = CircleShape,
    containerColor: Color = FloatingActionButtonDefaults.containerColor(),
    contentColor: Color = FloatingActionButtonDefaults.contentColor(),
    interactionSource: MutableInteractionSource? = null,
    content: @Composable () -> Unit
) {
    // Elevation is not a parameter, so every button from here uses the bottom app bar elevation.
    val elevation = androidx.compose.material3.FloatingActionButtonDefaults.bottomAppBarFabElevation()

    // Fully qualified so the call reaches Material 3 instead of this same-named function.
    androidx.compose.material3.FloatingActionButton(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        containerColor = containerColor,
        contentColor = contentColor,
        elevation = elevation,
        interactionSource = interactionSource,
        content = content
    )
}
