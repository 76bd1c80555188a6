/*
 * Registers three ResourceEntry records that tie a MaterialToolbar attribute, read under the
 * toolbarStyle default style, to one private helper applying a color. The helpers cover the
 * navigation icon tint, the title and overflow tint, and the background. Each entry's lambda
 * ignores the AttributeSet and passes the color straight to its helper.
 */
package uk.co.valroro.feature.theme

import android.util.AttributeSet
import com.google.android.material.R
import com.google.android.material.appbar.MaterialToolbar

object MaterialToolbarInterceptor {

    private fun applyTitleAndOverflowTint(view: MaterialToolbar, color: Int) {
        view.setTitleTextColor(color)
        // The safe call skips the tint when the toolbar has no overflow drawable.
        view.overflowIcon?.setTint(color)
    }

    private fun applyNavigationIconTint(view: MaterialToolbar, color: Int) {
        view.setNavigationIconTint(color)
    }

    private fun applyBackgroundColor(view: MaterialToolbar, color: Int) {
        view.setBackgroundColor(color)
    }

    /**
     * Call inside an OverrideScope. The entries go into that scope's list in this order:
     * navigation icon, title, background.
     */
    fun OverrideScope.overrideAppToolbar() {
        entries.add(
            ResourceEntry(MaterialToolbar::class.java, R.attr.navigationIconTint, R.attr.toolbarStyle) { view: MaterialToolbar, _: AttributeSet, color: Int ->
                applyNavigationIconTint(view, color)
            }
        )
        entries.add(
            ResourceEntry(MaterialToolbar::class.java, R.attr.titleTextColor, R.attr.toolbarStyle) { view: MaterialToolbar, _: AttributeSet, color: Int ->
                applyTitleAndOverflowTint(view, color)
            }
        )
        entries.add(
            ResourceEntry(MaterialToolbar::class.java, android.R.attr.background, R.attr.toolbarStyle) { view: MaterialToolbar, _: AttributeSet, color: Int ->
                applyBackgroundColor(view, color)
            }
        )
    }

}
