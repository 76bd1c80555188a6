/*
 * Builds a filled speech-bubble vector with three round dots cut out of it, and keeps it in a
 * private top-level field. The getter builds the path on first read and stores it in that field.
 * Later reads return the stored instance. Each dot is traced in the opposite turning direction to
 * the bubble outline, and that choice of direction is what makes the dots show as holes.
 */
package uk.co.valroro.compose.atom.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val IcBubbleMoreFilled: ImageVector
    get() {
        if (_icBubbleMoreFilled != null) {
            // A mutable top-level var cannot be smart-cast after the null check, which is why the
            // non-null assertion is used.
            return _icBubbleMoreFilled!!
        }
        // The 17 by 16 viewport matches the dp size, so one path unit is one dp at default size.
        _icBubbleMoreFilled = Builder(name = "IcBubbleMoreFilled", defaultWidth = 17.0.dp,
                defaultHeight = 16.0.dp, viewportWidth = 17.0f, viewportHeight = 16.0f).apply {
            // With a null stroke, the stroke width, cap, join and miter have no visible effect;
            // only the black NonZero fill is drawn.
            path(fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The outline runs from the right edge over the top and down the left side. It
                // reaches the tail tip near (1.59, 16) at the bottom-left, then returns along the
                // bottom to the start.
                moveTo(15.8301f, 6.22998f)
                curveTo(15.0601f, 2.62f, 11.7701f, 0.0f, 7.99008f, 0.0f)
                curveTo(5.8201f, 0.0f, 3.78012f, 0.840027f, 2.27011f, 2.35999f)
                curveTo(0.80008f, 3.83002f, -0.00991812f, 5.78003f, 9.16784e-05f, 7.83002f)
                curveTo(9.16784e-05f, 9.34003f, 0.440094f, 10.81f, 1.29007f, 12.09f)
                curveTo(1.31009f, 12.12f, 1.33011f, 12.16f, 1.35007f, 12.18f)
                curveTo(1.40012f, 12.28f, 1.42007f, 12.34f, 1.43008f, 12.37f)
                lineTo(0.740082f, 14.88f)
                curveTo(0.720062f, 14.95f, 0.700104f, 15.03f, 0.690094f, 15.15f)
                curveTo(0.690094f, 15.62f, 1.0701f, 16.0f, 1.59012f, 16.0f)
                curveTo(1.7001f, 15.99f, 1.81009f, 15.96f, 1.8801f, 15.93f)
                lineTo(4.35007f, 15.03f)
                curveTo(4.49008f, 14.97f, 4.66006f, 14.97f, 4.81009f, 15.03f)
                curveTo(4.94009f, 15.08f, 5.4501f, 15.27f, 5.9501f, 15.41f)
                curveTo(6.41006f, 15.54f, 7.37009f, 15.73f, 8.12009f, 15.73f)
                curveTo(12.4701f, 15.73f, 16.0001f, 12.19f, 16.0001f, 7.84003f)
                curveTo(16.0001f, 7.29999f, 15.9401f, 6.76001f, 15.8301f, 6.22998f)
                close()
                // Each dot is four curves around its centre. This one runs from its bottom point
                // (4.54, 9.1) to (3.43, 8.0), (4.54, 6.9) and (5.64, 8.0), making a circle of
                // radius about 1.1.
                moveTo(4.54007f, 9.09998f)
                curveTo(3.93008f, 9.09998f, 3.43008f, 8.60999f, 3.43008f, 8.0f)
                curveTo(3.43008f, 7.39001f, 3.93008f, 6.90002f, 4.54007f, 6.90002f)
                curveTo(5.15012f, 6.90002f, 5.64011f, 7.39001f, 5.64011f, 8.0f)
                curveTo(5.64011f, 8.60999f, 5.15012f, 9.09998f, 4.54007f, 9.09998f)
                close()
                // The dots lie on y 8.0 with centres at x 4.54, 8.0 and 11.46, about 3.46 apart.
                // All three wind opposite to the outline, so under NonZero the fill count inside
                // each drops to zero and they stay as holes.
                moveTo(8.00009f, 9.09998f)
                curveTo(7.39011f, 9.09998f, 6.90012f, 8.60999f, 6.90012f, 8.0f)
                curveTo(6.90012f, 7.39001f, 7.39011f, 6.90002f, 8.00009f, 6.90002f)
                curveTo(8.61008f, 6.90002f, 9.10007f, 7.39001f, 9.10007f, 8.0f)
                curveTo(9.10007f, 8.60999f, 8.61008f, 9.09998f, 8.00009f, 9.09998f)
                close()
                moveTo(11.4601f, 9.09998f)
                curveTo(10.8501f, 9.09998f, 10.3601f, 8.60999f, 10.3601f, 8.0f)
                curveTo(10.3601f, 7.39001f, 10.8501f, 6.90002f, 11.4601f, 6.90002f)
                curveTo(12.0701f, 6.90002f, 12.5701f, 7.39001f, 12.5701f, 8.0f)
                curveTo(12.5701f, 8.60999f, 12.0701f, 9.09998f, 11.4601f, 9.09998f)
                close()
            }
        }
        .build()
        return _icBubbleMoreFilled!!
    }

/**
 * Null until the getter first builds the vector, then reused by every later read.
 */
private var _icBubbleMoreFilled: ImageVector? = null
