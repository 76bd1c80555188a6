package uk.co.valroro.lib.design.appbar

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children

/** Finds the views a Toolbar makes for its logo and title. */
object ToolbarExt {
    /** The ImageView showing the toolbar's logo, null when it has none. */
    fun logoView(toolbar: Toolbar): ImageView? {
        val logo = toolbar.logo ?: return null
        return toolbar.children.filterIsInstance<ImageView>().firstOrNull { it.drawable === logo }
    }

    /** The TextView showing the toolbar's title, null when it has none. */
    fun titleView(toolbar: Toolbar): TextView? {
        val title = toolbar.title ?: return null
        return toolbar.children.filterIsInstance<TextView>().firstOrNull { it.text == title }
    }
}
