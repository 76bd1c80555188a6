/*
 * Adapter that shows a list of view models, each bound to a widget that is also the row's view.
 * submitList replaces the whole list and redraws every row. Binding uses a lifecycle owner that
 * the adapter holds only weakly. Attach and detach events are passed on to the holder's hooks.
 */
package uk.co.valroro.feature.post.ui.widgets.list

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.post.ui.common.MessagePipe
import uk.co.valroro.feature.post.ui.common.Widget

abstract class BasicEndlessVMList<VM: WithEntityId, W, WH: BasicEndlessVMViewHolder<VM, W>>(
    ownerHard: LifecycleOwner,
): RecyclerView.Adapter<WH>() where W: View, W: Widget<VM>
{
    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): WH

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WH =
        createItemViewHolder(parent, viewType)

    var messagePipe: MessagePipe? = null

    /**
     * The owner is held only weakly, so this adapter does not keep it from being collected; once
     * it is gone, every later bind throws.
     */
    val ownerReference = WeakReference(ownerHard)

    private var items: List<VM> = listOf()

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<VM>) {
        items = list
        // Every submission redraws all rows, because no diff is computed, even when only one item
        // changed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: WH, position: Int) {
        // Binding needs a live owner, so a collected owner fails loudly here instead of binding
        // the widget without one.
        holder.bind(
            ownerReference.get()
                ?: throw RuntimeException("LIST ERROR: recycler list owner is null"),
            items[position])
    }

    override fun onViewAttachedToWindow(holder: WH) {
        super.onViewAttachedToWindow(holder)
        holder.onAttached()
    }

    override fun onViewDetachedFromWindow(holder: WH) {
        super.onViewDetachedFromWindow(holder)
        holder.onDetached()
    }
}
