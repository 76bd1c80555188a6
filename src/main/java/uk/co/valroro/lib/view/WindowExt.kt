/*
 * Window helpers that color the system bars with matching icon contrast and measure the usable
 * screen size. A light bar appearance is chosen from the color's luminance. The direct color
 * setters run only below API 35. Screen size comes from window metrics minus insets from API 35
 * on, and from the display size before that.
 */
package uk.co.valroro.lib.view

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.Size
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager

import androidx.annotation.ColorInt
import androidx.core.graphics.luminance
import androidx.core.view.WindowInsetsControllerCompat

object WindowExt {
    /**
     * Colors with luminance 0.5 and above, such as white at 1.0, get a light bar appearance; black
     * at 0.0 does not.
     */
    private const val LUMINANCE_THRESHOLD = 0.5f

    fun setNavigationBarColor(window: Window, @ColorInt color: Int) = with(window) {
        WindowInsetsControllerCompat(this, decorView).setAppearanceLightNavigationBars(color.luminance >= LUMINANCE_THRESHOLD)
        // This flag lets the window draw the navigation bar background in the color set below.
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // From API 35 the bar color setters are skipped, and only the appearance set above
        // applies.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            navigationBarColor = color
            navigationBarDividerColor = color
        }
    }

    fun setStatusBarColor(window: Window, @ColorInt color: Int) = with(window) {
        WindowInsetsControllerCompat(this, decorView).setAppearanceLightStatusBars(color.luminance >= LUMINANCE_THRESHOLD)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            statusBarColor = color
        }
    }

    fun getScreenSize(context: Context): Point {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            windowManager.currentWindowMetrics.let {
                // Insets are taken regardless of visibility, so bars hidden in immersive mode
                // still reduce the size.
                val insetsIgnoringVisibility = it.windowInsets.getInsetsIgnoringVisibility(
                    WindowInsets.Type.navigationBars()
                        or WindowInsets.Type.displayCutout(),
                )
                // Bounds of 1080x2400 with no side or top insets and a 132 bottom navigation inset
                // give 1080x2268.
                val insetsWidth = insetsIgnoringVisibility.right + insetsIgnoringVisibility.left
                val insetsHeight = insetsIgnoringVisibility.top + insetsIgnoringVisibility.bottom

                Size(
                    it.bounds.width() - insetsWidth,
                    it.bounds.height() - insetsHeight,
                ).let { size -> Point(size.width, size.height) }
            }
        } else {
            // Below API 35, the default display's getSize fills the point instead.
            windowManager.defaultDisplay.let {
                Point().also { point -> it.getSize(point) }
            }
        }
    }
}
