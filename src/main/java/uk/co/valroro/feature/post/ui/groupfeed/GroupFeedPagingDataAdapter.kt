/*
 * Turns wall list items into one of three view types and builds a matching widget inside a view
 * holder for each. For the three known types, the new widget is first passed to the configure
 * callback given to the constructor for that kind. getItemViewType picks the type from the item's
 * subclass, and createItemViewHolder turns that type back into a widget, so the two mappings must
 * stay in step. Items are diffed with WallItem.DiffUtilCallback.
 */
package uk.co.valroro.feature.post.ui.groupfeed

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import uk.co.valroro.feature.post.ui.adapter.LifecycleAwarePagingDataAdapter
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.feature.post.ui.adapter.WallWrap
import uk.co.valroro.feature.post.ui.wallfeed.WallViewHolder
import uk.co.valroro.feature.post.ui.widgets.list.BasicEndlessVMWrapViewHolder
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget
import uk.co.valroro.feature.post.ui.widgets.wall.group.request.GroupRequestMembershipWallWidget
import uk.co.valroro.feature.post.ui.widgets.wall.members.MembersCardWidget

class GroupFeedPagingDataAdapter(
    configureWallWidget: (WallWidget) -> Unit,
    configureMembersCardWidget: (MembersCardWidget) -> Unit,
    configureGroupRequestMembershipWallWidget: (GroupRequestMembershipWallWidget) -> Unit,
) : LifecycleAwarePagingDataAdapter<WallItem, BasicEndlessVMWrapViewHolder>(
    WallItem.DiffUtilCallback
) {
    private val configureWallWidget = configureWallWidget
    private val configureMembersCardWidget = configureMembersCardWidget
    private val configureGroupRequestMembershipWallWidget = configureGroupRequestMembershipWallWidget
    /**
     * One pool is handed to every card widget this adapter creates, so they all share it.
     */
    private val imageViewPool = RecyclerView.RecycledViewPool()

    /**
     * getItemViewType returns these values and createItemViewHolder switches on them.
     */
    companion object {
        const val viewTypeCard = 1
        const val viewTypeMembers = 2
        const val viewTypeRequestMembership = 3
    }

    /**
     * Any item that is not Card, Members or RequestMembership, including a null one, reaches the
     * else branch and throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is WallItem.Card -> viewTypeCard
            is WallItem.Members -> viewTypeMembers
            is WallItem.RequestMembership -> viewTypeRequestMembership
            else -> throw UnsupportedOperationException("Unknown item type $item")
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BasicEndlessVMWrapViewHolder {
        // An unknown view type falls back to an unconfigured WallWidget in a plain WallWrap, not a
        // WallViewHolder.
        return when (viewType) {
            viewTypeCard -> WallViewHolder(WallWidget(parent.context).also{
                configureWallWidget.invoke(it)
                // This is set after the configure callback runs, so the shared pool replaces any
                // pool the callback assigns.
                it.imageViewPool = imageViewPool
            })
            viewTypeMembers -> BasicEndlessVMWrapViewHolder(WallWrap(MembersCardWidget(parent.context).also { configureMembersCardWidget.invoke(it) }))
            viewTypeRequestMembership -> BasicEndlessVMWrapViewHolder(WallWrap(
                GroupRequestMembershipWallWidget(parent.context).also{ configureGroupRequestMembershipWallWidget.invoke(it) }
            ))
            else -> BasicEndlessVMWrapViewHolder(WallWrap(WallWidget(parent.context)))
        }
    }
}
