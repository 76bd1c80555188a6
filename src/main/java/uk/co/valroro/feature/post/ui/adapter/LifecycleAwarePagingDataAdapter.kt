/*
 * Mirrors LifecycleAwareListAdapter for paged data: holders come from createItemViewHolder, are
 * tracked and created, and follow window attach and detach. When the adapter, registered as a
 * lifecycle observer, receives ON_DESTROY, it destroys every tracked holder and unsubscribes its
 * wrap's subscription. Paging can hand out null placeholders while a page loads.
 */
package uk.co.valroro.feature.post.ui.adapter

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import uk.co.valroro.feature.post.ui.widgets.list.BasicEndlessVMWrapViewHolder
import uk.co.valroro.feature.post.ui.widgets.list.ViewModelWrap

abstract class LifecycleAwarePagingDataAdapter<T : ViewModelWrap, VH : BasicEndlessVMWrapViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>,
) : PagingDataAdapter<T, VH>(diffCallback), LifecycleEventObserver {

    /**
     * It keeps every created holder until ON_DESTROY and never removes one on recycling.
     */
    private val holders = arrayListOf<BasicEndlessVMWrapViewHolder>()

    private fun releaseHolders() {
        holders.forEach {
            it.destroy()
            // Destroying the holder comes before unsubscribing.
            it.wrap.subscription.unsubscribe()
        }
        holders.clear()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> releaseHolders()
            else -> {
                //Not required
            }
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getItem(position)
        // Placeholder positions return null, and for these no binding happens.
        item?.let {
            holder.bindItem(item.entity)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return createItemViewHolder(parent, viewType)
            .also {
                holders.add(it)
                it.create()
            }.let {
                // The subclass must return a VH, because the generic cast is unchecked.
                it as VH
            }
    }

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): BasicEndlessVMWrapViewHolder

    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        holder.onAttached()
        holder.startOrResume()
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        super.onViewDetachedFromWindow(holder)
        holder.onDetached()
        holder.requestResume()
    }
}
