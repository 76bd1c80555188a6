package uk.co.valroro.feature.paywall.ui

import uk.co.valroro.feature.paywall.domain.Paywall

/** One row of the single-tier plan list; the selected row's plan is the one the button buys. */
data class PlanListItem(
    val plan: Paywall.Plan,
    val isSelected: Boolean,
    val isCurrent: Boolean,
)
