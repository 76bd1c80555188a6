/*
 * Renders a card of group members from a view model's MemberGroup LiveData. The binding is
 * inflated into this FrameLayout at construction, at full width with 16dp top and bottom margins.
 * subscribe moves the observer from any earlier view model to the new one. Each emitted group sets
 * the title, click callbacks and cells on membersGroupView.
 */
package uk.co.valroro.feature.post.ui.widgets.wall.members

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import uk.co.valroro.feature.member.ui.groupInfo.MemberGroup
import uk.co.valroro.feature.member.ui.groupInfo.OpenMembersData
import uk.co.valroro.feature.post.databinding.WallWidgetMembersCardBinding
import uk.co.valroro.feature.post.ui.common.Widget

class MembersCardWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle), Widget<MembersCardWidgetVM> {

    override var vm: MembersCardWidgetVM? = null

    var onMemberClicked: ((String) -> Unit)? = null

    var onSeeMoreMembersClicked: ((OpenMembersData) -> Unit)? = null

    /**
     * Kept as a field so unsubscribe can remove the same instance.
     */
    private val membersObserver: Observer<MemberGroup> = Observer { setMembers(it) }

    private val binding: WallWidgetMembersCardBinding =
        WallWidgetMembersCardBinding.inflate(LayoutInflater.from(context), this).apply {
            // Density turns dp into pixels for this context's display; at density 2.0, 16dp rounds
            // to 32px.
            val density = Density(context)
            // Full width card with a 16dp vertical margin
            root.layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                with(density) { setMargins(0, 16.dp.roundToPx(), 0, 16.dp.roundToPx()) }
            }
        }

    private fun setMembers(group: MemberGroup) {
        binding.membersGroupView.run {
            title = group.title
            // The callbacks are set again on each emission, so see-all passes the latest group's
            // data and a member tap passes the cell's id.
            onMemberClicked = { cell -> this@MembersCardWidget.onMemberClicked?.invoke(cell.id) }
            onSeeAllClicked = { onSeeMoreMembersClicked?.invoke(group.toOpenMembersData()) }
            setMembers(group.cells, group.totalCount)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun subscribe(lifecycleOwner: LifecycleOwner, vm: MembersCardWidgetVM) {
        unsubscribe()
        this.vm = vm
        this.vm?.groupData?.observe(lifecycleOwner, membersObserver)
    }

    override fun unsubscribe() {
        vm?.groupData?.removeObserver(membersObserver)
        vm = null
    }
}
