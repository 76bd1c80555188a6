/*
 * Holds the walkthrough configuration, whether it was completed and the last step reached, with
 * defaults that describe a walkthrough not yet started.
 */
package uk.co.valroro.feature.account.domain.onboarding

import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.WalkthroughStep

data class WalkthroughContext(
    val walkthrough: Configuration.Walkthrough = Configuration.Walkthrough(),
    val walkthroughCompleted: Boolean = false,
    val lastStep: WalkthroughStep? = null
) {
    // The names WalkthroughContextUI reads the fields by.
    val walkthroughValue: Configuration.Walkthrough get() = walkthrough
    val isCompleted: Boolean get() = walkthroughCompleted
    /**
     * Returns null until a step has been recorded, since lastStep defaults to null.
     */
    fun lastStepOrNull(): WalkthroughStep? = lastStep
}
