package uk.co.valroro.feature.post.ui.accountfeed

import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.valroro.feature.home.ui.MainActivity
import uk.co.valroro.feature.post.data.ModifyPostBody
import uk.co.valroro.feature.post.data.PostApi
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget
import uk.co.valroro.lib.design.member.ProfileHeaderNumbers
import uk.co.valroro.stubs.backend.StartedApp
import uk.co.valroro.stubs.backend.shown
import uk.co.valroro.feature.post.R as PostR
import uk.co.valroro.lib.resources.R as ResourcesR

/**
 * Member profile jobs in the started app: a signed-in member opens another member's profile from
 * the author name on that member's post, follows them and messages them from there.
 */
@RunWith(RobolectricTestRunner::class)
class FriendFeedJobTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = StartedApp(compose)

    @After
    fun stop() = app.close()

    init {
        app.accounts.register("bob@example.com")
        app.accounts.retrofit("bob@example.com").create(PostApi::class.java)
            .createPost(ModifyPostBody(wall = "community", content = "Bread is rising")).blockingGet()
    }

    /** Bob's profile, opened from his name on his post on Ann's home tab. */
    private fun bobsProfile(): ActivityScenario<MainActivity.EntryPoint> {
        app.accounts.register("ann@example.com")
        val main = app.signIn("ann@example.com")
        val author = app.await(main) { root -> root.shown(WallWidget::class.java)?.findViewById<TextView>(PostR.id.post_fan_name) }
        main.onActivity { author.performClick() }
        app.await(main) { root -> root.shown(TextView::class.java) { it.id == PostR.id.nameText && it.text == "bob" } }
        return main
    }

    private fun ActivityScenario<*>.tap(id: Int) {
        val view = app.await(this) { root -> root.shown(View::class.java) { it.id == id } }
        onActivity { view.performClick() }
    }

    @Test
    fun `following a member from their profile puts the follower in their followers list`() {
        bobsProfile().use { main ->
            main.tap(PostR.id.followButton)
            app.await(main) { root ->
                root.shown(TextView::class.java) { it.id == PostR.id.followButton && it.text == it.context.getString(ResourcesR.string.post_feed_unfollow) }
            }
            val followers = app.await(main) { root -> root.shown(ProfileHeaderNumbers::class.java)?.getChildAt(0) }
            main.onActivity { followers.performClick() }
            app.awaitScreen(main, "FriendsPagerFragment\$EntryPoint")
            app.await(main) { root -> root.shown(TextView::class.java) { it.text == "ann" } }
        }
    }

    @Test
    fun `the message action on a member's profile opens a chat with them`() {
        bobsProfile().use { main ->
            main.tap(PostR.id.labelSendMessage)
            compose.waitUntil(10_000) { app.accounts.call("ann@example.com", "/api/v1/conversations").contains("bob") }
            app.awaitScreen(main, "ChatFragment")
        }
    }
}
