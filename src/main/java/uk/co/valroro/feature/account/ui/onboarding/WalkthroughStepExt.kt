/*
 * Read-only aliases over WalkthroughStep properties, each returning the field unchanged.
 */
package uk.co.valroro.feature.account.ui.onboarding

import uk.co.valroro.feature.configuration.domain.WalkthroughStep
import uk.co.valroro.feature.image.domain.Image

// The names the walkthrough screen and WalkthroughContextUI read a step's fields by.
val WalkthroughStep.stepPosition: Int get() = position
val WalkthroughStep.isMandatoryFlag: Boolean get() = mandatory
val WalkthroughStep.titleText: String? get() = title
val WalkthroughStep.contentText: String? get() = content
val WalkthroughStep.stepImage: Image? get() = image

/**
 * A property named with an "is" prefix gets a getter with that same JVM name, which would clash
 * with the function below; this renames the getter.
 */
@get:JvmName("getIsConfirmationRequired")
val WalkthroughStep.isConfirmationRequired: Boolean get() = needsConfirmation
fun WalkthroughStep.isConfirmationRequired(): Boolean = needsConfirmation
