/*
 * Adapter over a mutable list of view-model wraps whose rows are Wrap-based holders. Each holder
 * has its own lifecycle, which follows the holder's creation and attachment. Every holder created
 * is kept until the adapter sees ON_DESTROY; this only happens once the adapter is registered as
 * an observer of some lifecycle. submitList either redraws everything or diffs old against new by
 * entity id.
 */
package uk.co.valroro.feature.post.ui.widgets.list

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.post.ui.common.MessagePipe

abstract class BasicEndlessVMWrapList<W : Wrap, VM : ViewModelWrap>(
    val defaultDiffComparator: DiffUtilComparator<VM> = idDiffComparator()
)
    : RecyclerView.Adapter<BasicEndlessVMWrapViewHolder>()
    , LifecycleEventObserver
{
    companion object {
        /**
         * Both checks compare only entity ids, so a diff reports inserts, removes and moves but
         * never a change for an item that keeps its id. For example, going from old [a,b] to new
         * [b,c] removes a and inserts c, and b is not rebound.
         */
        private inline fun <VM: ViewModelWrap> idDiffComparator() =
            object : DiffUtilComparator<VM> {
                override fun areContentsTheSame(
                    oldIndex: Int,
                    oldItem: VM,
                    newIndex: Int,
                    newItem: VM,
                ): Boolean =
                    oldItem.entity.id == newItem.entity.id

                override fun areItemsTheSame(
                    oldIndex: Int,
                    oldItem: VM,
                    newIndex: Int,
                    newItem: VM,
                ): Boolean =
                    oldItem.entity.id == newItem.entity.id
            }
    }

    var messagePipe: MessagePipe? = null

    // Nothing removes a holder except destroyHolders, so this list grows with every holder
    // RecyclerView creates.
    private val holders = mutableListOf<BasicEndlessVMWrapViewHolder>()
    val wraps = mutableListOf<VM>()

    // Returns -1 when absent and the first match when ids repeat.
    fun indexOfId(id: String) =
        wraps.indexOfFirst { it.entity.id == id }

    fun indexOf(wrap: VM) =
        wraps.indexOfFirst { it.entity.id == wrap.entity.id }

    override fun getItemCount() = wraps.size

    private fun destroyHolders() {
        holders.forEach {
            it.destroy()
            // Besides ending the holder's lifecycle, this also detaches its widget from its
            // current view model.
            it.wrap.widget().unsubscribe()
        }
        holders.clear()
    }

    override fun onBindViewHolder(holder: BasicEndlessVMWrapViewHolder, position: Int) {
        // The widget receives the wrap's entity, not the wrap itself, and the holder acts as its
        // lifecycle owner.
        holder.bindItem(wraps[position].entity)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Every other lifecycle event is ignored.
        if (event == Lifecycle.Event.ON_DESTROY) {
            destroyHolders()
            messagePipe = null
        }
    }

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): BasicEndlessVMWrapViewHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        createItemViewHolder(parent, viewType)
            .also {
                holders.add(it)
                // A new holder moves from INITIALIZED to CREATED before its first bind.
                it.create()
            }

    override fun onViewAttachedToWindow(holder: BasicEndlessVMWrapViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.onAttached()
        // The first attach moves the holder to STARTED, and any attach after a detach moves it to
        // RESUMED.
        holder.startOrResume()
    }

    override fun onViewDetachedFromWindow(holder: BasicEndlessVMWrapViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onDetached()
        // Detaching leaves the holder's lifecycle state as it is and only sets a flag for the next
        // attach.
        holder.requestResume()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<VM>, forceNotify: Boolean) {
        // The old list is copied before wraps is cleared in place; the diff reads old items from
        // this copy and new items from list.
        val oldWraps = ArrayList(wraps)
        wraps.clear()
        wraps.addAll(list)
        // Otherwise the diff runs on the calling thread and its updates reach this adapter through
        // AdapterListUpdateCallback.
        if (forceNotify) notifyDataSetChanged()
        else DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun areItemsTheSame(
                oldItemPosition: Int,
                newItemPosition: Int
            ): Boolean = defaultDiffComparator.areItemsTheSame(
                oldItemPosition,
                oldWraps[oldItemPosition],
                newItemPosition,
                list[newItemPosition]
            )

            override fun getOldListSize(): Int = oldWraps.size

            override fun getNewListSize(): Int = list.size

            override fun areContentsTheSame(
                oldItemPosition: Int,
                newItemPosition: Int
            ): Boolean = defaultDiffComparator.areContentsTheSame(
                oldItemPosition,
                oldWraps[oldItemPosition],
                newItemPosition,
                list[newItemPosition]
            )
        }).dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }
}
