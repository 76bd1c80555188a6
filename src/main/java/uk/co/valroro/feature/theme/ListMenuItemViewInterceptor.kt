/*
 * For each inflated ListMenuItemView, looks up android colorBackground through the scope. After
 * the first layout, it tints the existing background of the FrameLayout two parents up. Nothing
 * happens if the color does not resolve, the grandparent is not a FrameLayout, or it has no
 * background.
 */
package uk.co.valroro.feature.theme

import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.view.menu.ListMenuItemView
import androidx.core.view.doOnLayout

object ListMenuItemViewInterceptor {

    private fun setMenuItemBackground(scope: GenericOverrideScope, view: ListMenuItemView, attrs: AttributeSet?) {

        when (val color = scope.resolveColor(attrs, view.context, android.R.attr.colorBackground)) {
            null -> Unit
            else -> {
                val tint = color.toInt()
                // The work waits for layout, because the parent chain is used only once the view
                // has been laid out.
                view.doOnLayout {
                    // Tint the background of the enclosing FrameLayout, two levels up.
                    (it.parent.parent as? FrameLayout)?.let { frame ->
                        frame.background?.let { background ->
                            background.setTint(tint)
                            frame.background = background
                        }
                    }
                }
            }
        }
    }


    /**
     * This extension is declared inside the object, so callers need that object in scope to call
     * it.
     */
    fun GenericOverrideScope.registerListMenuItemOverride() {
        entries.add(
            GenericEntry(ListMenuItemView::class.java) { view: ListMenuItemView, attrs: AttributeSet? ->
                setMenuItemBackground(this, view, attrs)
            }
        )
    }


}
