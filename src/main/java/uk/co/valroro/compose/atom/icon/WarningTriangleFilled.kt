/*
 * Builds a filled red warning-triangle icon once and caches it. The getter checks a private
 * backing field. On the first call it builds the vector and stores it, and later calls return that
 * same instance. The single path holds three closed shapes: a triangle with rounded corners, a
 * small round dot near the base, and a tapered bar above the dot.
 */
package uk.co.valroro.compose.atom.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val WarningTriangleFilled: ImageVector
    get() {
        // The vector is built only when the backing field is still null, so the path data is
        // parsed a single time.
        if (_warningTriangleFilled != null) {
            // The `!!` is needed because Kotlin cannot smart-cast a mutable top-level var, even
            // right after a null check.
            return _warningTriangleFilled!!
        }
        // The viewport is the same size as the default dp size (16 by 19), so one path unit draws
        // as one dp.
        _warningTriangleFilled = ImageVector.Builder(
            name = "Frame 921", defaultWidth = 16.0.dp, defaultHeight = 19.0.dp,
            viewportWidth = 16.0f, viewportHeight = 19.0f,
        ).apply {
            // The colour is part of the vector itself, so it applies wherever the icon is drawn
            // without a tint.
            path(fill = SolidColor(Color.Red)) {
                // The outline starts at the lower right corner (15.849, 16.155), climbs to the
                // rounded apex near y 2.76, then runs down to the left and closes along the base
                // at y 18.019.
                moveTo(15.849f, 16.155f)
                lineTo(9.113f, 3.646f)
                curveTo(8.636f, 2.759f, 7.364f, 2.759f, 6.886f, 3.646f)
                lineTo(0.151f, 16.155f)
                curveTo(0.047f, 16.347f, -0.004f, 16.563f, 0.0f, 16.782f)
                curveTo(0.005f, 17.0f, 0.066f, 17.214f, 0.178f, 17.402f)
                curveTo(0.29f, 17.59f, 0.449f, 17.745f, 0.639f, 17.853f)
                curveTo(0.829f, 17.962f, 1.044f, 18.018f, 1.263f, 18.019f)
                horizontalLineTo(14.735f)
                curveTo(14.954f, 18.019f, 15.169f, 17.962f, 15.359f, 17.854f)
                curveTo(15.55f, 17.746f, 15.709f, 17.591f, 15.821f, 17.403f)
                curveTo(15.933f, 17.215f, 15.995f, 17.001f, 16.0f, 16.782f)
                curveTo(16.005f, 16.564f, 15.953f, 16.347f, 15.849f, 16.155f)
                close()
                // The dot spans x 7.21 to 8.79, so it is centred on x 8 with a radius of about
                // 0.79.
                moveTo(8.0f, 16.082f)
                curveTo(7.844f, 16.082f, 7.691f, 16.036f, 7.561f, 15.949f)
                curveTo(7.431f, 15.862f, 7.33f, 15.739f, 7.27f, 15.594f)
                curveTo(7.21f, 15.45f, 7.194f, 15.291f, 7.225f, 15.138f)
                curveTo(7.255f, 14.984f, 7.331f, 14.844f, 7.441f, 14.733f)
                curveTo(7.552f, 14.622f, 7.692f, 14.547f, 7.846f, 14.517f)
                curveTo(7.999f, 14.486f, 8.158f, 14.502f, 8.302f, 14.562f)
                curveTo(8.447f, 14.621f, 8.57f, 14.723f, 8.657f, 14.853f)
                curveTo(8.744f, 14.983f, 8.79f, 15.135f, 8.79f, 15.292f)
                curveTo(8.79f, 15.502f, 8.707f, 15.703f, 8.559f, 15.851f)
                curveTo(8.411f, 15.999f, 8.21f, 16.082f, 8.0f, 16.082f)
                close()
                // The bar runs from a rounded top at y 7.238 down to y 13.587. It narrows from
                // about 1.72 units wide at the top (7.14 to 8.858) to about 1.27 units near the
                // bottom.
                moveTo(8.858f, 8.133f)
                lineTo(8.632f, 12.954f)
                curveTo(8.632f, 13.122f, 8.565f, 13.283f, 8.446f, 13.401f)
                curveTo(8.328f, 13.52f, 8.167f, 13.587f, 7.999f, 13.587f)
                curveTo(7.832f, 13.587f, 7.671f, 13.52f, 7.552f, 13.401f)
                curveTo(7.433f, 13.283f, 7.367f, 13.122f, 7.367f, 12.954f)
                lineTo(7.14f, 8.135f)
                curveTo(7.135f, 8.019f, 7.153f, 7.904f, 7.193f, 7.796f)
                curveTo(7.234f, 7.688f, 7.295f, 7.59f, 7.375f, 7.506f)
                curveTo(7.454f, 7.422f, 7.549f, 7.355f, 7.655f, 7.309f)
                curveTo(7.761f, 7.263f, 7.874f, 7.239f, 7.99f, 7.238f)
                horizontalLineTo(7.998f)
                curveTo(8.114f, 7.238f, 8.229f, 7.261f, 8.336f, 7.307f)
                curveTo(8.442f, 7.352f, 8.539f, 7.419f, 8.619f, 7.503f)
                curveTo(8.699f, 7.587f, 8.762f, 7.686f, 8.803f, 7.795f)
                curveTo(8.844f, 7.903f, 8.862f, 8.019f, 8.857f, 8.135f)
                lineTo(8.858f, 8.133f)
                close()
            }
        }.build()
        // Every call after the first returns the cached instance from here.
        return _warningTriangleFilled!!
    }

/**
 * Stays null until the getter first runs.
 */
private var _warningTriangleFilled: ImageVector? = null
