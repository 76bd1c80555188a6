/*
 * Holds a view that is both an Android View and a Widget, and exposes it untyped, as a plain View,
 * or typed.
 */
package uk.co.valroro.feature.post.ui.adapter

import android.view.View
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.post.ui.common.Widget
import uk.co.valroro.feature.post.ui.widgets.list.Wrap

class WallWrap<VM : WithEntityId, V>(
    private val view: V
) : Wrap where V : View, V : Widget<VM> {

    override fun asWidget(): Widget<WithEntityId> {
        // Generics are erased, so this cast never checks VM.
        @Suppress("UNCHECKED_CAST")
        return view as Widget<WithEntityId>
    }

    override fun getView(): View = view

    fun typedView(): V = view
}
