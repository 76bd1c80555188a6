/*
 * Holds an avatar's optional image and verified flag, which default to null and false.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.runtime.Immutable
import uk.co.valroro.feature.image.domain.Image

@Immutable
data class MemberAvatar(
    val image: Image? = null,
    val verified: Boolean = false
)
