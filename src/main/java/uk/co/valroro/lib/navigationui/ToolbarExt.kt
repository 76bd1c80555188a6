package uk.co.valroro.lib.navigationui

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.Toolbar

object ToolbarExt {
    /** Shows [icon] as the navigation icon; null removes it (top-level destinations). */
    fun Toolbar.updateNavigationIcon(icon: Drawable?) {
        navigationIcon = icon
    }
}
