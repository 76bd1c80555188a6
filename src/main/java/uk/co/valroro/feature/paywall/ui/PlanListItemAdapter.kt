/*
 * Shows PlanListItem rows as radio rows with title and price. The adapter keeps no selection of
 * its own. It reports taps through onSelected and checks the radio from each item's isSelected. A
 * new selection therefore has to arrive as a newly submitted list, whose diff rebinds the rows
 * whose flags changed.
 */
package uk.co.valroro.feature.paywall.ui

import androidx.core.view.ViewCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.paywall.R

/** The plans of a single tier as selectable rows. */
class PlanListItemAdapter(
    private val periodStringFactory: PeriodStringFactory,
    private val onSelected: (PlanListItem) -> Unit,
) : ListAdapter<PlanListItem, PlanListItemAdapter.ViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_plan_list, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // The radio's checked state is set from isSelected on every bind, so a state left by a tap
        // or by recycling is overwritten.
        holder.radio.isChecked = item.isSelected
        holder.title.text = item.plan.title
        holder.price.text = periodStringFactory.formatPrice(item.plan)
        // The row and its radio report the same item, the one bound at this position.
        holder.itemView.setOnClickListener { onSelected(item) }
        holder.radio.setOnClickListener { onSelected(item) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val radio: RadioButton = ViewCompat.requireViewById(view, R.id.plan_radio)
        val title: TextView = ViewCompat.requireViewById(view, R.id.plan_title)
        val price: TextView = ViewCompat.requireViewById(view, R.id.plan_price)
    }

    private object DiffCallback : DiffUtil.ItemCallback<PlanListItem>() {
        /**
         * Identity is plan id plus offer token, the same as the card adapter.
         */
        override fun areItemsTheSame(oldItem: PlanListItem, newItem: PlanListItem): Boolean =
            oldItem.plan.id == newItem.plan.id && oldItem.plan.offerToken == newItem.plan.offerToken

        override fun areContentsTheSame(oldItem: PlanListItem, newItem: PlanListItem): Boolean = oldItem == newItem
    }
}
