/*
 * Holds an immutable map from component type to Component state and derives new sets from it
 * without changing the original. Factory builds the starting set for a role: chat and members,
 * plus raise hand when its flag and audio are both on, or the capture and camera set for co-hosts.
 * The with… presets go through update, which skips types the map lacks, so a preset only changes
 * entries the current role already has. On a role change, transition builds the new role's set and
 * merge carries over the old state for the types both sets share.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.runtime.Immutable
import uk.co.valroro.feature.livestream.domain.Participant

@Immutable
data class Components(private val map: Map<Component.Type, Component> = mapOf()) {

    /**
     * Capture and camera entries become disabled, while chat is switched off but not disabled; on
     * a set without capture types only the chat entry changes.
     */
    fun withHostControls(): Components = this
        .update(Component.Type.FRONT_CAMERA) { component ->
            component.copy(isDisabled = true)
        }
        .update(Component.Type.VIDEO_CAPTURE) { component ->
            component.copy(isDisabled = true)
        }
        .update(Component.Type.AUDIO_CAPTURE) { component ->
            component.copy(isDisabled = true)
        }
        .update(Component.Type.CHAT) { component ->
            component.copy(
                isEnabled = false,
                isDisabled = false,
            )
        }

    fun withChatControls(): Components = this
        .update(Component.Type.RAISE_HAND) { component ->
            component.copy(isEnabled = true)
        }
        .update(Component.Type.CHAT) { component ->
            component.copy(isEnabled = true)
        }
        .update(Component.Type.MEMBERS) { component ->
            component.copy(isEnabled = true)
        }

    fun withAudienceControls(): Components = this
        .update(Component.Type.RAISE_HAND) { component ->
            component.copy(isEnabled = false)
        }
        .update(Component.Type.CHAT) { component ->
            component.copy(isEnabled = true)
        }
        .update(Component.Type.MEMBERS) { component ->
            component.copy(isEnabled = true)
        }

    fun withRaiseHandControls(): Components = this
        .update(Component.Type.RAISE_HAND) { component ->
            component.copy(isEnabled = false)
        }
        .update(Component.Type.CHAT) { component ->
            component.copy(isEnabled = false)
        }
        .update(Component.Type.MEMBERS) { component ->
            component.copy(isEnabled = false)
        }

    fun withChatOnly(): Components = this
        .update(Component.Type.CHAT) { component ->
            component.copy(isEnabled = true)
        }

    fun withMembersControls(): Components = this
        .update(Component.Type.RAISE_HAND) { component ->
            component.copy(isEnabled = false)
        }
        .update(Component.Type.CHAT) { component ->
            component.copy(isEnabled = true)
        }
        .update(Component.Type.MEMBERS) { component ->
            component.copy(isEnabled = true)
        }

    // Takes over the other set's components for the types this set already contains
    fun merge(components: Components): Components {
        // Works on a mutable copy, so the receiver's map stays unchanged.
        val map = this.map
            .toMutableMap()
        // Example: this holds CHAT and MEMBERS, the other holds an enabled CHAT and VIDEO_CAPTURE;
        // the result keeps this MEMBERS, takes the other's CHAT and leaves out VIDEO_CAPTURE.
        components.map.forEach { (key, component) ->
            if (map.containsKey(key)) {
                map[key] = component
            }
        }
        return Components(map)
    }

    fun getComponent(type: Component.Type): Component? = map[type]

    fun isEmpty(): Boolean = map.isEmpty()

    /**
     * A type missing from the map reads as not enabled, as it does in the chat and members checks
     * below.
     */
    fun isEnabled(component: Component.Type): Boolean = map[component]?.isEnabled ?: false

    fun isChatEnabled(): Boolean = map[Component.Type.CHAT]?.isEnabled ?: false

    fun isMembersEnabled(): Boolean = map[Component.Type.MEMBERS]?.isEnabled ?: false

    fun update(
        type: Component.Type,
        onComponent: (Component) -> Component,
    ): Components {
        // A missing type returns the same instance, so no call here ever adds an entry.
        val component = getComponent(type) ?: return this
        return Components(
            map + (type to onComponent(component)),
        )
    }

    class Factory(private val enabled: Boolean) {
        /**
         * Raise hand exists only when the factory flag and audioEnabled are both true; otherwise
         * the set holds only chat and members.
         */
        fun create(audioEnabled: Boolean): Components = if (enabled && audioEnabled) {
            Components(
                mapOf(
                    Component.Type.CHAT to Component(),
                    Component.Type.MEMBERS to Component(),
                    Component.Type.RAISE_HAND to Component(),
                ),
            )
        } else {
            Components(
                mapOf(
                    Component.Type.CHAT to Component(),
                    Component.Type.MEMBERS to Component(),
                ),
            )
        }

        fun transition(
            currentComponents: Components,
            previousRole: Participant.Role,
            newRole: Participant.Role,
        ): Components = when (previousRole) {
            Participant.Role.CoHost -> {
                when (newRole) {
                    is Participant.Role.Audience -> {
                        // Going to audience keeps the co-host's chat and members state and drops
                        // capture and camera entries, which the audience set has no slot for;
                        // raise hand still depends on the factory flag despite the true argument.
                        create(true).merge(currentComponents)
                    }

                    is Participant.Role.CoHost -> {
                        // An unchanged role keeps the current set as it is.
                        currentComponents
                    }
                }
            }

            is Participant.Role.Audience -> {
                when (newRole) {
                    is Participant.Role.Audience -> {
                        currentComponents
                    }

                    is Participant.Role.CoHost -> {
                        // Going to co-host keeps chat and members state from the audience set and
                        // drops raise hand, which the co-host set lacks.
                        createForCoHost().merge(currentComponents)
                    }
                }
            }
        }

        /**
         * All entries start from default Component values, and raise hand is never included.
         */
        fun createForCoHost(): Components = Components(
            mapOf(
                Component.Type.CHAT to Component(),
                Component.Type.VIDEO_CAPTURE to Component(),
                Component.Type.AUDIO_CAPTURE to Component(),
                Component.Type.FRONT_CAMERA to Component(),
                Component.Type.MEMBERS to Component(),
            ),
        )
    }
}
