/*
 * Shows PlanCardItem rows in a RecyclerView ListAdapter. Each holder shows the plan's title, its
 * price from PeriodStringFactory, its features, an outline and a manage link. Click listeners are
 * set again on each bind. They call companion functions that read the plan the holder last bound,
 * so a tap acts on the plan the card shows now. Rows are diffed by plan id and offer token, and
 * their contents by data-class equality.
 */
package uk.co.valroro.feature.paywall.ui

import androidx.core.view.ViewCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import uk.co.valroro.feature.paywall.R
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.theme.ThemeColor

/**
 * The plan cards of one tier, one page each. A tap on a card or its button asks to buy its plan;
 * the owned plan's card is outlined and links to where it is managed.
 */
class PlanCardAdapter(
    private val periodStringFactory: PeriodStringFactory,
    private val onPurchase: (Paywall.Plan) -> Unit,
    private val onUrl: (String) -> Unit,
) : ListAdapter<PlanCardItem, PlanCardAdapter.ViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_plan_card, parent, false))

    /**
     * The three lambdas are passed on each bind rather than held by the holder, so one holder
     * serves any adapter's callbacks.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position), periodStringFactory, onPurchase, onUrl)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val card: MaterialCardView = ViewCompat.requireViewById(view, R.id.plan_card)
        private val title: TextView = ViewCompat.requireViewById(view, R.id.plan_title)
        private val price: TextView = ViewCompat.requireViewById(view, R.id.plan_price)
        private val features: TextView = ViewCompat.requireViewById(view, R.id.plan_features)
        private val manageLink: TextView = ViewCompat.requireViewById(view, R.id.plan_manage_link)
        private val purchaseButton: Button = ViewCompat.requireViewById(view, R.id.plan_purchase_button)

        /**
         * Set on every bind and read at tap time. It stays null until the first bind, and then
         * taps do nothing.
         */
        private var plan: Paywall.Plan? = null

        fun bind(
            item: PlanCardItem,
            periodStringFactory: PeriodStringFactory,
            onPurchase: (Paywall.Plan) -> Unit,
            onUrl: (String) -> Unit,
        ) {
            plan = item.plan
            title.text = item.plan.title
            price.text = periodStringFactory.formatPrice(item.plan)
            features.text = item.plan.features
            features.isVisible = !item.plan.features.isNullOrBlank()
            card.setStroke(ThemeColor.WALL_TINT.colorInt(card.context), item.isCurrent, STROKE_WIDTH_DP)

            // A manage URL counts only for the owned plan and only when it is not blank. A plan
            // that is not owned but has a URL still gets null, and its link is hidden.
            val manageUrl = item.plan.manageSubscriptionUrl?.takeIf { item.isCurrent && it.isNotBlank() }
            manageLink.isVisible = manageUrl != null
            // Captures this bind's manageUrl; when it is null, the tap does nothing.
            manageLink.setOnClickListener { manageUrl?.let(onUrl) }

            // Only the button is disabled for the owned plan. The card's own listener below is
            // still set, so a tap on an owned card still reaches onPurchase.
            purchaseButton.isEnabled = !item.isCurrent
            card.setOnClickListener { onPlanCardClick(this, onPurchase, it) }
            purchaseButton.setOnClickListener { onPurchaseButtonClick(this, onPurchase, it) }
        }

        companion object {
            private const val STROKE_WIDTH_DP = 2

            /** A tap on the card asks to buy its plan, like its button. */
            @JvmStatic
            fun onPlanCardClick(holder: ViewHolder, callback: (Paywall.Plan) -> Unit, view: View) {
                onPurchaseButtonClick(holder, callback, view)
            }

            @JvmStatic
            fun onPurchaseButtonClick(holder: ViewHolder, callback: (Paywall.Plan) -> Unit, view: View) {
                // Uses the holder's current plan, not one captured at bind, so a recycled holder
                // buys what it now shows.
                holder.plan?.let(callback)
            }
        }
    }

    private object DiffCallback : DiffUtil.ItemCallback<PlanCardItem>() {
        /**
         * A row's identity is its plan id plus its offer token. The same plan with another offer
         * counts as a different row, so it is removed and inserted rather than rebound.
         */
        override fun areItemsTheSame(oldItem: PlanCardItem, newItem: PlanCardItem): Boolean =
            oldItem.plan.id == newItem.plan.id && oldItem.plan.offerToken == newItem.plan.offerToken

        /**
         * Equality covers the plan and isCurrent, so a change in the owned flag or any plan field
         * rebinds the card.
         */
        override fun areContentsTheSame(oldItem: PlanCardItem, newItem: PlanCardItem): Boolean = oldItem == newItem
    }
}
