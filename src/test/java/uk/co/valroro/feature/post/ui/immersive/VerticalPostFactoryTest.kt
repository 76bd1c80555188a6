/*
 * Checks how VerticalPostFactory splits a post into full-screen pages, depending on whether the
 * post requires a subscription plan. Both tests share one factory and one action button marked
 * secret. A post that needs a plan gets only a header marked not allowed. An open post with the
 * button gets an allowed header followed by a web page for the button's URL.
 */
package uk.co.valroro.feature.post.ui.immersive

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.feature.button.domain.ActionButton
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan
import uk.co.valroro.feature.post.domain.Post

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VerticalPostFactoryTest {

    /**
     * Built with Robolectric's Application context, and shared by both tests.
     */
    private val factory = VerticalPostFactory(ApplicationProvider.getApplicationContext())
    /**
     * The button is secret, has no product name and points at a web URL, and both tests use it.
     */
    private val button = ActionButton("b", "Open", "https://example.org/offer", secret = true, productName = null)

    @Test
    fun aPostNeedingAPlanShowsOnlyItsLockedHeader() {
        // Because one required plan is listed, the factory keeps only the header and marks it not
        // allowed, even though the post has an action button.
        val post = Post("p1", content = "Members only", actionButton = button, requiredPlans = listOf(SubscriptionPlan("gold")))

        val pages = factory.createVerticalPosts(post)

        assertEquals(1, pages.size)
        val header = pages[0] as PostElementHeader
        assertFalse(header.isAllowed)
        // The header text is taken from the post's content.
        assertEquals("Members only", header.headerText)
    }

    @Test
    fun anOpenPostWithASecretButtonGetsAWebPageThatCannotBeShared() {
        // No required plans, so the header is allowed and the button adds a second page.
        val post = Post("p2", wall = "g1", sponsored = true, actionButton = button)

        val pages = factory.createVerticalPosts(post)

        assertEquals(2, pages.size)
        assertTrue((pages[0] as PostElementHeader).isAllowed)
        // The web page carries the post id, the button's URL, the wall and the sponsored flag;
        // canShare is false and actionButtonSecret is true, both matching the secret button.
        assertEquals(
            PostElementWeb("p2", "https://example.org/offer", "g1", canShare = false, sponsored = true, actionButtonSecret = true),
            pages[1],
        )
    }
}
