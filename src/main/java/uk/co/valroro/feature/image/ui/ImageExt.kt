/*
 * Picks an ImageVersion of an Image to suit the device screen. findVersionForWidth scans the
 * ascending versions for the first one past index 0 whose height reaches a given factor. With no
 * factor, findDefaultVersion derives one and calls back into findVersionForWidth: it takes the
 * usable screen width, divides it by the first version's aspectRatio and halves the result. The
 * usable width comes from window metrics minus navigation-bar and display-cutout insets on API 30
 * and newer, or from the default display's size before that.
 */
package uk.co.valroro.feature.image.ui

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.Size
import android.view.WindowInsets
import android.view.WindowManager
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.image.domain.ImageVersion

object ImageExt {

    // A factor of 0 falls back to half of the width available for the image.
    fun Image.findVersionForWidth(
        context: Context,
        screenWidthFactor: Float = 0f
    ): ImageVersion? {
        if (screenWidthFactor == 0f) return findDefaultVersion(context)
        // With no versions there is nothing to return, so the result is null.
        if (ascendingVersions.isEmpty()) return null
        // Returns the first version after index 0 whose height reaches the factor. Index 0
        // comes back only through the fallback below, when it is the only version. E.g. heights
        // 200, 400 and 800 with a factor of 360 give 400.
        ascendingVersions.forEachIndexed { index, imageVersion ->
            if(imageVersion.height >= screenWidthFactor && index > 0) {
                return ascendingVersions[index]
            }
        }
        // No version past index 0 reached the factor, so the largest one is returned, or the only
        // one when the list has a single entry.
        return ascendingVersions[ascendingVersions.size - 1]
    }
    fun Image.findDefaultVersion(context: Context): ImageVersion? {
        // E.g. a usable width of 1080 and a first aspectRatio of 1.5 give 720, so the factor
        // passed on is 360.
        val screenWidthFactor = maxWidthForImage(this, context).toFloat() / 2
        return findVersionForWidth(context, screenWidthFactor)
    }

    private fun firstVersionAspect(image: Image): Float {
        // With no versions the ratio is 1, which leaves the screen width unscaled.
        if (image.ascendingVersions.isEmpty()) {
            return 1f
        }
        return image.ascendingVersions.first().aspectRatio
    }
    private fun screenWidth(context: Context): Int {
        return screenSize(context).x
    }

    private fun maxWidthForImage(image: Image, context: Context): Int {
        return ((screenWidth(context).toFloat()) / firstVersionAspect(image)).toInt()
    }

    private fun screenSize(context: Context): Point {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // On API 30 and newer getInsetsIgnoringVisibility is used, so the navigation bar and
        // cutout are subtracted even while they are hidden; older versions ask the default display
        // for its size.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = windowManager.currentWindowMetrics
            val bounds = metrics.bounds
            val insets = metrics.windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.navigationBars()
                        or WindowInsets.Type.displayCutout()
            )
            val width = bounds.width() - insets.left - insets.right
            val height = bounds.height() - insets.top - insets.bottom
            val size = Size(width, height)
            Point(size.width, size.height)
        } else {
            @Suppress("DEPRECATION")
            val size = Point()

            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getSize(size)
            size
        }
    }
}
