/*
 * Pairs a walkthrough context with a UI list of its steps and answers navigation questions for the
 * walkthrough screens. The class never changes its list in place: updateStep returns a new copy
 * through replaceStep, so callers must keep the returned instance. Progress is judged against the
 * context's last step, and fromContext builds the first instance with no step agreed.
 */
package uk.co.valroro.feature.account.ui.onboarding

import android.app.Application
import uk.co.valroro.feature.account.domain.onboarding.WalkthroughContext
import uk.co.valroro.lib.resources.R

data class WalkthroughContextUI(
    val context: WalkthroughContext,
    val steps: List<WalkthroughStepUI>,
) {
    val walkthroughContext get() = context
    val stepList get() = steps
    /**
     * Index after the context's last step, capped at the last index; null when there is no last
     * step. If that step's id is not in steps, indexOfFirst gives -1 and the result is 0.
     */
    val nextStepIndex
        get() = context.lastStepOrNull()
            ?.let { lastStep -> 1 + steps.indexOfFirst { it.walkthroughStep.id == lastStep.id } }
            ?.let { minOf(it, steps.lastIndex) }

    fun getStep(index: Int): WalkthroughStepUI = steps[index]
    fun updateStep(step: WalkthroughStepUI, isAgreed: Boolean) = replaceStep(step) {
        step.copy(agreed = isAgreed)
    }

    /**
     * A completed walkthrough has no steps ahead; otherwise, when no last step is recorded, every
     * index counts as ahead.
     */
    fun isStepAhead(index: Int): Boolean = !context.isCompleted && context.lastStepOrNull()
        ?.let { getStep(index).walkthroughStep.stepPosition > it.stepPosition }
        ?: true

    fun getButtonLabel(application: Application, index: Int): String {
        val step = getStep(index = index)
        val isLastStep = steps.indexOf(element = step) == steps.lastIndex
        val defaultLabel = application.getString(R.string.button_next)
        return if (isLastStep) {
            context.walkthroughValue.finishButtonText ?: defaultLabel
        } else defaultLabel
    }

    fun isStepRemovable(index: Int): Boolean {
        val step = getStep(index = index)
        return !step.walkthroughStep.isConfirmationRequired && index != steps.lastIndex && steps.size > 1
    }

    /**
     * Returns null on the last step; otherwise the first later step with isMandatoryFlag, falling
     * back to the last index, so optional steps in between are skipped. For example, from index 0
     * of four steps with none mandatory, the result is 3.
     */
    fun findNextStepIndex(currentIndex: Int): Int? = if (currentIndex == steps.lastIndex) null
    else (currentIndex + 1..steps.lastIndex)
        .firstOrNull { steps[it].walkthroughStep.isMandatoryFlag }
        ?: steps.lastIndex

    private inline fun replaceStep(previous: WalkthroughStepUI, replaceWith: () -> WalkthroughStepUI): WalkthroughContextUI {
        // Matched by step id; an unknown step returns this instance unchanged.
        val index = steps.indexOfFirst { it.walkthroughStep.id == previous.walkthroughStep.id }
        if (index < 0) return this

        return copy(
            steps = steps.toMutableList()
                .apply { set(index, replaceWith()) }
        )
    }

    companion object {
        fun fromContext(walkthroughContext: WalkthroughContext): WalkthroughContextUI {
            val value = walkthroughContext.walkthroughValue
            // Every step starts with agreed set to false and carries the walkthrough's
            // finishDeeplink.
            val stepList = value.steps.map { WalkthroughStepUI(it, false, value.finishDeeplink) }
            return WalkthroughContextUI(context = walkthroughContext, steps = stepList)
        }
    }
}
