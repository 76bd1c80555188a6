/*
 * Builds a single-path disc with two cut-outs once and caches it in a file-private variable, so
 * getWarningFilledIcon returns the same ImageVector after the first call. The path fills by
 * nonzero winding, and both inner outlines run opposite to the disc, which makes them holes.
 */
package uk.co.valroro.compose.atom.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first call; this file never resets it.
 */
private var warningFilledIcon: ImageVector? = null

public fun getWarningFilledIcon(): ImageVector {
    return warningFilledIcon ?: ImageVector.Builder("Warning", 16.dp, 16.dp,
            16.0f, 16.0f).apply {
            path(fill = SolidColor(Color.Red), strokeLineMiter = 4.0f) {
                moveTo(8.0f, 0.0f)
                curveTo(3.589f, 0.0f, 0.0f, 3.589f, 0.0f, 8.0f)
                curveTo(0.0f, 12.411f, 3.589f, 16.0f, 8.0f, 16.0f)
                curveTo(12.411f, 16.0f, 16.0f, 12.411f, 16.0f, 8.0f)
                curveTo(16.0f, 3.589f, 12.411f, 0.0f, 8.0f, 0.0f)
                close()
                // This dot has a radius of about 12.304 − 11.535 = 0.769 around (8.0, 11.535). It
                // starts at the bottom and turns left, against the disc, which starts at the top
                // and turns left.
                moveTo(8.0f, 12.304f)
                curveTo(7.848f, 12.304f, 7.699f, 12.259f, 7.573f, 12.175f)
                curveTo(7.446f, 12.09f, 7.348f, 11.97f, 7.289f, 11.829f)
                curveTo(7.231f, 11.689f, 7.216f, 11.534f, 7.246f, 11.385f)
                curveTo(7.275f, 11.236f, 7.348f, 11.099f, 7.456f, 10.991f)
                curveTo(7.564f, 10.884f, 7.701f, 10.81f, 7.85f, 10.781f)
                curveTo(7.999f, 10.751f, 8.154f, 10.766f, 8.294f, 10.824f)
                curveTo(8.435f, 10.882f, 8.555f, 10.981f, 8.64f, 11.108f)
                curveTo(8.724f, 11.234f, 8.769f, 11.383f, 8.769f, 11.535f)
                curveTo(8.769f, 11.739f, 8.688f, 11.935f, 8.544f, 12.079f)
                curveTo(8.4f, 12.223f, 8.204f, 12.304f, 8.0f, 12.304f)
                close()
                // This tapered bar is 8.835 − 7.163 = 1.672 wide at y 4.57 and narrows to 8.615 −
                // 7.384 = 1.231 at y 9.26, with rounded ends. It runs down its right side, again
                // opposite to the disc.
                moveTo(8.835f, 4.568f)
                lineTo(8.615f, 9.26f)
                curveTo(8.615f, 9.423f, 8.55f, 9.58f, 8.434f, 9.695f)
                curveTo(8.319f, 9.811f, 8.162f, 9.875f, 7.999f, 9.875f)
                curveTo(7.836f, 9.875f, 7.68f, 9.811f, 7.564f, 9.695f)
                curveTo(7.449f, 9.58f, 7.384f, 9.423f, 7.384f, 9.26f)
                lineTo(7.163f, 4.57f)
                verticalLineTo(4.568f)
                curveTo(7.158f, 4.455f, 7.176f, 4.343f, 7.216f, 4.237f)
                curveTo(7.256f, 4.132f, 7.317f, 4.035f, 7.395f, 3.954f)
                curveTo(7.473f, 3.872f, 7.566f, 3.807f, 7.67f, 3.763f)
                curveTo(7.774f, 3.719f, 7.886f, 3.696f, 7.998f, 3.696f)
                curveTo(8.111f, 3.696f, 8.223f, 3.719f, 8.327f, 3.763f)
                curveTo(8.43f, 3.807f, 8.524f, 3.872f, 8.602f, 3.954f)
                curveTo(8.68f, 4.035f, 8.741f, 4.132f, 8.781f, 4.237f)
                curveTo(8.821f, 4.343f, 8.839f, 4.455f, 8.834f, 4.568f)
                lineTo(8.835f, 4.568f)
                close()
            }
        }.build().also { warningFilledIcon = it }
}
