/*
 * Builds a filled speech-bubble vector with a horizontal bar cut through its middle, and keeps it
 * in a private top-level field. The getter is the only code that reads or writes that field. The
 * first read runs the ImageVector builder and stores the result, and reads after that return the
 * stored instance without rebuilding the path.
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

public val IcBubbleMinusFilled: ImageVector
    get() {
        if (_icBubbleMinusFilled != null) {
            // The field is a mutable top-level var, so Kotlin cannot smart-cast it after the null
            // check, and the non-null assertion is needed.
            return _icBubbleMinusFilled!!
        }
        // Viewport and default size are both 17 by 18, so one path unit is one dp at default size;
        // drawn 34 dp wide, each unit becomes 2 dp.
        _icBubbleMinusFilled = Builder(name = "IcBubbleMinusFilled", defaultWidth = 17.0.dp,
                defaultHeight = 18.0.dp, viewportWidth = 17.0f, viewportHeight = 18.0f).apply {
            // Stroke is null, so the width, cap, join and miter arguments change nothing; only the
            // solid black NonZero fill is drawn.
            path(fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The outline starts on the right edge and runs over the top and down the left
                // side. It passes the tail near the bottom-left corner, then comes back along the
                // bottom.
                moveTo(16.8998f, 7.70028f)
                curveTo(16.5998f, 5.90029f, 15.6998f, 4.25029f, 14.3498f, 3.05029f)
                curveTo(12.9498f, 1.8003f, 11.1998f, 1.1003f, 9.34979f, 1.0003f)
                curveTo(7.14979f, 0.900299f, 5.09979f, 1.6503f, 3.49979f, 3.15029f)
                curveTo(1.99979f, 4.55029f, 1.09979f, 6.50029f, 0.999793f, 8.60028f)
                curveTo(0.949793f, 10.1503f, 1.29979f, 11.6503f, 2.09979f, 12.9503f)
                curveTo(2.09979f, 12.9503f, 2.09979f, 13.0003f, 2.14979f, 13.0003f)
                verticalLineTo(13.0503f)
                curveTo(2.19979f, 13.1003f, 2.19979f, 13.2003f, 2.19979f, 13.3003f)
                lineTo(1.44979f, 15.7003f)
                curveTo(1.39979f, 15.8003f, 1.39979f, 15.9003f, 1.39979f, 15.9503f)
                curveTo(1.39979f, 16.2003f, 1.44979f, 16.4503f, 1.64979f, 16.6003f)
                curveTo(1.79979f, 16.8003f, 2.04979f, 16.9003f, 2.29979f, 16.9003f)
                curveTo(2.44979f, 16.9003f, 2.54979f, 16.9003f, 2.69979f, 16.8503f)
                lineTo(5.14979f, 16.1003f)
                horizontalLineTo(5.19979f)
                curveTo(5.24979f, 16.1003f, 5.34979f, 16.0503f, 5.39979f, 16.0503f)
                curveTo(5.44979f, 16.0503f, 5.54979f, 16.0503f, 5.59979f, 16.1003f)
                curveTo(5.64979f, 16.1503f, 6.14979f, 16.3503f, 6.69979f, 16.5503f)
                curveTo(7.14979f, 16.7003f, 8.09979f, 16.9503f, 8.84979f, 17.0003f)
                curveTo(10.9998f, 17.1003f, 12.9998f, 16.3503f, 14.5498f, 14.9003f)
                curveTo(15.9998f, 13.4503f, 16.8998f, 11.5003f, 16.9998f, 9.35028f)
                curveTo(16.9998f, 8.80028f, 16.9998f, 8.25028f, 16.8998f, 7.70028f)
                close()
                // The bar spans x 5.6 to 12.4 and y 8.4 to 9.6, with half-round ends of radius
                // 0.6. It turns in the opposite direction to the outline, so the NonZero rule cuts
                // it out as a hole.
                moveTo(12.3998f, 9.60028f)
                horizontalLineTo(5.59979f)
                curveTo(5.24979f, 9.60028f, 4.99979f, 9.35028f, 4.99979f, 9.00028f)
                curveTo(4.99979f, 8.65028f, 5.24979f, 8.40028f, 5.59979f, 8.40028f)
                horizontalLineTo(12.3998f)
                curveTo(12.7498f, 8.40028f, 12.9998f, 8.65028f, 12.9998f, 9.00028f)
                curveTo(12.9998f, 9.35028f, 12.7498f, 9.60028f, 12.3998f, 9.60028f)
                close()
            }
        }
        .build()
        return _icBubbleMinusFilled!!
    }

/**
 * Null until the getter first runs, then holds the built vector.
 */
private var _icBubbleMinusFilled: ImageVector? = null
