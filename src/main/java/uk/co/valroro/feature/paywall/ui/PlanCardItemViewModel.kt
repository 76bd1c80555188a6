package uk.co.valroro.feature.paywall.ui

import androidx.lifecycle.ViewModel

/** Keeps the plan card page the member was on, so it is shown again after the view is rebuilt. */
class PlanCardItemViewModel : ViewModel() {

    private var plans: List<uk.co.valroro.feature.paywall.domain.Paywall.Plan>? = null
    private var position: Int? = null

    /** A paywall with other plans makes the kept page meaningless, so it is forgotten. */
    fun updatePaywall(entity: PaywallUIEntity) {
        if (plans != null && plans != entity.plans) position = null
        plans = entity.plans
    }

    fun selectPosition(selected: Int) {
        position = selected
    }

    fun selectedPosition(): Int? = position
}
