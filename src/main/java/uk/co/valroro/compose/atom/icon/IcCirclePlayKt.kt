/*
 * Builds a 24 by 24 dp white circled play icon as a Compose ImageVector on the first read of
 * IcCirclePlay and returns that stored instance on every later read. When the private backing
 * field is null, the getter runs the Builder, adds one group holding a ring path and a rounded
 * triangle path, then builds and stores the vector.
 */
package uk.co.valroro.compose.atom.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val IcCirclePlay: ImageVector
    get(): ImageVector {
        if (_iconCirclePlay != null) {
            return _iconCirclePlay!!
        }
        _iconCirclePlay = Builder(name = "CirclePlay", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            group {
                // EvenOdd lets the second, inner circle punch a hole in the first whichever way
                // each contour winds: a point such as (12, 1) lies inside the outer contour only
                // and is filled, while (12, 12) lies inside both and stays empty.
                path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = EvenOdd) {
                    // The four curves pass through (0, 12), (12, 0), (24, 12) and (12, 24), an
                    // outer circle of radius 12 about the centre.
                    moveTo(0.0f, 12.0f)
                    curveTo(0.0f, 5.375f, 5.375f, 0.0f, 12.0f, 0.0f)
                    curveTo(18.625f, 0.0f, 24.0f, 5.375f, 24.0f, 12.0f)
                    curveTo(24.0f, 18.625f, 18.625f, 24.0f, 12.0f, 24.0f)
                    curveTo(5.375f, 24.0f, 0.0f, 18.625f, 0.0f, 12.0f)
                    close()
                    // Inner circle of radius 10.154 about the same centre, leaving a ring 1.846
                    // units thick.
                    moveTo(12.0f, 1.846f)
                    curveTo(6.394f, 1.846f, 1.846f, 6.394f, 1.846f, 12.0f)
                    curveTo(1.846f, 17.606f, 6.394f, 22.154f, 12.0f, 22.154f)
                    curveTo(17.606f, 22.154f, 22.154f, 17.606f, 22.154f, 12.0f)
                    curveTo(22.154f, 6.394f, 17.606f, 1.846f, 12.0f, 1.846f)
                    close()
                }
                // The triangle is its own path, so it is painted over the empty middle of the ring
                // under its own NonZero rule; its flat side runs along x = 9 from y 8.11 to 15.89
                // and its rounded tip reaches (16.5, 12).
                path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = NonZero) {
                    moveTo(9.9f, 16.414f)
                    lineTo(16.212f, 12.523f)
                    curveTo(16.3f, 12.469f, 16.373f, 12.392f, 16.423f, 12.3f)
                    curveTo(16.473f, 12.208f, 16.5f, 12.105f, 16.5f, 12.0f)
                    curveTo(16.5f, 11.895f, 16.473f, 11.792f, 16.423f, 11.7f)
                    curveTo(16.373f, 11.608f, 16.3f, 11.531f, 16.212f, 11.477f)
                    lineTo(9.9f, 7.586f)
                    curveTo(9.81f, 7.531f, 9.706f, 7.501f, 9.601f, 7.5f)
                    curveTo(9.495f, 7.499f, 9.392f, 7.526f, 9.3f, 7.58f)
                    curveTo(9.208f, 7.633f, 9.132f, 7.71f, 9.08f, 7.803f)
                    curveTo(9.027f, 7.897f, 8.999f, 8.002f, 9.0f, 8.11f)
                    verticalLineTo(15.89f)
                    curveTo(8.999f, 15.998f, 9.027f, 16.103f, 9.08f, 16.197f)
                    curveTo(9.132f, 16.29f, 9.208f, 16.367f, 9.3f, 16.42f)
                    curveTo(9.392f, 16.474f, 9.495f, 16.501f, 9.601f, 16.5f)
                    curveTo(9.706f, 16.499f, 9.81f, 16.469f, 9.9f, 16.414f)
                    close()
                }
            }
        }
        .build()
        return _iconCirclePlay!!
    }

private var _iconCirclePlay: ImageVector? = null
