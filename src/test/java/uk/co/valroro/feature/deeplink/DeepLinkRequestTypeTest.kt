/*
 * Checks how DeepLinkRequestType.fromPath classifies a parsed href against a server base. Full
 * URLs on the server and bare paths map to a screen type, unmatched community paths map to
 * UNKNOWN, and other hosts map to HTTP.
 */
package uk.co.valroro.feature.deeplink

import org.junit.Assert.assertEquals
import org.junit.Test

class DeepLinkRequestTypeTest {

    private val server = "https://community.example"

    private fun typeOf(href: String) = DeepLinkRequestType.fromPath(DeepLinkPath.parse(href), server)

    @Test
    fun linksIntoTheCommunityPickTheirScreen() {
        // The query string does not affect which type is chosen.
        assertEquals(DeepLinkRequestType.POSTS, typeOf("$server/posts/12?x=1"))
        assertEquals(DeepLinkRequestType.LOGIN_PASSWORD, typeOf("/login/password"))
        assertEquals(DeepLinkRequestType.SEARCH_MEMBERS, typeOf("/search/members"))
        // A bare path the code does not recognise is UNKNOWN, not HTTP, because it names no other
        // host.
        assertEquals(DeepLinkRequestType.UNKNOWN, typeOf("/purchases/other"))
    }

    @Test
    fun linksToAnotherHostOpenAsWebPages() {
        assertEquals(DeepLinkRequestType.HTTP, typeOf("https://elsewhere.example/posts/12"))
        // the base is compared as it is, so a trailing slash on the server URL never matches
        assertEquals(
            DeepLinkRequestType.HTTP,
            DeepLinkRequestType.fromPath(DeepLinkPath.parse("$server/posts/1"), "$server/"),
        )
    }
}
