/*
 * Keeps the rows of one tier in planItems and draws them in a list with a purchase button. show
 * rebuilds the rows from a PaywallUIEntity, and a tapped row rewrites planItems so that only its
 * plan is selected. The planItems observer then hands each new list to the adapter and sets
 * whether the button is enabled. A tap on the button emits a Purchase event for the selected plan
 * through events, and the adapter-change callback chooses between the list and the support text.
 */
package uk.co.valroro.feature.paywall.ui

import androidx.core.view.ViewCompat
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.paywall.R
import uk.co.valroro.feature.paywall.ui.PlanExt.isSamePlan
import uk.co.valroro.lib.androidx.lifecycle.SingleLiveData
import uk.co.valroro.lib.recyclerview.onAdapterChanged

/**
 * Shows the plans of one tier as a list with one button that buys the selected plan. Views are
 * bound on ON_CREATE, so show and hide must not run before it.
 */
internal class SingleTierPaywallContainer(
    private val view: View,
    private val periodStringFactory: PeriodStringFactory,
) : LifecycleEventObserver, PaywallContainer {

    private lateinit var containerView: View
    private lateinit var emptyText: TextView
    private lateinit var planList: RecyclerView
    private lateinit var purchaseButton: Button

    private lateinit var planAdapter: PlanListItemAdapter

    /**
     * The one source of the rows and of which row is selected. show and onPlanSelected both
     * replace it, and only its observer feeds the adapter and the button state.
     */
    private val planItems = MutableLiveData<List<PlanListItem>>()

    /**
     * Purchase events are posted here and read by callers through events.
     */
    private val eventSource = SingleLiveData<PaywallContainer.Event>()

    override val events: LiveData<PaywallContainer.Event>
        get() = eventSource

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            containerView = ViewCompat.requireViewById(view, R.id.paywall_container)
            emptyText = ViewCompat.requireViewById(view, R.id.empty_plans_text)
            planList = ViewCompat.requireViewById(view, R.id.paywall_plan_list)
            purchaseButton = ViewCompat.requireViewById(view, R.id.paywall_purchase_button)

            // Inside the lambda passed to the constructor, this is the container. Inside apply,
            // this is the adapter, so bindPlanAdapter gets the adapter and the container by its
            // label.
            planAdapter = PlanListItemAdapter(periodStringFactory) { item -> onPlanSelected(this, item) }
                .apply { onAdapterChanged { bindPlanAdapter(this, this@SingleTierPaywallContainer) } }
            planList.layoutManager = LinearLayoutManager(view.context)
            planList.adapter = planAdapter
            // Bound to source, so lists arrive only while that owner is at least started, and
            // observation ends when it is destroyed.
            planItems.observe(source) { items -> onPlansLoaded(this, items) }
            purchaseButton.setOnClickListener {
                // With no selected row, a tap emits nothing.
                planItems.value?.firstOrNull { it.isSelected }?.let { item ->
                    eventSource.value = PaywallContainer.Event.Purchase(item.plan)
                }
            }
        }
    }

    override fun show(paywallEntity: PaywallUIEntity) {
        containerView.visibility = View.VISIBLE
        // The row chosen before stays chosen; otherwise the owned plan, else the first one.
        val chosen = planItems.value?.firstOrNull { it.isSelected }?.plan
            ?.takeIf { previous -> paywallEntity.plans.any { it.isSamePlan(previous) } }
            ?: paywallEntity.currentPlan?.takeIf { current -> paywallEntity.plans.any { it.isSamePlan(current) } }
            ?: paywallEntity.plans.firstOrNull()
        // For plans A, B and C, with B selected before and C owned, B stays selected and C is
        // marked current. If B had gone, C would be selected, and with no owned plan in the list
        // either, A would be. An empty plan list leaves no row selected.
        planItems.value = paywallEntity.plans.map { plan ->
            PlanListItem(
                plan = plan,
                isSelected = chosen != null && plan.isSamePlan(chosen),
                isCurrent = paywallEntity.currentPlan?.isSamePlan(plan) == true,
            )
        }
    }

    override fun hide() {
        containerView.visibility = View.GONE
    }

    companion object {
        /** With no plans the support text shows instead of the list. */
        @JvmStatic
        fun bindPlanAdapter(adapter: PlanListItemAdapter, container: SingleTierPaywallContainer): Any {
            // itemCount >= 1 and itemCount == 0 are exact opposites, so either the list with its
            // button shows or the support text shows.
            container.planList.isVisible = adapter.itemCount >= 1
            container.purchaseButton.isVisible = adapter.itemCount >= 1
            container.emptyText.isVisible = adapter.itemCount == 0
            container.emptyText.text = container.emptyText.context.getEmailSupportHtml()
            return Unit
        }

        @JvmStatic
        fun onPlanSelected(container: SingleTierPaywallContainer, item: PlanListItem): Any {
            // Each row is copied with isSelected true only when its plan matches the tapped one,
            // so one tap also clears the old selection. A null list becomes an empty one.
            container.planItems.value = container.planItems.value.orEmpty().map { it.copy(isSelected = it.plan.isSamePlan(item.plan)) }
            return Unit
        }

        /** The button buys the selected plan, so it is off while that is the plan already owned. */
        @JvmStatic
        fun onPlansLoaded(container: SingleTierPaywallContainer, items: List<PlanListItem>): Any {
            container.planAdapter.submitList(items)
            // If A is selected and owned and B is not, this is false. Tapping B makes it true.
            // With nothing selected it is false.
            container.purchaseButton.isEnabled = items.any { it.isSelected && !it.isCurrent }
            return Unit
        }
    }
}
