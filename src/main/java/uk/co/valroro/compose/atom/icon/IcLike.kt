/*
 * Builds an 18 by 20 vector icon on the first call and caches it in the private variable at the
 * end of the file, returning that one instance afterwards. Two red filled paths are added: a
 * narrow strip on the left and a larger outline to its right, with a gap between them.
 */
package uk.co.valroro.compose.atom.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public fun getIcLike(): ImageVector {
    if (_IcLike != null) {
        return _IcLike!!
    }
    // Width and height differ here, and the default size of 18 by 20 dp matches the 18 by 20
    // viewport at one dp per unit.
    _IcLike = ImageVector.Builder(
        name = "IcLike",
        defaultWidth = 18.0.dp,
        defaultHeight = 20.0.dp,
        viewportWidth = 18.0f,
        viewportHeight = 20.0f
    ).apply {
        path(
            fill = SolidColor(Color.Red),
            stroke = null,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // Left strip: its right edge is straight at x 3.61102 from y 8.49316 to 17.2108, and
            // its left edge is at x 0.919922 with curved corners.
            moveTo(3.61102f, 8.49316f)
            curveTo(3.05038f, 8.71669f, 2.37760f, 8.94022f, 1.48057f, 9.05199f)
            curveTo(1.14418f, 9.05199f, 0.919922f, 9.38728f, 0.919922f, 9.72258f)
            verticalLineTo(15.8696f)
            curveTo(0.919922f, 16.2049f, 1.14418f, 16.5402f, 1.48057f, 16.5402f)
            curveTo(2.15334f, 16.5402f, 2.82612f, 16.8755f, 3.61102f, 17.2108f)
            verticalLineTo(8.49316f)
            close()
        }
        path(
            fill = SolidColor(Color.Red),
            stroke = null,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // The right shape starts at x 18.0757 near mid height and rises to its top at y 0
            // around x 11. It then drops down a straight left edge at x 4.95654 from y 7.82353 to
            // 17.8824 and returns along a bottom at y 19. That left edge sits 1.34552 to the right
            // of the strip's edge at 3.61102, which forms the gap between the two paths.
            moveTo(18.0757f, 11.6235f)
            curveTo(18.0757f, 11.0647f, 17.8514f, 10.3941f, 17.4029f, 9.94706f)
            curveTo(17.7393f, 9.27647f, 17.7393f, 8.27059f, 17.2908f, 7.6f)
            curveTo(16.9544f, 6.92941f, 16.2281f, 6.59412f, 15.4967f, 6.59412f)
            horizontalLineTo(12.3571f)
            curveTo(12.5813f, 5.58824f, 12.9177f, 3.8f, 12.8056f, 2.01176f)
            curveTo(12.6935f, 0.558824f, 11.7964f, 0.0f, 11.0115f, 0.0f)
            horizontalLineTo(10.8994f)
            curveTo(9.7781f, 0.0f, 8.88107f, 0.894118f, 8.65681f, 1.9f)
            curveTo(8.32042f, 3.68824f, 7.42339f, 6.37059f, 4.95654f, 7.82353f)
            verticalLineTo(17.8824f)
            curveTo(6.18996f, 18.4412f, 7.42339f, 19.0f, 8.76894f, 19.0f)
            horizontalLineTo(12.0207f)
            curveTo(14.1511f, 19.0f, 15.0482f, 18.8882f, 15.7209f, 18.3294f)
            curveTo(16.2816f, 17.7706f, 16.7301f, 16.8765f, 16.5059f, 16.2059f)
            curveTo(17.0665f, 15.8706f, 17.4029f, 15.2f, 17.5150f, 14.6412f)
            curveTo(17.6271f, 14.1941f, 17.5150f, 13.8588f, 17.4029f, 13.5235f)
            curveTo(17.8514f, 12.9647f, 18.0757f, 12.2941f, 18.0757f, 11.6235f)
            close()
        }
    }.build().also {
        _IcLike = it
    }
    return _IcLike!!
}

private var _IcLike: ImageVector? = null
