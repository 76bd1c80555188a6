/*
 * Checks the components a participant ends up with when the factory moves an audience member with
 * active chat to co-host. Raise hand is removed, video capture is added and chat stays active.
 */
package uk.co.valroro.feature.livestream.ui.compose

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import uk.co.valroro.feature.livestream.domain.Participant

class ComponentsTest {

    @Test
    fun `an invited viewer becomes co-host with capture controls, keeping chat and losing raise hand`() {
        val factory = Components.Factory(enabled = true)
        // Chat is made active first, so that the transition can be seen to carry that flag over.
        val audience = factory.create(audioEnabled = true)
            .update(Component.Type.CHAT) { it.copy(active = true) }

        val coHost = factory.transition(audience, Participant.Role.Audience(), Participant.Role.CoHost)

        assertNull(coHost.getComponent(Component.Type.RAISE_HAND))
        assertNotNull(coHost.getComponent(Component.Type.VIDEO_CAPTURE))
        assertEquals(true, coHost.getComponent(Component.Type.CHAT)?.isActive())
    }
}
