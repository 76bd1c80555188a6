package uk.co.valroro.lib.navigationui

import android.view.View
import androidx.activity.ComponentActivity
import com.google.android.material.appbar.MaterialToolbar
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor
import uk.co.valroro.lib.view.ContextExt

/**
 * Gives every inflated MaterialToolbar a navigation click that goes back, until the screen sets
 * its own.
 */
object ToolbarViewInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val result = chain.proceed(chain.request())
        (result.view as? MaterialToolbar)?.setNavigationOnClickListener { onViewClicked(it) }
        return result
    }

    /** A toolbar's navigation click: the hosting activity goes back. */
    @JvmStatic
    fun onViewClicked(view: View) {
        (ContextExt.findActivity(view.context) as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
    }
}
