package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.runtime.Immutable

/**
 * One control of the livestream screen (chat, members, raise hand, capture toggles): whether it is
 * on (active), shown (visible), offered (isEnabled/isDisabled) and an optional badge message.
 */
@Immutable
data class Component(
    val active: Boolean = false,
    val visible: Boolean = true,
    val isEnabled: Boolean = false,
    val isDisabled: Boolean = false,
    val message: String? = null,
) {
    fun isActive(): Boolean = active

    fun isVisible(): Boolean = visible

    /** The badge shown on the control, if any. */
    fun getLabel(): String? = message

    enum class Type {
        CHAT,
        MEMBERS,
        RAISE_HAND,
        AUDIO_CAPTURE,
        VIDEO_CAPTURE,
        FRONT_CAMERA,
    }
}
