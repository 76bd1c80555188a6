/*
 * Builds a 16 by 16 vector icon on the first call and keeps it in the private variable at the end
 * of the file for reuse. Two of its red paths are bands 1.25 units wide, each made from an outer
 * and an inner contour. The third is a plus sign with rounded ends, placed at the left.
 */
package uk.co.valroro.compose.atom.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public fun getIcInvite(): ImageVector {
    if (_IcInvite != null) {
        return _IcInvite!!
    }
    _IcInvite = ImageVector.Builder(
        name = "IcInvite",
        defaultWidth = 16.0.dp,
        defaultHeight = 16.0.dp,
        viewportWidth = 16.0f,
        viewportHeight = 16.0f
    ).apply {
        // A group with default parameters applies no rotation, scale, translation or clip, so its
        // paths draw as if they were added directly.
        group {
            path(
                fill = SolidColor(Color.Red),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Outer contour: it runs from the bottom point (9.0532, 8.0996) up the right side
                // to the top at y 0.5284 and back down the left. It turns opposite to the inner
                // contour that follows, so under NonZero the winding numbers cancel inside the
                // inner one and that area stays a hole.
                moveTo(9.0532f, 8.0996f)
                curveTo(10.8413f, 8.0996f, 12.4209f, 6.4224f, 12.5737f, 4.3604f)
                lineTo(12.5742f, 4.3599f)
                curveTo(12.6509f, 3.3218f, 12.3242f, 2.3531f, 11.6548f, 1.6323f)
                curveTo(10.9936f, 0.9204f, 10.0698f, 0.5284f, 9.0532f, 0.5284f)
                curveTo(8.0303f, 0.5284f, 7.1045f, 0.918f, 6.4463f, 1.626f)
                curveTo(5.7812f, 2.3413f, 5.4565f, 3.312f, 5.5327f, 4.3594f)
                curveTo(5.6826f, 6.4219f, 7.2617f, 8.0996f, 9.0532f, 8.0996f)
                close()
                // Inner contour: its top at y 1.7783 and bottom at y 6.8496 each sit 1.25 inside
                // the outer ones (1.7783 − 0.5284, 8.0996 − 6.8496).
                moveTo(7.3618f, 2.4771f)
                curveTo(7.7807f, 2.0264f, 8.3813f, 1.7783f, 9.0532f, 1.7783f)
                curveTo(9.7182f, 1.7783f, 10.3169f, 2.0284f, 10.7388f, 2.4829f)
                curveTo(11.1694f, 2.9463f, 11.3779f, 3.5801f, 11.3276f, 4.2676f)
                curveTo(11.2231f, 5.667f, 10.1821f, 6.8496f, 9.0532f, 6.8496f)
                curveTo(7.9223f, 6.8496f, 6.8813f, 5.6675f, 6.7798f, 4.2686f)
                curveTo(6.729f, 3.5718f, 6.9355f, 2.9356f, 7.3618f, 2.4771f)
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
                // Outer contour: an arch from the right end (15.9785, 14.0342) over a top at y
                // 8.9571 to the left end, closed by a flat bottom at y 15.4746.
                moveTo(15.9785f, 14.0342f)
                curveTo(15.3486f, 10.5459f, 11.9473f, 8.9571f, 9.0532f, 8.9571f)
                curveTo(6.1592f, 8.9571f, 2.7578f, 10.5459f, 2.1294f, 14.0323f)
                curveTo(2.0596f, 14.4136f, 2.1528f, 14.7925f, 2.3853f, 15.0713f)
                curveTo(2.6016f, 15.3316f, 2.9121f, 15.4746f, 3.2593f, 15.4746f)
                horizontalLineTo(14.8477f)
                curveTo(15.1939f, 15.4746f, 15.5034f, 15.3321f, 15.7197f, 15.0733f)
                curveTo(15.9527f, 14.795f, 16.0469f, 14.4165f, 15.9785f, 14.0342f)
                close()
                // Inner contour: it runs left, up, over and back along y 14.2246, the reverse of
                // the outer one, so NonZero leaves it empty. Its top at 10.2071 and bottom at
                // 14.2246 sit 1.25 inside the outer ones.
                moveTo(3.3648f, 14.2246f)
                curveTo(3.8814f, 11.4644f, 6.6714f, 10.2071f, 9.0532f, 10.2071f)
                curveTo(11.4248f, 10.2071f, 14.2017f, 11.4541f, 14.7363f, 14.2246f)
                horizontalLineTo(3.3648f)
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
                // Plus sign centred at (2.4688, 7.2115), drawn as one outline: a vertical bar from
                // x 1.8438 to 3.0938 and a horizontal bar from y 6.5865 to 7.8365, both 1.25 wide.
                // Each of its four ends is a half circle of radius 0.625, with control offsets of
                // 0.3452 = 0.625 × 0.5523.
                moveTo(3.0938f, 9.0552f)
                verticalLineTo(7.8365f)
                horizontalLineTo(4.3125f)
                curveTo(4.6577f, 7.8365f, 4.9375f, 7.5567f, 4.9375f, 7.2115f)
                curveTo(4.9375f, 6.8662f, 4.6577f, 6.5865f, 4.3125f, 6.5865f)
                horizontalLineTo(3.0938f)
                verticalLineTo(5.3677f)
                curveTo(3.0938f, 5.0225f, 2.814f, 4.7427f, 2.4688f, 4.7427f)
                curveTo(2.1235f, 4.7427f, 1.8438f, 5.0225f, 1.8438f, 5.3677f)
                verticalLineTo(6.5865f)
                horizontalLineTo(0.625f)
                curveTo(0.2798f, 6.5865f, 0.0f, 6.8662f, 0.0f, 7.2115f)
                curveTo(0.0f, 7.5567f, 0.2798f, 7.8365f, 0.625f, 7.8365f)
                horizontalLineTo(1.8438f)
                verticalLineTo(9.0552f)
                curveTo(1.8438f, 9.4004f, 2.1235f, 9.6802f, 2.4688f, 9.6802f)
                curveTo(2.814f, 9.6802f, 3.0938f, 9.4004f, 3.0938f, 9.0552f)
                close()
            }
        }
    }.build().also {
        _IcInvite = it
    }
    return _IcInvite!!
}

private var _IcInvite: ImageVector? = null
