/*
 * Holder built around a Wrap's view. Binding unsubscribes the wrap's widget, then binds it, cast
 * to the item's type, with this holder as owner.
 */
package uk.co.valroro.feature.post.ui.widgets.list

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.post.ui.common.Widget

open class BasicEndlessVMWrapViewHolder(
    val wrap: Wrap
)
    : DataBoundViewHolder(wrap.view())
{
    @Suppress("UNCHECKED_CAST")
    open fun <VM: WithEntityId> bindItem(vm: VM) {
        wrap.widget()
            .unsubscribe()
        (wrap.widget() as Widget<VM>)
            .bind(this, vm)
    }

    open fun onAttached() { }
    open fun onDetached() { }
}
