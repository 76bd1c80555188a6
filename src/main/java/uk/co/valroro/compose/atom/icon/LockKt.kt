/*
 * Builds one vector shape on first request and returns that same ImageVector on every later call,
 * keeping it in a file-private cache. On a cache miss, getLockIcon builds a single even-odd path
 * of four closed outlines, stores the result through also and returns it.
 */
package uk.co.valroro.compose.atom.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until getLockIcon first runs; nothing in this file clears it afterwards.
 */
private var lockIcon: ImageVector? = null

public fun getLockIcon(): ImageVector {
    // The viewport equals the 18 by 20 dp default size, so one path unit is one dp; the outline
    // reaches only 17.232 by 19.539.
    return lockIcon ?: ImageVector.Builder("Lock", 18.dp, 20.dp,
            18.0f, 20.0f).apply {
            // Under EvenOdd, the opening below the arch and the inner rectangle each lie inside
            // one other outline, so they stay empty, while the small slot lies inside two, so it
            // is painted again.
            path(fill = SolidColor(Color.Red), strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.EvenOdd) {
                moveTo(15.358f, 19.539f)
                horizontalLineTo(1.874f)
                curveTo(0.839f, 19.539f, 0.0f, 18.729f, 0.0f, 17.73f)
                verticalLineTo(8.324f)
                curveTo(0.0f, 7.325f, 0.839f, 6.515f, 1.874f, 6.515f)
                horizontalLineTo(2.235f)
                verticalLineTo(6.16f)
                horizontalLineTo(2.247f)
                curveTo(2.248f, 2.758f, 5.106f, 0.0f, 8.63f, 0.0f)
                curveTo(12.155f, 0.0f, 14.983f, 2.759f, 14.983f, 6.162f)
                curveTo(14.983f, 6.286f, 14.988f, 6.402f, 14.988f, 6.515f)
                horizontalLineTo(15.358f)
                curveTo(16.393f, 6.515f, 17.232f, 7.325f, 17.232f, 8.324f)
                verticalLineTo(17.73f)
                curveTo(17.232f, 18.73f, 16.393f, 19.539f, 15.358f, 19.539f)
                close()
                // This opening spans x 4.511 to 12.749, against the outer arch's 2.247 to 14.983,
                // which leaves an arch band about 2.25 units thick on each side.
                moveTo(8.643f, 2.172f)
                curveTo(6.365f, 2.172f, 4.519f, 3.954f, 4.518f, 6.152f)
                horizontalLineTo(4.511f)
                verticalLineTo(6.515f)
                horizontalLineTo(12.749f)
                verticalLineTo(6.486f)
                curveTo(12.759f, 6.381f, 12.768f, 6.273f, 12.768f, 6.153f)
                curveTo(12.767f, 3.955f, 10.921f, 2.172f, 8.643f, 2.172f)
                close()
                moveTo(14.994f, 9.418f)
                curveTo(14.994f, 9.018f, 14.658f, 8.694f, 14.244f, 8.694f)
                horizontalLineTo(2.99f)
                curveTo(2.576f, 8.694f, 2.24f, 9.018f, 2.24f, 9.418f)
                verticalLineTo(16.648f)
                curveTo(2.24f, 17.048f, 2.576f, 17.372f, 2.99f, 17.372f)
                horizontalLineTo(14.244f)
                curveTo(14.658f, 17.372f, 14.994f, 17.048f, 14.994f, 16.648f)
                verticalLineTo(9.418f)
                close()
                // The slot runs from x 7.49 to 9.732, so its centre is near 8.61, in line with the
                // body's centre of 17.232 / 2 = 8.616.
                moveTo(8.799f, 15.191f)
                horizontalLineTo(8.424f)
                curveTo(7.908f, 15.191f, 7.49f, 14.787f, 7.49f, 14.289f)
                verticalLineTo(11.789f)
                curveTo(7.49f, 11.291f, 7.908f, 10.888f, 8.424f, 10.888f)
                horizontalLineTo(8.799f)
                curveTo(9.314f, 10.888f, 9.732f, 11.291f, 9.732f, 11.789f)
                verticalLineTo(14.289f)
                curveTo(9.733f, 14.787f, 9.314f, 15.191f, 8.799f, 15.191f)
                close()
            }
        }.build().also { lockIcon = it }
}
