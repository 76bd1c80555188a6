/*
 * Builds a 274 by 274 dp white close mark, an X with rounded arm ends, as an ImageVector on the
 * first read of IcClose and returns the stored instance on later reads. The whole cross is one
 * closed NonZero contour, so no hole has to be cut.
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

public val IcClose: ImageVector
    get() {
        if (_IcClose != null) {
            return _IcClose!!
        }
        _IcClose = Builder(name = "IcClose", defaultWidth = 274.0.dp, defaultHeight =
                274.0.dp, viewportWidth = 274.0f, viewportHeight = 274.0f).apply {
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The outline starts at the right notch (170.94, 137) and alternates arm and
                // notch: top-right arm, top notch (137, 103), top-left arm, left notch (103, 137),
                // bottom-left arm, bottom notch (137, 171), bottom-right arm.
                moveTo(170.94f, 137.0f)
                lineTo(265.94f, 42.0f)
                // Each arm end is four curves round a rounded tip, here from (265.94, 42) out to
                // (272.99, 25.02) and back in to (232, 8).
                curveTo(270.45f, 37.5f, 272.98f, 31.39f, 272.99f, 25.02f)
                curveTo(273.0f, 18.65f, 270.47f, 12.54f, 265.97f, 8.03f)
                curveTo(261.47f, 3.52f, 255.36f, 0.98f, 248.99f, 0.98f)
                curveTo(242.62f, 0.97f, 236.51f, 3.5f, 232.0f, 8.0f)
                lineTo(137.0f, 103.0f)
                lineTo(42.0f, 8.0f)
                curveTo(37.49f, 3.49f, 31.38f, 0.96f, 25.0f, 0.96f)
                curveTo(18.62f, 0.96f, 12.51f, 3.49f, 8.0f, 8.0f)
                curveTo(3.49f, 12.51f, 0.96f, 18.62f, 0.96f, 25.0f)
                curveTo(0.96f, 31.37f, 3.49f, 37.49f, 8.0f, 42.0f)
                // All four notches sit about 34 units from the centre (137, 137), which sets how
                // thick the arms are where they cross.
                lineTo(103.0f, 137.0f)
                lineTo(8.0f, 232.0f)
                curveTo(3.49f, 236.51f, 0.96f, 242.62f, 0.96f, 249.0f)
                curveTo(0.96f, 255.38f, 3.49f, 261.49f, 8.0f, 266.0f)
                curveTo(12.51f, 270.51f, 18.62f, 273.04f, 25.0f, 273.04f)
                curveTo(31.38f, 273.04f, 37.49f, 270.51f, 42.0f, 266.0f)
                lineTo(137.0f, 171.0f)
                lineTo(232.0f, 266.0f)
                curveTo(236.51f, 270.51f, 242.62f, 273.04f, 249.0f, 273.04f)
                curveTo(255.38f, 273.04f, 261.49f, 270.51f, 266.0f, 266.0f)
                curveTo(270.51f, 261.49f, 273.04f, 255.38f, 273.04f, 249.0f)
                curveTo(273.04f, 242.62f, 270.51f, 236.51f, 266.0f, 232.0f)
                lineTo(170.94f, 137.0f)
                close()
            }
        }
        .build()
        return _IcClose!!
    }

private var _IcClose: ImageVector? = null
