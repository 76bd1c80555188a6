/*
 * Holds one broadcast's connection details and creator profile, with a derived live flag.
 */
package uk.co.valroro.feature.livestream.domain

import uk.co.valroro.feature.image.domain.Image

data class Broadcast(
    val streamId: Long,
    val applicationId: String,
    val channelName: String,
    val token: String,
    val viewerUid: Int,
    val creator: Creator,
    val isPortrait: Boolean,
    val isRtmp: Boolean
) {

    /**
     * True only when neither isPortrait nor isRtmp is set; either flag alone makes it false.
     */
    val isLive: Boolean
        get() = !isPortrait && !isRtmp

    data class Creator(
        val id: Int,
        val verified: Boolean = false,
        val displayName: String? = null,
        val avatar: Image? = null
    )
}
