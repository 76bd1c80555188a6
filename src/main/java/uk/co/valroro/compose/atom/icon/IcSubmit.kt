/*
 * Builds a 480 by 416 dp vector image from one closed white path and exposes it through the
 * IcSubmit property. The image is stored in a private nullable field on the first read. Later
 * reads return that same instance. The image mirrors itself under right-to-left layout.
 */
package uk.co.valroro.compose.atom.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * The getter builds the image only while the backing field is null. The non-null assertions are
 * needed because a mutable top-level var cannot be smart-cast.
 */
val IcSubmit: ImageVector
    get() {
        if (_IcSubmit != null) {
            return _IcSubmit!!
        }
        // The viewport matches the 480 by 416 dp default size, so one path unit is one dp unless
        // the caller sizes the image differently. With autoMirror set, Compose flips the drawing
        // horizontally when the layout direction is right-to-left.
        _IcSubmit = ImageVector.Builder(
            name = "IcSubmit",
            defaultWidth = 480.0.dp,
            defaultHeight = 416.0.dp,
            viewportWidth = 480.0f,
            viewportHeight = 416.0f,
            autoMirror = true,
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    // The single subpath is symmetric about y 208.45: the upper edge ends at y
                    // 179.05 and the lower edge starts at 237.85, each 29.4 away. From the left
                    // edge, two straight edges run in to a rounded notch tip at x about 255.71.
                    // The far right is rounded off to a point at x 479.95.
                    moveTo(460.59f, 179.05f)
                    lineTo(460.43f, 178.98f)
                    lineTo(33.35f, 1.84f)
                    curveTo(29.76f, 0.34f, 25.85f, -0.25f, 21.97f, 0.12f)
                    curveTo(18.1f, 0.5f, 14.38f, 1.83f, 11.14f, 4.0f)
                    curveTo(7.72f, 6.24f, 4.91f, 9.29f, 2.97f, 12.89f)
                    curveTo(1.03f, 16.48f, 0.0f, 20.5f, 0.0f, 24.59f)
                    verticalLineTo(137.88f)
                    curveTo(0.0f, 143.47f, 1.95f, 148.88f, 5.52f, 153.18f)
                    curveTo(9.08f, 157.48f, 14.03f, 160.41f, 19.52f, 161.45f)
                    lineTo(252.45f, 204.52f)
                    curveTo(253.37f, 204.69f, 254.19f, 205.18f, 254.79f, 205.9f)
                    curveTo(255.38f, 206.62f, 255.71f, 207.52f, 255.71f, 208.45f)
                    curveTo(255.71f, 209.38f, 255.38f, 210.28f, 254.79f, 211.0f)
                    curveTo(254.19f, 211.72f, 253.37f, 212.21f, 252.45f, 212.38f)
                    lineTo(19.53f, 255.45f)
                    curveTo(14.04f, 256.49f, 9.09f, 259.41f, 5.53f, 263.71f)
                    curveTo(1.96f, 268.01f, 0.01f, 273.42f, 0.0f, 279.0f)
                    verticalLineTo(392.31f)
                    curveTo(-0.0f, 396.21f, 0.96f, 400.05f, 2.81f, 403.49f)
                    curveTo(4.66f, 406.93f, 7.33f, 409.85f, 10.59f, 412.0f)
                    curveTo(14.51f, 414.6f, 19.11f, 415.99f, 23.81f, 416.0f)
                    curveTo(27.08f, 416.0f, 30.32f, 415.34f, 33.33f, 414.07f)
                    lineTo(460.4f, 237.94f)
                    lineTo(460.59f, 237.85f)
                    curveTo(466.34f, 235.38f, 471.24f, 231.28f, 474.68f, 226.05f)
                    curveTo(478.12f, 220.83f, 479.95f, 214.71f, 479.95f, 208.45f)
                    curveTo(479.95f, 202.19f, 478.12f, 196.07f, 474.68f, 190.85f)
                    curveTo(471.24f, 185.62f, 466.34f, 181.52f, 460.59f, 179.05f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xFFffffff)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            )
        }.build()
        return _IcSubmit!!
    }

/**
 * The cache behind IcSubmit. It stays null until the first read builds the image.
 */
private var _IcSubmit: ImageVector? = null
