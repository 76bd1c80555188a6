/*
 * Shows a static invite card whose button forwards taps to openInviteMember. Nothing is observed,
 * so subscribe and unsubscribe only store or clear the view model reference.
 */
package uk.co.valroro.feature.post.ui.widgets.wall.invite

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import kotlin.LazyThreadSafetyMode
import uk.co.valroro.feature.post.databinding.WidgetWallInviteBinding
import uk.co.valroro.feature.post.ui.common.Widget

class InviteWallWidget @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet? = null,
                                                 defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), Widget<InviteWallWidgetVM> {

    override var vm: InviteWallWidgetVM? = null

    var openInviteMember: (() -> Unit)? = null

    /**
     * The lazy is first read in init, so the layout is inflated and attached to this view during
     * construction. NONE skips the lock that the default lazy mode takes.
     */
    private val binding: WidgetWallInviteBinding by lazy(LazyThreadSafetyMode.NONE) {
        WidgetWallInviteBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        binding.btnInviteMembers.setOnClickListener {
            openInviteMember?.invoke()
        }
    }

    override fun subscribe(lifecycleOwner: LifecycleOwner, vm: InviteWallWidgetVM) {
        unsubscribe()
        this.vm = vm
    }

    override fun unsubscribe() {
        vm = null
    }
}
