package uk.co.valroro.feature.post.ui.widgets.list

/** Decides, for a list diff, whether two rows are the same item and whether it changed. */
interface DiffUtilComparator<VM> {
    fun areItemsTheSame(oldIndex: Int, oldItem: VM, newIndex: Int, newItem: VM): Boolean

    fun areContentsTheSame(oldIndex: Int, oldItem: VM, newIndex: Int, newItem: VM): Boolean
}
