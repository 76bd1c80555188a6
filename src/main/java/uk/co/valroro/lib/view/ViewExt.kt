package uk.co.valroro.lib.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.doOnLayout

object ViewExt {

    /**
     * Grows the view's tappable area to at least [minSizePx] square, centred on the view, through
     * a TouchDelegate on its parent (set once the view is laid out).
     */
    fun expandTouchArea(view: View, minSizePx: Int) {
        val parent = view.parent as? View ?: return
        parent.post {
            val bounds = Rect()
            view.getHitRect(bounds)
            val extraWidth = (minSizePx - bounds.width()).coerceAtLeast(0) / 2
            val extraHeight = (minSizePx - bounds.height()).coerceAtLeast(0) / 2
            bounds.inset(-extraWidth, -extraHeight)
            parent.touchDelegate = TouchDelegate(bounds, view)
        }
    }

    fun increaseTouchAreaTo(view: View, minSizePx: Int) = expandTouchArea(view, minSizePx)

    fun setMinTouchSize(view: View, minSizePx: Int) = expandTouchArea(view, minSizePx)

    /** The Activity the view's context wraps, null when there is none. */
    fun findActivity(view: View): Activity? {
        var context: Context? = view.context
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }

    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Every view of [type] in the tree under [root], root included, depth first. */
    fun <T : View> findViews(root: View, type: Class<T>): List<T> {
        val found = mutableListOf<T>()
        fun visit(view: View) {
            if (type.isInstance(view)) found += type.cast(view)!!
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        visit(root)
        return found
    }

    fun <T : View> findAllViewsOf(root: View, type: Class<T>): List<T> = findViews(root, type)

    /** Runs [action] once the view has a measured size: now if it has one, else after layout. */
    fun <T : View> T.doOnMeasured(action: (T) -> Unit) {
        if (measuredWidth > 0 && measuredHeight > 0) {
            action(this)
        } else {
            doOnLayout { action(this) }
        }
    }
}
