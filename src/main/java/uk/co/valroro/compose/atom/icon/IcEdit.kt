/*
 * Builds a 24 by 24 dp vector image from one red-filled path and keeps it in a private file-level
 * variable. The getter builds the ImageVector on the first read and returns the stored instance on
 * later reads. The path has one outer contour and two inner ones, and their winding under the
 * NonZero rule decides which areas are painted.
 */
package uk.co.valroro.compose.atom.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val icEdit: ImageVector
    get() {
        // A null cache means nothing has been built yet, and nothing in this file resets the field
        // once it is set.
        if (_iCEdit != null) {
            return _iCEdit!!
        }
        // Viewport and default size are both 24, so one path unit equals one dp at the default
        // size. Changing only one of them rescales every coordinate below.
        _iCEdit = Builder(name = "IcEdit", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // Because stroke is null, only the fill is drawn and the stroke settings have no
            // visible effect. In screen coordinates the shoelace sums are about +459 for the outer
            // contour and about −226 and −35 for the two inner ones. The inner contours therefore
            // wind the other way, and NonZero cuts them out as holes. Reversing either inner
            // contour would fill its hole in.
            path(fill = SolidColor(Color.Red), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(1.519f, 24.0f)
                curveTo(1.063f, 24.0f, 0.759f, 23.848f, 0.456f, 23.544f)
                curveTo(0.152f, 23.241f, 0.0f, 22.785f, 0.0f, 22.329f)
                lineTo(0.152f, 19.443f)
                curveTo(0.152f, 18.532f, 0.608f, 17.62f, 1.215f, 17.013f)
                lineTo(17.316f, 0.759f)
                curveTo(17.772f, 0.304f, 18.532f, 0.0f, 19.291f, 0.0f)
                curveTo(20.051f, 0.0f, 20.81f, 0.304f, 21.266f, 0.759f)
                lineTo(23.089f, 2.582f)
                curveTo(23.696f, 3.19f, 24.0f, 3.797f, 24.0f, 4.557f)
                curveTo(24.0f, 5.316f, 23.696f, 6.076f, 23.089f, 6.532f)
                lineTo(6.987f, 22.785f)
                curveTo(6.38f, 23.392f, 5.468f, 23.848f, 4.557f, 23.848f)
                lineTo(1.519f, 24.0f)
                close()
                moveTo(2.278f, 17.924f)
                curveTo(1.823f, 18.38f, 1.671f, 18.835f, 1.671f, 19.443f)
                lineTo(1.519f, 22.481f)
                lineTo(4.557f, 22.329f)
                curveTo(5.165f, 22.329f, 5.62f, 22.025f, 6.076f, 21.722f)
                lineTo(19.595f, 8.203f)
                lineTo(15.797f, 4.557f)
                lineTo(2.278f, 17.924f)
                close()
                moveTo(19.291f, 1.519f)
                curveTo(18.987f, 1.519f, 18.532f, 1.671f, 18.38f, 1.975f)
                lineTo(16.709f, 3.494f)
                lineTo(20.354f, 7.139f)
                lineTo(22.025f, 5.468f)
                curveTo(22.481f, 5.013f, 22.481f, 4.101f, 22.025f, 3.646f)
                lineTo(20.203f, 1.823f)
                curveTo(20.051f, 1.671f, 19.747f, 1.519f, 19.291f, 1.519f)
                close()
            }
        }
        .build()
        // The !! is needed because a mutable top-level var cannot be smart-cast after it is
        // assigned.
        return _iCEdit!!
    }

private var _iCEdit: ImageVector? = null
