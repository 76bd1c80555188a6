/*
 * Builds a two-path vector once and caches it in a file-private variable, so getProfileIcon
 * returns the same ImageVector after the first call. Both paths fill by nonzero winding, and their
 * inner outlines run against the outer direction, which gives outlines rather than solid shapes.
 */
package uk.co.valroro.compose.atom.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until getProfileIcon first runs; this file never resets it.
 */
private var profileIcon: ImageVector? = null

public fun getProfileIcon(): ImageVector {
    return profileIcon ?: ImageVector.Builder("Profile16", 16.dp, 16.dp,
            16.0f, 16.0f).apply {
            // Color(0) has zero alpha, so the stroke adds nothing visible and all painting comes
            // from the fill.
            path(fill = SolidColor(Color.Red),
                    stroke = SolidColor(Color(0)), strokeLineMiter = 4.0f) {
                moveTo(8.0f, 0.098f)
                curveTo(3.645f, 0.098f, 0.098f, 3.645f, 0.098f, 8.0f)
                curveTo(0.098f, 12.355f, 3.645f, 15.902f, 8.0f, 15.902f)
                curveTo(12.355f, 15.902f, 15.902f, 12.355f, 15.902f, 8.0f)
                curveTo(15.902f, 3.645f, 12.355f, 0.098f, 8.0f, 0.098f)
                close()
                // This outline starts at the bottom and turns left, opposite to the outer circle,
                // so it becomes a hole. It sits in the notch of the next outline, leaving a
                // painted band 11.398 − 10.41 = 0.988 thick above it.
                moveTo(8.0f, 14.914f)
                curveTo(6.754f, 14.914f, 5.59f, 14.586f, 4.582f, 14.004f)
                lineTo(5.352f, 11.969f)
                curveTo(5.48f, 11.625f, 5.816f, 11.398f, 6.191f, 11.398f)
                lineTo(9.809f, 11.398f)
                curveTo(10.184f, 11.398f, 10.52f, 11.625f, 10.648f, 11.969f)
                lineTo(11.418f, 14.004f)
                curveTo(10.41f, 14.586f, 9.246f, 14.914f, 8.0f, 14.914f)
                close()
                // This inner edge has radius 6.914 against the outer 7.902 and also runs opposite,
                // leaving a painted rim 0.988 wide.
                moveTo(12.266f, 13.434f)
                lineTo(11.574f, 11.625f)
                curveTo(11.297f, 10.895f, 10.586f, 10.41f, 9.809f, 10.41f)
                lineTo(6.191f, 10.41f)
                curveTo(5.414f, 10.41f, 4.711f, 10.895f, 4.434f, 11.613f)
                lineTo(3.734f, 13.434f)
                curveTo(2.125f, 12.168f, 1.086f, 10.203f, 1.086f, 8.0f)
                curveTo(1.086f, 4.188f, 4.188f, 1.086f, 8.0f, 1.086f)
                curveTo(11.813f, 1.086f, 14.914f, 4.188f, 14.914f, 8.0f)
                curveTo(14.914f, 10.203f, 13.875f, 12.168f, 12.266f, 13.434f)
                close()
                moveTo(12.266f, 13.434f)
            }
            path(fill = SolidColor(Color.Red),
                    stroke = SolidColor(Color(0)), strokeLineMiter = 4.0f) {
                // A circle of radius 3.082 about (8, 6.566), with an opposite-running inner circle
                // of radius 2.094, gives a ring 0.988 thick.
                moveTo(8.0f, 3.484f)
                curveTo(6.301f, 3.484f, 4.918f, 4.867f, 4.918f, 6.566f)
                curveTo(4.918f, 8.266f, 6.301f, 9.648f, 8.0f, 9.648f)
                curveTo(9.699f, 9.648f, 11.082f, 8.266f, 11.082f, 6.566f)
                curveTo(11.082f, 4.867f, 9.699f, 3.484f, 8.0f, 3.484f)
                close()
                moveTo(8.0f, 8.66f)
                curveTo(6.844f, 8.66f, 5.906f, 7.723f, 5.906f, 6.566f)
                curveTo(5.906f, 5.41f, 6.844f, 4.473f, 8.0f, 4.473f)
                curveTo(9.156f, 4.473f, 10.094f, 5.41f, 10.094f, 6.566f)
                curveTo(10.094f, 7.723f, 9.156f, 8.66f, 8.0f, 8.66f)
                close()
                moveTo(8.0f, 8.66f)
            }
        }.build().also { profileIcon = it }
}
