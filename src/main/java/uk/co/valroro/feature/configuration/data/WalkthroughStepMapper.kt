/*
 * Converts a walkthrough step DTO into a WalkthroughStep, rejecting steps without an id and
 * defaulting other missing values.
 */
package uk.co.valroro.feature.configuration.data

import javax.inject.Inject
import uk.co.valroro.feature.configuration.domain.WalkthroughStep
import uk.co.valroro.feature.image.data.ImageMapper

class WalkthroughStepMapper @Inject constructor(private val imageMapper: ImageMapper) {
    /**
     * The elvis return on stepId leaves the whole function with null before any WalkthroughStep is
     * built; a missing position becomes 0, and a missing mandatory or needsConfirmation becomes
     * false.
     */
    fun map(step: ConfigDto.Walkthrough.Step): WalkthroughStep? {
        return WalkthroughStep(
            id = step.stepId ?: return null,
            position = step.position ?: 0,
            title = step.title,
            content = step.content,
            image = step.image?.let { imageMapper.map(it) },
            mandatory = step.mandatory ?: false,
            needsConfirmation = step.needsConfirmation ?: false
        )
    }
}
