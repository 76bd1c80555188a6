/*
 * Pages WallItem data into a RecyclerView by mapping each item subtype to a view type and building
 * the matching widget and view holder. getItemViewType picks the number, and createItemViewHolder
 * turns it back into a widget. Every new widget passes through its constructor-supplied configure
 * callback before it is wrapped. Card widgets share one RecycledViewPool for their images.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import android.view.ViewGroup
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.post.ui.adapter.LifecycleAwarePagingDataAdapter
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.feature.post.ui.adapter.WallWrap
import uk.co.valroro.feature.post.ui.widgets.list.BasicEndlessVMWrapViewHolder
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget
import uk.co.valroro.feature.post.ui.widgets.wall.email.EmailDigestWallWidget
import uk.co.valroro.feature.post.ui.widgets.wall.invite.InviteWallWidget
import uk.co.valroro.feature.post.ui.widgets.wall.members.MembersCardWidget

class WallPagingDataAdapter(
    private val analyticsClient: AnalyticsClient,
    private val configureWallWidget: (WallWidget) -> Unit,
    private val configureMembersCardWidget: (MembersCardWidget) -> Unit,
    private val configureInviteWallWidget: (InviteWallWidget) -> Unit,
    private val configureEmailDigestWallWidget: (EmailDigestWallWidget) -> Unit
) : LifecycleAwarePagingDataAdapter<WallItem, BasicEndlessVMWrapViewHolder>(
    diffCallback = WallItem.DiffUtilCallback
), LifecycleEventObserver {

    /**
     * For example, a WallItem.Members yields 1, which createItemViewHolder maps to a
     * MembersCardWidget inside a WallWrap; any other item type throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is WallItem.Card -> VIEW_TYPE_CARD
            is WallItem.Members -> VIEW_TYPE_MEMBERS
            is WallItem.Invite -> VIEW_TYPE_INVITE
            is WallItem.EmailDigest -> VIEW_TYPE_EMAIL_DIGEST
            else -> throw UnsupportedOperationException("Unknown item type " + item)
        }
    }

    /**
     * This must handle every number getItemViewType can return, so both when blocks and the
     * constants below must change together when an item type is added.
     */
    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BasicEndlessVMWrapViewHolder {
        return when (viewType) {
            VIEW_TYPE_CARD -> {
                WallWidget(parent.context).run {
                    configureWallWidget(this)
                    // The pool is assigned after the configure callback runs, so the shared pool
                    // replaces any pool the callback sets.
                    imageViewPool = imagePool
                    WallViewHolder(this)
                }
            }

            VIEW_TYPE_MEMBERS -> {
                BasicEndlessVMWrapViewHolder(WallWrap(
                    MembersCardWidget(parent.context).also { configureMembersCardWidget(it) }))
            }

            VIEW_TYPE_INVITE -> {
                // Only the invite holder receives the analytics client.
                InviteWallViewHolder(InviteWallWidget(parent.context).also {
                    configureInviteWallWidget(
                        it
                    )
                }, analyticsClient)
            }

            VIEW_TYPE_EMAIL_DIGEST -> {
                BasicEndlessVMWrapViewHolder(WallWrap(
                    EmailDigestWallWidget(parent.context).also { configureEmailDigestWallWidget(it) }))
            }

            else -> {
                throw UnsupportedOperationException("Unknown item type $viewType")
            }
        }
    }

    private companion object {
        const val VIEW_TYPE_CARD = 0
        const val VIEW_TYPE_MEMBERS = 1
        const val VIEW_TYPE_INVITE = 2
        const val VIEW_TYPE_EMAIL_DIGEST = 3
    }

    /**
     * Created once per adapter during construction, so every card widget from this adapter shares
     * one pool of image views.
     */
    private val imagePool = RecyclerView.RecycledViewPool()
}
