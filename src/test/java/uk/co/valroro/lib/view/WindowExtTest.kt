/*
 * Checks under Robolectric that WindowExt sets the bar icon appearance from the colour it applies.
 * After white, both light-appearance flags are true; after black, both are false.
 */
package uk.co.valroro.lib.view

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowInsetsControllerCompat
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WindowExtTest {

    /** Light bars get dark icons and dark bars light ones, so the icons stay readable. */
    @Test
    fun barIconsFollowTheBarColourLuminance() {
        val window = Robolectric.buildActivity(Activity::class.java).setup().get().window
        // The controller reads the flags from the same window and decor view that WindowExt
        // changes, so the asserts see its effect.
        val controller = WindowInsetsControllerCompat(window, window.decorView)

        WindowExt.setStatusBarColor(window, Color.WHITE)
        WindowExt.setNavigationBarColor(window, Color.WHITE)
        assertTrue(controller.isAppearanceLightStatusBars)
        assertTrue(controller.isAppearanceLightNavigationBars)

        // Black coming after white shows that each call clears the flag again, not only sets it.
        WindowExt.setStatusBarColor(window, Color.BLACK)
        WindowExt.setNavigationBarColor(window, Color.BLACK)
        assertFalse(controller.isAppearanceLightStatusBars)
        assertFalse(controller.isAppearanceLightNavigationBars)
    }
}
