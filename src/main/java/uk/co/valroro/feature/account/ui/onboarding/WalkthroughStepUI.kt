package uk.co.valroro.feature.account.ui.onboarding

import uk.co.valroro.feature.configuration.domain.WalkthroughStep

/**
 * agreed defaults to false, so a step needing confirmation starts unsatisfied.
 */
data class WalkthroughStepUI(
    val step: WalkthroughStep,
    val agreed: Boolean = false,
    val finishDeeplink: String? = null,
) {
    // The names the walkthrough screen and WalkthroughContextUI read the fields by.
    val walkthroughStep: WalkthroughStep get() = step
    val agreedState: Boolean get() = agreed

    // Steps that need confirmation are only satisfied once agreed to.
    fun isAgreementSatisfied(): Boolean = when {
        step.needsConfirmation -> agreed
        else -> true
    }

    /**
     * Prints only id, mandatory, needsConfirmation and position, not the whole step's own string.
     */
    override fun toString(): String =
        "WalkthroughStepUI(stepId=${step.id}, step.mandatory=${step.mandatory}, " +
            "step.needsConfirmation=${step.needsConfirmation}, step.position=${step.position}, " +
            "agreed=$agreed, finishDeeplink=$finishDeeplink)"
}
