/*
 * Shows an email digest prompt card and forwards its taps to callbacks that the host sets. The
 * init block triggers inflation through the lazy binding, enlarges the three-dots touch area and
 * sets the click listeners. Opting in swaps the card to a confirmation and hides its actions and
 * icon before calling back. The three-dots icon opens a popup whose message calls the don't-remind
 * callback and then closes the popup. bind and unsubscribe only store or clear vm.
 */
package uk.co.valroro.feature.post.ui.widgets.wall.email

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.compose.ui.unit.Density
import androidx.lifecycle.LifecycleOwner
import kotlin.math.roundToInt
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.post.databinding.WallWidgetDigestEmailBinding
import uk.co.valroro.feature.post.ui.common.Widget
import uk.co.valroro.lib.view.ViewExt
import uk.co.valroro.lib.resources.R as ResourcesR

class EmailDigestWallWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr),
    Widget<EmailDigestWallWidgetVM> {

    var onNotNowClicked: (() -> Unit)? = null
    var onDontRemindClicked: (() -> Unit)? = null
    var onOptInClicked: (() -> Unit)? = null

    override var vm: EmailDigestWallWidgetVM? = null

    /**
     * The binding is first touched in init on the constructing thread, so no locking is needed;
     * inflation attaches the layout to this view.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        inflateLayout()
    }

    init {
        // Enlarge the tappable area of the three-dots icon to 48dp
        ViewExt.increaseTouchAreaTo(
            binding.emailThreeDots,
            (Density(context).density * 48).roundToInt(),
        )

        binding.emailThreeDots.setOnClickListener { onThreeDotsClick() }
        binding.emailNotNow.setOnClickListener { onNotNowClick() }
        binding.emailOptIn.setOnClickListener { onOptInClick() }
    }

    override fun bind(owner: LifecycleOwner, vm: EmailDigestWallWidgetVM) {
        // Clearing first means a rebind drops the previous vm before storing the new one; owner is
        // not used.
        unsubscribe()

        this.vm = vm
    }

    override fun unsubscribe() {
        vm = null
    }

    private fun onThreeDotsClick() {
        showPopupMenu(binding.emailThreeDots)
    }

    private fun onNotNowClick() {
        onNotNowClicked?.invoke()
    }

    private fun onOptInClick() {
        // The card switches to its opted-in state before the callback runs, so the host sees the
        // updated view.
        showOptInState()
        onOptInClicked?.invoke()
    }

    private fun inflateLayout() =
        WallWidgetDigestEmailBinding.inflate(LayoutInflater.from(context), this, true)

    @SuppressLint("InflateParams")
    private fun showPopupMenu(anchorView: View) {
        val popupView = LayoutInflater
            .from(context)
            .inflate(R.layout.popup_options, null)

        val title = popupView.findViewById<TextView>(R.id.popupTitle)!!
        val message = popupView.findViewById<TextView>(R.id.popupMessage)!!
        val footer = popupView.findViewById<TextView>(R.id.popupFooter)!!

        title.visibility = View.GONE
        footer.visibility = View.GONE
        message.text = context.getString(ResourcesR.string.email_digest_dont_remind)

        // Zero specs mean UNSPECIFIED, which gives the natural width; that width sizes the window
        // and, negated, puts its right edge at the anchor's left edge.
        popupView.measure(0, 0)

        val popupWindow = PopupWindow(
            popupView,
            popupView.measuredWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true,
        ).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            elevation = 20f
        }

        message.setOnClickListener { onDontRemindPopupClick(popupWindow) }

        // Open the popup to the left of the anchor
        popupWindow.showAsDropDown(
            anchorView,
            -popupView.measuredWidth,
            0,
        )
    }

    /**
     * Calls back before closing the popup that was built for this opening.
     */
    private fun onDontRemindPopupClick(popupWindow: PopupWindow) {
        onDontRemindClicked?.invoke()
        popupWindow.dismiss()
    }

    /**
     * Nothing here restores the original texts or actions, so the confirmation stays for the life
     * of the view.
     */
    private fun showOptInState() {
        binding.emailTitle.text = context.getString(ResourcesR.string.email_digest_opted_in_title)
        binding.emailSubtitle.text = context.getString(ResourcesR.string.email_digest_opted_in_message)

        binding.emailActions.visibility = GONE
        binding.emailThreeDots.visibility = GONE
    }
}
