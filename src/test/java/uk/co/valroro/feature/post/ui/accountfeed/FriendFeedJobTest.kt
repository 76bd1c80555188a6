/*
 * Every test starts from Bob's profile as Ann sees it. The init block registers Bob and writes his
 * post. bobsProfile then registers Ann, signs her in, taps the author name on the first wall card
 * and waits for the profile name. From there, tests click controls through tap, which first waits
 * until a view with that id is shown. They confirm results either on screen or by asking the
 * backend over Ann's account.
 */
package uk.co.valroro.feature.post.ui.accountfeed

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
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
 * the author name on that member's post, follows them, reports and blocks them and messages them
 * from there.
 */
@RunWith(RobolectricTestRunner::class)
class FriendFeedJobTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Must stay declared above the init block, which uses it; Kotlin runs property initializers
     * and init blocks in source order.
     */
    private val app = StartedApp(compose)

    @After
    fun stop() = app.close()

    /**
     * Runs for each test instance, so every test gets its own Bob and post.
     */
    init {
        app.accounts.register("bob@example.com")
        app.accounts.retrofit("bob@example.com").create(PostApi::class.java)
            .createPost(ModifyPostBody(wall = "community", content = "Bread is rising")).blockingGet()
    }

    /** Bob's profile, opened from his name on his post on Ann's home tab. */
    private fun bobsProfile(): ActivityScenario<MainActivity.EntryPoint> {
        app.accounts.register("ann@example.com")
        val main = app.signIn("ann@example.com")
        // Bob's post is the only one these tests write, so the first shown wall card is his. The
        // TextView returned is its author name.
        val author = app.await(main) { root -> root.shown(WallWidget::class.java)?.findViewById<TextView>(PostR.id.post_fan_name) }
        // Clicks run on the activity's thread through onActivity.
        main.onActivity { author.performClick() }
        // Waits until the profile screen shows the name "bob".
        app.await(main) { root -> root.shown(TextView::class.java) { it.id == PostR.id.nameText && it.text == "bob" } }
        // The scenario is handed back open, and each caller closes it with use.
        return main
    }

    private fun ActivityScenario<*>.tap(id: Int) {
        // The wait returns the view once it is shown, and the click happens afterwards on the
        // activity thread.
        val view = app.await(this) { root -> root.shown(View::class.java) { it.id == id } }
        onActivity { view.performClick() }
    }

    @Test
    fun `following a member from their profile puts the follower in their followers list`() {
        bobsProfile().use { main ->
            main.tap(PostR.id.followButton)
            // The button changes its text to the unfollow string only after the follow has gone
            // through.
            app.await(main) { root ->
                root.shown(TextView::class.java) { it.id == PostR.id.followButton && it.text == it.context.getString(ResourcesR.string.post_feed_unfollow) }
            }
            // The header's first child is the followers count, and tapping it opens the followers
            // list.
            val followers = app.await(main) { root -> root.shown(ProfileHeaderNumbers::class.java)?.getChildAt(0) }
            main.onActivity { followers.performClick() }
            // The \$ escapes the dollar sign so the screen name contains the nested EntryPoint
            // class name.
            app.awaitScreen(main, "FriendsPagerFragment\$EntryPoint")
            // Ann, the new follower, must appear in Bob's followers list.
            app.await(main) { root -> root.shown(TextView::class.java) { it.text == "ann" } }
        }
    }

    @Test
    fun `reporting a member with block ticked also blocks them`() {
        bobsProfile().use { main ->
            main.tap(PostR.id.menuButton)
            // The menu opens as a popup window, and Robolectric's shadow application exposes the
            // latest one; its content is the ListView of menu rows.
            val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
            // single picks the one row whose item equals the report string, and throws if there is
            // none or more than one.
            val report = (0 until menu.adapter.count).single { menu.adapter.getItem(it) == menu.context.getString(ResourcesR.string.report) }
            main.onActivity { menu.performItemClick(null, report, 0) }
            // Clicking the report row opens the report dialog, which is the latest dialog shown.
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // Fills the report reason field.
            dialog.window!!.decorView.shown(EditText::class.java)!!.setText("Spam")
            // Ticks the dialog's only checkbox, which is the block option.
            dialog.window!!.decorView.shown(CheckBox::class.java)!!.isChecked = true
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Runs the work queued on the main looper by the click, so the report request gets
            // sent.
            shadowOf(Looper.getMainLooper()).idle()
            // The block is confirmed on the server: the test polls Ann's ignores list for up to
            // ten seconds until it names bob.
            compose.waitUntil(10_000) { app.accounts.call("ann@example.com", "/api/v1/account/ignores").contains("bob") }
        }
    }

    @Test
    fun `the message action on a member's profile opens a chat with them`() {
        bobsProfile().use { main ->
            main.tap(PostR.id.labelSendMessage)
            // First waits for the server to hold a conversation with bob, then for the chat screen
            // to show.
            compose.waitUntil(10_000) { app.accounts.call("ann@example.com", "/api/v1/conversations").contains("bob") }
            app.awaitScreen(main, "ChatFragment")
        }
    }
}
