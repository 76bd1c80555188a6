/*
 * Builds a framed picture shape once and caches the ImageVector in a file-private variable, so
 * getPhotoIcon returns the same instance after the first call.
 */
package uk.co.valroro.compose.atom.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until getPhotoIcon first builds the vector; this file never resets it.
 */
private var photoIcon: ImageVector? = null

public fun getPhotoIcon(): ImageVector {
    return photoIcon ?: ImageVector.Builder("Photo", 12.dp, 13.dp,
            12.0f, 13.0f).apply {
            // No pathFillType is passed, so the path fills by nonzero winding. An outline drawn
            // opposite to the one around it cuts a hole, and one drawn the same way paints again.
            path(fill = SolidColor(Color.Red), strokeLineMiter = 4.0f) {
                moveTo(10.364f, 0.373f)
                horizontalLineTo(1.636f)
                curveTo(0.709f, 0.373f, 0.0f, 1.137f, 0.0f, 2.064f)
                verticalLineTo(10.628f)
                curveTo(0.0f, 11.609f, 0.709f, 12.373f, 1.636f, 12.373f)
                horizontalLineTo(10.364f)
                curveTo(11.291f, 12.373f, 12.0f, 11.609f, 12.0f, 10.682f)
                verticalLineTo(2.064f)
                curveTo(12.0f, 1.137f, 11.291f, 0.373f, 10.364f, 0.373f)
                close()
                // This region and the next one both run opposite to the frame, so they become
                // holes. The thin strip between their top edges and the lower edge of the large
                // inner region below is covered only by the frame, so it stays painted as an
                // outline.
                moveTo(1.636f, 11.664f)
                curveTo(1.091f, 11.664f, 0.709f, 11.228f, 0.709f, 10.682f)
                verticalLineTo(9.482f)
                lineTo(3.927f, 6.209f)
                curveTo(4.036f, 6.1f, 4.145f, 6.046f, 4.255f, 6.046f)
                curveTo(4.364f, 6.046f, 4.473f, 6.1f, 4.582f, 6.209f)
                lineTo(7.036f, 8.991f)
                lineTo(4.582f, 11.664f)
                horizontalLineTo(1.636f)
                close()
                moveTo(11.345f, 10.682f)
                curveTo(11.345f, 11.228f, 10.909f, 11.664f, 10.418f, 11.664f)
                horizontalLineTo(5.564f)
                lineTo(8.564f, 8.391f)
                curveTo(8.673f, 8.282f, 8.782f, 8.228f, 8.945f, 8.228f)
                curveTo(9.055f, 8.228f, 9.218f, 8.282f, 9.327f, 8.391f)
                lineTo(11.345f, 10.246f)
                verticalLineTo(10.682f)
                close()
                // The top edge of this large inner region runs rightward while the frame's top
                // runs leftward, so it cancels the frame's fill and leaves a band 0.709 wide, with
                // 0.709 − 0 on the left and 1.082 − 0.373 on top.
                moveTo(11.291f, 9.209f)
                lineTo(9.764f, 7.791f)
                curveTo(9.545f, 7.573f, 9.218f, 7.464f, 8.891f, 7.464f)
                curveTo(8.564f, 7.464f, 8.291f, 7.628f, 8.018f, 7.846f)
                lineTo(7.473f, 8.446f)
                lineTo(5.073f, 5.719f)
                curveTo(4.855f, 5.446f, 4.582f, 5.282f, 4.255f, 5.282f)
                curveTo(3.927f, 5.282f, 3.6f, 5.391f, 3.382f, 5.664f)
                lineTo(0.709f, 8.446f)
                verticalLineTo(2.064f)
                curveTo(0.709f, 1.518f, 1.145f, 1.082f, 1.636f, 1.082f)
                horizontalLineTo(10.364f)
                curveTo(10.909f, 1.082f, 11.291f, 1.518f, 11.291f, 2.064f)
                verticalLineTo(9.209f)
                close()
                // This circle of radius 8.182 − 7.091 = 1.091 runs the same way as the frame
                // inside the cancelled region, so its winding is nonzero and it is painted.
                moveTo(8.182f, 3.1f)
                curveTo(7.582f, 3.1f, 7.091f, 3.591f, 7.091f, 4.191f)
                curveTo(7.091f, 4.791f, 7.582f, 5.282f, 8.182f, 5.282f)
                curveTo(8.782f, 5.282f, 9.273f, 4.791f, 9.273f, 4.191f)
                curveTo(9.273f, 3.591f, 8.782f, 3.1f, 8.182f, 3.1f)
                close()
                // This smaller circle, of radius 0.491, runs the other way and brings the winding
                // back to zero, which turns the disc above into a ring.
                moveTo(8.182f, 4.682f)
                curveTo(7.909f, 4.682f, 7.691f, 4.464f, 7.691f, 4.191f)
                curveTo(7.691f, 3.918f, 7.909f, 3.7f, 8.182f, 3.7f)
                curveTo(8.455f, 3.7f, 8.673f, 3.918f, 8.673f, 4.191f)
                curveTo(8.673f, 4.464f, 8.455f, 4.682f, 8.182f, 4.682f)
                close()
            }
        }.build().also { photoIcon = it }
}
