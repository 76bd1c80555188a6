/*
 * Checks that PubNubContext turns channel kinds into wire names and back. Going out, a Value name
 * is appended to the configured prefix, a fixed kind uses its configured name after the prefix,
 * and an empty configured name gives null. Coming in, the prefix is stripped and the rest is
 * matched to its kind.
 */
package uk.co.valroro.lib.pubnub

import com.pubnub.api.UserId
import com.pubnub.api.v2.PNConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import uk.co.valroro.feature.configuration.domain.Configuration

class PubNubContextTest {

    /**
     * Every channel gets the prefix "acme."; presenceChannel is left empty, which is what makes
     * Presence resolve to null below.
     */
    private val context = PubNubContext(
        pubNubConfig = Configuration.PubNub(
            subscribeKey = "sub-key",
            channelPrefix = "acme.",
            controlChannel = "control",
            controlV2Channel = "control2",
            livestreamChannel = "live",
            presenceChannel = ""
        ),
        pnConfiguration = PNConfiguration.builder(UserId("user-1"), "sub-key").build()
    )

    @Test
    fun channelNamesGetTheCommunityPrefixAndUnconfiguredOnesResolveToNothing() {
        assertEquals("acme.posts.7", context.channelToString(PubNubClient.ChannelName.Value("posts.7")))
        assertEquals("acme.control2", context.channelToString(PubNubClient.ChannelName.ControlV2))
        assertNull(context.channelToString(PubNubClient.ChannelName.Presence))
    }

    @Test
    fun incomingChannelNamesAreMappedBackToTheirKind() {
        assertEquals(PubNubClient.ChannelName.Livestream, context.parseChannelName("acme.live"))
        assertEquals(PubNubClient.ChannelName.Control, context.parseChannelName("acme.control"))
        // A name whose remainder after the prefix matches no configured channel comes back as
        // Value with that remainder, so "acme.comments.3" gives Value("comments.3").
        assertEquals(PubNubClient.ChannelName.Value("comments.3"), context.parseChannelName("acme.comments.3"))
    }
}
