/*
 * Base dialog fragment that shows a dialog without a title bar and inflates the layout its
 * subclass names. It paints that layout's content area with a rounded background in the post color
 * family. It also holds an optional result callback that notifyCallback fires.
 */
package uk.co.valroro.feature.music.ui

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout

import androidx.compose.ui.unit.Density
import androidx.fragment.app.DialogFragment

import uk.co.valroro.lib.resources.R
import uk.co.valroro.feature.theme.ColorFamily

abstract class DiscipleDialogFragment<T> : DialogFragment() {
    /**
     * The field, getter and setter all expose the same callback. While it is null, notifyCallback
     * drops results.
     */
    @JvmField
    protected var callback: ((T) -> Unit)? = null

    abstract fun getLayoutId(): Int

    /**
     * The corner radius scales with screen density, so 5 on a density of 2.0 gives a 10 px radius.
     */
    private fun createBackground(colorFamily: ColorFamily): Drawable {
        val density = Density(context = requireContext())
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = density.density * 5
            color =
                ColorStateList.valueOf(colorFamily.backgroundColor)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window feature is requested here, before the dialog gets any content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(getLayoutId(), container)

        // Layouts without a dialog_content view return null here and are left without the
        // background.
        val contentLayout = view.findViewById<LinearLayout>(R.id.dialog_content)

        val colorFamily = ColorFamily.Post.getInstance(context = inflater.context)
        contentLayout?.background = createBackground(colorFamily)
        return view
    }

    fun notifyCallback(result: T) {
        callback?.invoke(result)
    }

    fun getCallback(): ((T) -> Unit)? = callback

    fun setCallback(callback: ((T) -> Unit)?) {
        this.callback = callback
    }
}
