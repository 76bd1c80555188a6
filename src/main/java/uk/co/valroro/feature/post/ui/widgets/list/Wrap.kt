package uk.co.valroro.feature.post.ui.widgets.list

import android.view.View
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.post.ui.common.Widget

/** A widget view as a list row holds it, without its view model type. */
interface Wrap {
    fun asWidget(): Widget<WithEntityId>

    fun getView(): View

    fun widget(): Widget<WithEntityId> = asWidget()

    fun view(): View = getView()

    val subscription: Widget<WithEntityId>
        get() = asWidget()
}
