/*
 * Holds one walkthrough step: its id, a sort position, optional title, content and image, and two
 * flags.
 */
package uk.co.valroro.feature.configuration.domain

import uk.co.valroro.feature.image.domain.Image

data class WalkthroughStep(
    val id: String,
    val position: Int = 0,
    val title: String? = null,
    val content: String? = null,
    val image: Image? = null,
    val mandatory: Boolean = false,
    val needsConfirmation: Boolean = false
)
