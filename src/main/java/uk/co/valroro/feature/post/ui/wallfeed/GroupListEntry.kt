/*
 * Models group-list rows as either a group item keyed by its group's id or a footer with a fixed
 * id. The companion is also the DiffUtil callback, so the list can be diffed without a separate
 * comparator.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import androidx.recyclerview.widget.DiffUtil
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.group.domain.Group

sealed class GroupListEntry(private val entryId: String) : WithEntityId {

    override val id: String get() = entryId

    internal class GroupFooter() : GroupListEntry("GROUP_FOOTER")

    internal class GroupItem(val group: Group) : GroupListEntry(group.id)

    companion object : DiffUtil.ItemCallback<GroupListEntry>() {
        /**
         * Identity goes by type first: a footer never matches a group item, and two items match
         * only by group id.
         */
        override fun areItemsTheSame(oldItem: GroupListEntry, newItem: GroupListEntry) = when {
            oldItem is GroupFooter && newItem is GroupFooter -> true
            oldItem is GroupItem && newItem is GroupItem -> oldItem.group.id == newItem.group.id
            else -> false
        }

        override fun areContentsTheSame(oldItem: GroupListEntry, newItem: GroupListEntry) = when {
            oldItem is GroupFooter && newItem is GroupFooter -> true
            // Contents compare the two Group values with ==, which means value equality only if
            // Group defines equals.
            oldItem is GroupItem && newItem is GroupItem -> oldItem.group == newItem.group
            else -> false
        }
    }
}
