/*
 * Drives a paywall section that groups plans into period tiers, shows each tier's plan cards in a
 * swipeable pager with dots, and reports purchase and link taps as events. Views are looked up and
 * the adapter is wired when the lifecycle owner reaches ON_CREATE, so show and hide must come
 * after that. Each show rebuilds the tier buttons, maps each period's plans to card items and
 * keeps the checked tier. The selected page is stored in the shared view model and restored
 * whenever a tier's list is submitted.
 */
package uk.co.valroro.feature.paywall.ui

import androidx.core.view.ViewCompat
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.RadioGroup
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

    /**
     * Written only from the card callbacks in the companion, and exposed read-only as events.
     */
    private val eventSource = SingleLiveData<PaywallContainer.Event>()

    override val events: LiveData<PaywallContainer.Event>
        get() = eventSource

    override fun hide() {
        containerView.visibility = View.GONE
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Setup runs only on ON_CREATE and every other event is ignored; the lateinit views and
        // adapter are unset until then.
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

        // The cards are cleared when either the period map or the plan list is empty, and the
        // emptied adapter then shows the support text through the adapter-change callback.
        when (tiers.isNotEmpty() && entity.plans.isNotEmpty()) {
            true -> bindTiers(entity = entity, adapter = planCardAdapter)
            false -> planCardAdapter.submitList(emptyList<PlanCardItem>())
        }
    }

    private fun createPlanCardAdapter(): PlanCardAdapter = PlanCardAdapter(
        periodStringFactory,
        { plan: Paywall.Plan -> onPlanPurchased(this, plan) },
        { url: String -> onUrlClicked(this, url) }
    ).apply {
        // Each adapter change switches between the pager and the empty text.
        onAdapterChanged { MultiTierPaywallContainer.onAdapterChanged(this@MultiTierPaywallContainer, this) }
    }

    private fun bindTiers(
        entity: PaywallUIEntity,
        adapter: PlanCardAdapter,
    ) {
        val tiers: Map<Period, List<Paywall.Plan>> = entity.plansByPeriod

        // Tier buttons are rebuilt on every render, so the old ones are removed first.
        tierGroup.removeAllViews()

        // Maps each tier button id, derived from its period, to that period's card items; toMap
        // keeps tier order, which decides the default tier.
        val items = tiers.map { (period, periodPlans) ->
            val newId: Int = period.toId()
            val tierView = tierGroup.newTierItem().apply {
                id = newId
                text = SpannableStringBuilder().bold { append(periodStringFactory.formatTitle(period)) }
            }
            tierGroup.addView(tierView)

            val tierPlans = periodPlans.map { plan -> planCardMapper.map(plan, entity.currentPlan) }
            newId to tierPlans
        }.toMap()

        // Change selection without triggering listener
        tierGroup.setOnCheckedChangeListenerDelegate(null)

        val checkedId = tierGroup.checkedRadioButtonId
        var currentTierId = checkedId

        // NO_ID means no tier is checked yet, so the first tier in map order becomes current; for
        // example, with one-month then one-year tiers, the one-month cards are shown.
        if (currentTierId == View.NO_ID) {
            currentTierId = items.keys.firstOrNull() ?: currentTierId
        }

        // The cards are submitted here directly because the listener is detached while the tier is
        // being checked.
        items[currentTierId]?.let { plans -> adapter.submitPlans(plans) }

        if (checkedId != View.NO_ID) {
            tierGroup.check(0)
        }
        tierGroup.check(currentTierId)

        // Establish a new listener to handle tier changes
        tierGroup.setOnCheckedChangeListenerDelegate { group, id ->
            onTierCheckedChanged(items, this, adapter, group, id)
        }
    }

    /**
     * Each tier switch resubmits the list and then jumps, without animation, to the page stored by
     * the page callback, so the pager does not reset to the first card; a null position leaves the
     * pager as it is.
     */
    private fun PlanCardAdapter.submitPlans(plans: List<PlanCardItem>) {
        submitList(plans)
        // Restore the previously selected plan page
        planCardItemViewModel.selectedPosition()?.let { viewPager.setCurrentItem(it, false) }
    }

    /** Keeps the page the member turns to, so it can be restored when the tier is shown again. */
    private fun ViewPager2.registerLifecycleCallback() {
        registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                planCardItemViewModel.selectPosition(position)
            }
        })
    }

    /**
     * requireViewById throws if any id is missing from the view, so a bad layout fails at
     * ON_CREATE rather than later.
     */
    private fun findViews() {
        containerView = ViewCompat.requireViewById(view, R.id.paywall_container)
        emptyText = ViewCompat.requireViewById(view, R.id.empty_plans_text)
        viewPager = ViewCompat.requireViewById(view, R.id.paywall_cards_pager)
        dotsIndicator = ViewCompat.requireViewById(view, R.id.dots_indicator)
        tierGroup = ViewCompat.requireViewById(view, R.id.segment_tiers_group)
    }

    companion object {
        @Deprecated("No longer used, kept for backwards compatibility")
        private const val NO_SELECTION: Int = -1

        /** With no cards the support text shows instead of the pager. */
        @JvmStatic
        fun onAdapterChanged(container: MultiTierPaywallContainer, adapter: PlanCardAdapter): Any {
            // An itemCount of 0 shows only the empty text and any other count shows only the
            // pager; the support HTML is rebuilt on each change.
            container.viewPager.isVisible = adapter.itemCount >= 1
            container.emptyText.isVisible = adapter.itemCount == 0
            container.emptyText.apply {
                text = context.getEmailSupportHtml()
            }
            return Unit
        }

        /**
         * Link taps from a card become OpenUrl events, and purchases below become Purchase events,
         * for whoever observes events.
         */
        @JvmStatic
        fun onUrlClicked(container: MultiTierPaywallContainer, url: String): Any {
            container.eventSource.value = PaywallContainer.Event.OpenUrl(url)
            return Unit
        }

        @JvmStatic
        fun onPlanPurchased(container: MultiTierPaywallContainer, plan: Paywall.Plan): Any {
            container.eventSource.value = PaywallContainer.Event.Purchase(plan)
            return Unit
        }

        @JvmStatic
        fun onTierCheckedChanged(
            items: Map<Int, List<PlanCardItem>>,
            container: MultiTierPaywallContainer,
            adapter: PlanCardAdapter,
            group: RadioGroup,
            id: Int,
        ): Any {
            // An id with no entry in items changes nothing.
            items[id]?.let { plans -> with(container) { adapter.submitPlans(plans) } }
            return Unit
        }
    }
}
