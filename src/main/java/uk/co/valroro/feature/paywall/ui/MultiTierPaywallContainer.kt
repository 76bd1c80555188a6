package uk.co.valroro.feature.paywall.ui

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.core.text.bold
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.viewpager2.widget.ViewPager2
import java.time.Period
import me.relex.circleindicator.CircleIndicator3
import uk.co.valroro.feature.paywall.R
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.toId
import uk.co.valroro.lib.androidx.lifecycle.SingleLiveData
import uk.co.valroro.lib.recyclerview.onAdapterChanged

/**
 * Shows plan cards grouped into billing-period tiers. Views are bound on ON_CREATE, so show and
 * hide must not run before it, or the lateinit fields throw.
 */
internal class MultiTierPaywallContainer(
    private val view: View,
    private val periodStringFactory: PeriodStringFactory,
    private val planCardMapper: PlanCardItem.Mapper,
    private val planCardItemViewModel: PlanCardItemViewModel,
) : LifecycleEventObserver, PaywallContainer {

    private lateinit var containerView: View
    private lateinit var emptyText: TextView
    private lateinit var viewPager: ViewPager2
    private lateinit var dotsIndicator: CircleIndicator3
    private lateinit var tierGroup: SegmentedViewGroup

    private lateinit var planCardAdapter: PlanCardAdapter

    private val eventSource = SingleLiveData<PaywallContainer.Event>()

    override val events: LiveData<PaywallContainer.Event>
        get() = eventSource

    override fun hide() {
        containerView.visibility = View.GONE
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            findViews()
            planCardAdapter = createPlanCardAdapter()
            viewPager.adapter = planCardAdapter
            dotsIndicator.bindToViewPager(viewPager, planCardAdapter)
            viewPager.registerLifecycleCallback()
        }
    }

    override fun show(paywallEntity: PaywallUIEntity) {
        containerView.visibility = View.VISIBLE
        planCardItemViewModel.updatePaywall(paywallEntity)
        renderEntity(paywallEntity)
    }

    private fun renderEntity(entity: PaywallUIEntity) {
        val tiers = entity.plansByPeriod
        tierGroup.isVisible = entity.showTiers

        // Both maps must be non-empty. Otherwise the empty list makes the adapter observer show
        // the support text instead of the pager.
        when (tiers.isNotEmpty() && entity.plans.isNotEmpty()) {
            true -> bindTiers(entity = entity, adapter = planCardAdapter)
            false -> planCardAdapter.submitList(emptyList<PlanCardItem>())
        }
    }

    private fun createPlanCardAdapter(): PlanCardAdapter = PlanCardAdapter(
        periodStringFactory,
        { plan: Paywall.Plan -> eventSource.value = PaywallContainer.Event.Purchase(plan) },
        { url: String -> eventSource.value = PaywallContainer.Event.OpenUrl(url) }
    ).apply {
        onAdapterChanged {
            viewPager.isVisible = itemCount >= 1
            emptyText.isVisible = itemCount == 0
            emptyText.apply {
                text = context.getEmailSupportHtml()
            }
        }
    }

    private fun bindTiers(
        entity: PaywallUIEntity,
        adapter: PlanCardAdapter,
    ) {
        val tiers: Map<Period, List<Paywall.Plan>> = entity.plansByPeriod

        // Tier buttons are rebuilt on every render. Each id comes from period.toId() and is the
        // key into items.
        tierGroup.removeAllViews()

        val items = tiers.map { (period, periodPlans) ->
            val newId: Int = period.toId()
            val tierView = tierGroup.newTierItem().apply {
                id = newId
                text = SpannableStringBuilder().bold { append(periodStringFactory.formatTitle(period)) }
            }
            tierGroup.addView(tierView)

            // Every card is mapped against entity.currentPlan.
            val tierPlans = periodPlans.map { plan -> planCardMapper.map(plan, entity.currentPlan) }
            newId to tierPlans
        }.toMap()

        // Change selection without triggering listener
        tierGroup.setOnCheckedChangeListenerDelegate(null)

        val checkedId = tierGroup.checkedRadioButtonId
        var currentTierId = checkedId

        // With nothing checked yet, the first tier in map order is chosen. It is never NO_ID here,
        // because tiers is non-empty.
        if (currentTierId == View.NO_ID) {
            currentTierId = items.keys.firstOrNull() ?: currentTierId
        }

        // Submitted directly because the listener is detached while the selection is restored.
        items[currentTierId]?.let { plans -> adapter.submitPlans(plans) }

        // Moving a previous selection to 0 first makes check(currentTierId) a change, even when it
        // is the same id as before.
        if (checkedId != View.NO_ID) {
            tierGroup.check(0)
        }
        tierGroup.check(currentTierId)

        // Establish a new listener to handle tier changes
        tierGroup.setOnCheckedChangeListenerDelegate { _, id ->
            items[id]?.let { plans -> adapter.submitPlans(plans) }
        }
    }

    private fun PlanCardAdapter.submitPlans(plans: List<PlanCardItem>) {
        // The page jumps without animation to the position kept in planCardItemViewModel, if one
        // is stored.
        submitList(plans)
        // Restore the previously selected plan page
        planCardItemViewModel.selectedPosition()?.let { viewPager.setCurrentItem(it, false) }
    }

    private fun findViews() {
        containerView = view.findViewById(R.id.paywall_container)
        emptyText = view.findViewById(R.id.empty_plans_text)
        viewPager = view.findViewById(R.id.paywall_cards_pager)
        dotsIndicator = view.findViewById(R.id.dots_indicator)
        tierGroup = view.findViewById(R.id.segment_tiers_group)
    }

    private companion object {
        @Deprecated("No longer used, kept for backwards compatibility")
        const val NO_SELECTION: Int = -1
    }
}
