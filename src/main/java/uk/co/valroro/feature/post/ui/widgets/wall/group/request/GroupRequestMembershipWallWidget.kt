/*
 * Shows a card whose visibility and count text follow an Int LiveData on its view model, and
 * forwards button taps to onRequestMembership. subscribe first detaches any earlier view model,
 * then observes the new one's countData with the given lifecycle owner, so each emitted count runs
 * setContent.
 */
package uk.co.valroro.feature.post.ui.widgets.wall.group.request

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.post.ui.common.Widget
import uk.co.valroro.lib.resources.R as ResourcesR

class GroupRequestMembershipWallWidget @JvmOverloads constructor(context: Context,
                                                                 attrs: AttributeSet? = null,
                                                                 defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), Widget<GroupRequestMembershipWallWidgetVM> {

    override var vm: GroupRequestMembershipWallWidgetVM? = null

    var onRequestMembership: (() -> Unit)? = null

    /**
     * Kept as a field so unsubscribe can remove the exact instance that subscribe registered.
     */
    private val membershipObserver: Observer<Int> = Observer<Int> { count: Int -> setContent(count) }

    private val contentView: View
    private val requestButton: View
    private val countView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_wall_group_request_membership, this, true)
        contentView = findViewById(R.id.request_membership_content)
        requestButton = findViewById(R.id.request_membership_button)
        countView = findViewById(R.id.request_membership_count)

        requestButton.setOnClickListener { onRequestMembership?.invoke() }
    }

    private fun setContent(count: Int) {
        // Only a positive count shows the content; 0 or a negative count uses GONE, so the card
        // takes no space. For example, 3 shows it and 0 hides it. The text is formatted either
        // way.
        val notEmpty = count > 0
        contentView.visibility = if (notEmpty) View.VISIBLE else View.GONE
        countView.text = context.getString(ResourcesR.string.request_membership_count, count)
    }

    override fun subscribe(lifecycleOwner: LifecycleOwner, vm: GroupRequestMembershipWallWidgetVM) {
        // Without this, the earlier view model's LiveData would keep driving this view after it is
        // rebound.
        unsubscribe()
        this.vm = vm
        this.vm?.countData?.observe(lifecycleOwner, membershipObserver)
    }

    override fun unsubscribe() {
        vm?.countData?.removeObserver(membershipObserver)
        vm = null
    }
}
