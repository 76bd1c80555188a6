/*
 * Names three video orientation choices and maps each one-to-one onto an Agora video encoder
 * orientation mode: fixed landscape, fixed portrait or adaptive.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import io.agora.rtc2.video.VideoEncoderConfiguration

enum class OrientationMode {

    LANDSCAPE,

    PORTRAIT,

    ADAPTIVE;

    /**
     * The when has no else branch, so adding a constant to this enum fails compilation until it
     * gets its own branch.
     */
    fun toAgoraType(): VideoEncoderConfiguration.ORIENTATION_MODE = when (this) {
        LANDSCAPE -> VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE
        PORTRAIT -> VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
        ADAPTIVE -> VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE
    }
}
