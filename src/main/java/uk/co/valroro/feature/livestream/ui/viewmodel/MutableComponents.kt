/*
 * Keeps six on/off control flags in a SavedStateHandle and mirrors each one onto the active field
 * of its component in the shared screen state flow. A setter writes its flag inside a coroutine on
 * the Main dispatcher and then rebuilds the components there, so the flow changes only after that
 * coroutine runs, not when the setter returns. applyDefaultComponents maps every flag onto its
 * component type. The per-component functions can also be used on their own. updateComponent edits
 * a single component directly and leaves the saved flags untouched.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import uk.co.valroro.feature.livestream.ui.compose.Component
import uk.co.valroro.feature.livestream.ui.compose.Components
import uk.co.valroro.feature.livestream.ui.compose.LivestreamScreenState

class MutableComponents(
    private val savedStateHandle: SavedStateHandle,
    private val screenState: MutableStateFlow<LivestreamScreenState>,
    private val viewModelScope: CoroutineScope
) {

    /**
     * Replaces only the component of the given type. For a flagged type, the edit lasts only until
     * the next rebuild, which sets active back to the saved flag.
     */
    fun updateComponent(type: Component.Type, onComponent: (Component) -> Component) {
        val currentState = screenState.value
        screenState.value = currentState.copy(
            components = currentState.components.update(type, onComponent)
        )
    }

    /**
     * Chains six copies, each setting active from its saved flag and keeping the component's other
     * fields. Types not named here pass through unchanged.
     */
    fun applyDefaultComponents(base: Components) =
        base.update(Component.Type.RAISE_HAND) {
            handRaisedComponent(it)
        }.update(Component.Type.MEMBERS) {
            showMembersComponent(it)
        }.update(Component.Type.CHAT) {
            showChatComponent(it)
        }.update(Component.Type.AUDIO_CAPTURE) {
            audioComponent(it)
        }.update(Component.Type.FRONT_CAMERA) {
            frontCameraComponent(it)
        }.update(Component.Type.VIDEO_CAPTURE) {
            cameraComponent(it)
        }

    /**
     * Unsaved flags fall back to these defaults: true for audio, camera, chat and front camera,
     * and false for hand raised and members.
     */
    val isAudioEnabled: Boolean
        get() = savedStateHandle[PREF_AUDIO_ENABLED] ?: true

    val isCameraEnabled: Boolean
        get() = savedStateHandle[PREF_CAMERA_ENABLED] ?: true

    val isShowChat: Boolean
        get() = savedStateHandle[PREF_SHOW_CHAT] ?: true

    val isFrontCamera: Boolean
        get() = savedStateHandle[PREF_FRONT_CAMERA] ?: true

    val isHandRaised: Boolean
        get() = savedStateHandle[PREF_HAND_RAISED] ?: false

    val isShowMembers: Boolean
        get() = savedStateHandle[PREF_SHOW_MEMBERS] ?: false

    fun setAudioEnabled(enabled: Boolean) = saveSettingAndRefresh(PREF_AUDIO_ENABLED, enabled)

    fun setCameraEnabled(enabled: Boolean) = saveSettingAndRefresh(PREF_CAMERA_ENABLED, enabled)

    fun setShowChat(value: Boolean) = saveSettingAndRefresh(PREF_SHOW_CHAT, value)

    fun setFrontCamera(frontCamera: Boolean) = saveSettingAndRefresh(PREF_FRONT_CAMERA, frontCamera)

    fun setHandRaised(handRaised: Boolean) = saveSettingAndRefresh(PREF_HAND_RAISED, handRaised)

    fun setShowMembers(showMembers: Boolean) = saveSettingAndRefresh(PREF_SHOW_MEMBERS, showMembers)

    /**
     * The value is typed Any, so the key alone decides what is read back. Each setter passes a
     * Boolean, which matches the Boolean getters.
     */
    private fun saveSettingAndRefresh(key: String, value: Any) {
        // The write and the rebuild run later on the Main dispatcher, so a getter called right
        // after a setter may still return the old value.
        viewModelScope.launch(Dispatchers.Main) {
            savedStateHandle[key] = value
            rebuildScreenState()
        }
    }

    /**
     * Re-derives all six flagged components from the saved flags on top of the current state and
     * leaves the other screen state fields unchanged.
     */
    private fun rebuildScreenState() {
        val value = screenState.value
        screenState.value = value.copy(
            components = applyDefaultComponents(value.components)
        )
    }

    // Each saved flag onto its component; ComponentSwitchFunction calls these too.
    fun showMembersComponent(component: Component) = component.copy(
        active = isShowMembers
    )

    fun cameraComponent(component: Component) = component.copy(
        active = isCameraEnabled
    )

    fun showChatComponent(component: Component) = component.copy(
        active = isShowChat
    )

    fun frontCameraComponent(component: Component) = component.copy(
        active = isFrontCamera
    )

    fun audioComponent(component: Component) = component.copy(
        active = isAudioEnabled
    )

    fun handRaisedComponent(component: Component) = component.copy(
        active = isHandRaised
    )

    /**
     * These are the keys the flags are saved under. Renaming one means a value restored under the
     * old key is no longer read.
     */
    private companion object {

        private const val PREF_AUDIO_ENABLED = "audioEnabled"
        private const val PREF_CAMERA_ENABLED = "cameraEnabled"
        private const val PREF_SHOW_CHAT = "showChat"
        private const val PREF_FRONT_CAMERA = "frontCamera"
        private const val PREF_HAND_RAISED = "handRaised"
        private const val PREF_SHOW_MEMBERS = "showMembers"
    }
}
