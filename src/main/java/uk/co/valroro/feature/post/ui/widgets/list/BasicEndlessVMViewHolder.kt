/*
 * Holds one widget view and rebinds it to a view model under a lifecycle owner.
 */
package uk.co.valroro.feature.post.ui.widgets.list

import android.view.View
import androidx.lifecycle.LifecycleOwner
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.post.ui.common.Widget

abstract class BasicEndlessVMViewHolder<VM: WithEntityId, W: View>(view: W): DataBoundViewHolder(view)
    where W: Widget<VM>
{
    val widget: W = view

    open fun bind(owner: LifecycleOwner, vm: VM) {
        // Drops the previous binding before the recycled widget takes its new item.
        widget.unsubscribe()
        widget.bind(owner, vm)
    }

    open fun onAttached() { }
    open fun onDetached() { }
}
