/*
 * Thin Compose wrappers over Material3 `Icon`. The two `Icon` overloads forward to `IconPainter`
 * or `IconVector`, which draw through Material3 `Icon`; a vector is first turned into a remembered
 * painter. Every entry point defaults its tint to the ambient content color.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter

/**
 * Reading `.current` in the default tint means icons follow the nearest provider, such as the
 * content color `IconButton` supplies.
 */
val localContentColor: ProvidableCompositionLocal<Color> = LocalContentColor

@Composable
fun IconPainter(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = localContentColor.current
) {
    // Kotlin ranks explicit imports above same-package declarations, so this resolves to Material3
    // `Icon` rather than recursing into this file's overloads.
    Icon(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint
    )
}

@Composable
fun IconVector(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = localContentColor.current
) {
    // `rememberVectorPainter` keeps one painter across recompositions for the same vector, instead
    // of rebuilding it each frame.
    Icon(
        painter = rememberVectorPainter(imageVector),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint
    )
}

@Composable
fun Icon(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = localContentColor.current
) {
    IconVector(imageVector, contentDescription, modifier, tint)
}

@Composable
fun Icon(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = localContentColor.current
) {
    IconPainter(painter, contentDescription, modifier, tint)
}
