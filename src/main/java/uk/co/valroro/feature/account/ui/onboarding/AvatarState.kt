/*
 * Holds an avatar's optional URI, image and progress, each null by default, as an immutable
 * Compose state value.
 */
package uk.co.valroro.feature.account.ui.onboarding

import androidx.compose.runtime.Immutable
import uk.co.valroro.feature.image.domain.Image

@Immutable
data class AvatarState(
    val uri: String? = null,
    val image: Image? = null,
    val progress: Int? = null
)
