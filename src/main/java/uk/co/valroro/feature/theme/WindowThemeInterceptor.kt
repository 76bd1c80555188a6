/*
 * Paints the hosting activity's navigation and status bars one color and, on API 35 and later,
 * also turns off navigation bar contrast enforcement and sets the window background to that color.
 * Implementing the function type lets the object be passed wherever a (View, Int) -> Unit is
 * expected.
 */
package uk.co.valroro.feature.theme

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import java.util.Locale
import timber.log.Timber
import uk.co.valroro.lib.view.ContextExt
import uk.co.valroro.lib.view.WindowExt

object WindowThemeInterceptor : (View, Int) -> Unit {
    fun applyWindowColor(view: View, color: Int) {
        // Hex is logged without leading zeros, e.g. 0x000000FF logs as FF.
        Timber.d("WindowThemeInterceptor window bars background #${Integer.toHexString(color).uppercase(Locale.ROOT)}")
        // If no activity is found from the view's context, nothing changes.
        ContextExt.findActivity(view.context)?.window?.apply {
            WindowExt.setNavigationBarColor(this, color)
            WindowExt.setStatusBarColor(this, color)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                isNavigationBarContrastEnforced = false
                setBackgroundDrawable(ColorDrawable(color))
            }
        }
    }

    override fun invoke(view: View, color: Int) {
        applyWindowColor(view, color)
    }
}
