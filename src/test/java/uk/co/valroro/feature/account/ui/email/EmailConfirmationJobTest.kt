/*
 * Drives the real app through StartedApp, which ties a Compose rule to a Backend and to account
 * helpers. Both journeys start with a sign-up through StartupActivity. Server-side steps go
 * through app.accounts.call, such as registering another member, approving a membership or
 * following the confirmation link. The member's own steps are clicks in the activities. Every wait
 * polls for up to ten seconds. The EmailConfirmationFragment dialog is looked up afresh in the
 * navigation fragments' child managers each time it is needed.
 */
package uk.co.valroro.feature.account.ui.email

import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.valroro.R
import uk.co.valroro.feature.account.ui.startup.StartupActivity
import uk.co.valroro.feature.group.ui.SelectGroupActivity
import uk.co.valroro.feature.home.ui.MainActivity
import uk.co.valroro.stubs.backend.StartedApp
import uk.co.valroro.stubs.backend.shown

/**
 * E-mail confirmation job: a member who signs up through the app is asked to confirm the e-mail
 * before posting, has the mail sent again, opens the stand-in's link, checks, and then posts.
 */
@RunWith(RobolectricTestRunner::class)
class EmailConfirmationJobTest {

    /**
     * An empty compose rule launches no activity of its own. The tests launch theirs with
     * ActivityScenario, and the rule finds the Compose content there.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = StartedApp(compose)

    @After
    fun stop() = app.close()

    /**
     * Test tags carry the app's resource-id prefix, so tag("email") matches
     * uk.co.valroro:id/email.
     */
    private fun tag(tag: String) = compose.onNode(hasTestTag("uk.co.valroro:id/$tag"))

    /**
     * Waits until at least one node carries the tag, because clicking or typing on a node not yet
     * composed would fail.
     */
    private fun waitFor(tag: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasTestTag("uk.co.valroro:id/$tag")).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Signs up through the startup screens and returns once the profile setup's username field
     * appears. The scenario is closed on return.
     */
    private fun signUp(email: String) = ActivityScenario.launch(StartupActivity::class.java).use {
        waitFor("getstarted")
        tag("getstarted").performClick()
        waitFor("sign_up")
        tag("sign_up").performClick()
        waitFor("confirm_password")
        tag("email").performTextInput(email)
        tag("password").performTextInput("secret123")
        tag("confirm_password").performTextInput("secret123")
        // onNode fails unless exactly one node matches, so this ticks the form's single toggleable
        // control before submitting.
        compose.onNode(isToggleable()).performClick()
        tag("sign_up").performClick()
        waitFor("update_username_edit_text")
    }

    @Test
    fun `a member who signed up confirms the e-mail from the dialog, then posts`() {
        // Bob owns the group that Nia will post to.
        app.accounts.register("bob@example.org")
        val group = app.backend.addGroup("Potters", "bob@example.org")
        signUp("nia@example.org")
        // Nia's id is read from her own account, because Bob's approve call names her by id.
        val nia = JsonParser.parseString(app.accounts.call("nia@example.org", "/api/v1/account")).asJsonObject.getAsJsonObject("account").get("id").asString
        // Nia asks to join with an empty JSON body and Bob approves, so she is a member before the
        // main screen opens.
        app.accounts.call("nia@example.org", "/api/v1/groups/$group/membership", "{}")
        app.accounts.call("bob@example.org", "/api/v1/groups/$group/membership_requests/$nia/approve", "{}")
        ActivityScenario.launch(MainActivity.EntryPoint::class.java).use { main ->
            val fab = app.await(main) { it.shown(View::class.java) { v -> v.id == R.id.floatingButton } }
            // Returns null while the dialog is not shown. The `!!` means the activity must already
            // have a primary navigation fragment.
            fun dialog(): DialogFragment? {
                var shown: DialogFragment? = null
                main.onActivity { shown = it.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.findFragmentByTag("EmailConfirmationFragment") as DialogFragment? }
                return shown
            }
            // With the e-mail unconfirmed, the tap shows the confirmation dialog rather than
            // starting a post.
            main.onActivity { fab.performClick() }
            compose.waitUntil(10_000) { dialog()?.view != null }
            main.onActivity { dialog()!!.requireView().findViewById<View>(R.id.email_confirmation_resend).performClick() }
            // The count reaches 2: the first mail is from sign-up and the second from the resend.
            compose.waitUntil(10_000) { app.backend.confirmationMailsTo("nia@example.org") == 2 }
            // The link is requested without a session, and removing the backend's base url leaves
            // only the path for the call.
            app.accounts.call(null, app.backend.confirmationLinkFor("nia@example.org").removePrefix(app.backend.url()))
            // After the check, the test waits for the dialog to be removed before tapping again.
            main.onActivity { dialog()!!.requireView().findViewById<View>(R.id.email_confirmation_check).performClick() }
            compose.waitUntil(10_000) { dialog() == null }

            main.onActivity { fab.performClick() }
            // The second tap starts a group picker for a result. Its intent is taken from the
            // shadow and used to build the picker activity separately.
            var pick: android.content.Intent? = null
            main.onActivity { pick = shadowOf(it).nextStartedActivityForResult.intent }
            val picker = Robolectric.buildActivity(SelectGroupActivity::class.java, pick).setup().get()
            val groups = picker.findViewById<RecyclerView>(R.id.select_group_list)
            // The built activity is not drawn, so the list is measured and laid out by hand on
            // each poll. A RecyclerView creates rows only when laid out. One row is the single
            // group Nia belongs to.
            compose.waitUntil(10_000) { groups.measure(0, 0); groups.layout(0, 0, 1000, 1000); groups.childCount == 1 }
            groups.getChildAt(0).performClick()
            // Hands the picker's result code and intent back to the main activity as the result of
            // the pick request.
            main.onActivity { shadowOf(it).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent) }
            // The post editor's text field is filled once shown. The submit node's tag has no id
            // prefix.
            app.await(main) { it.shown(EditText::class.java) { e -> e.id == R.id.post_on_wall_text } }.setText("First pots fired")
            compose.onNode(hasTestTag("post_on_wall_submit")).performClick()
            // The post counts as made once a TextView with its text appears.
            app.await(main) { it.shown(TextView::class.java) { t -> t.text.toString() == "First pots fired" } }
        }
    }

    @Test
    fun `a member who signed up comments on a post once the e-mail is confirmed`() {
        app.accounts.register("bob@example.org")
        // Bob writes a community post over the API. Its id is taken from the response so the post
        // can be opened by deep link.
        val post = JsonParser.parseString(app.accounts.call("bob@example.org", "/api/v1/posts", """{"wall":"community","content":"Kiln is hot"}"""))
            .asJsonObject.getAsJsonObject("post").get("id").asString
        signUp("nia@example.org")
        ActivityScenario.launch(MainActivity.EntryPoint::class.java).use { main ->
            main.onActivity { (it.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController.navigate(Uri.parse("deeplink://post/$post")) }
            app.awaitScreen(main, "PostDetailsFragment")
            fun dialog(): DialogFragment? {
                var shown: DialogFragment? = null
                // Here the dialog sits one level deeper, in the child manager of the navigation
                // fragment nested under the host.
                main.onActivity { shown = it.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!.childFragmentManager.findFragmentByTag("EmailConfirmationFragment") as DialogFragment? }
                return shown
            }
            // Sets the comment text and taps send in one main-thread block.
            fun send(text: String) = main.onActivity { it.findViewById<EditText>(R.id.commentInputText).setText(text); it.findViewById<View>(R.id.commentInputSend).performClick() }
            fun comments(): List<String> {
                var texts = emptyList<String>()
                main.onActivity {
                    // A tall layout bound lets the rows be created for the comments. Rows without
                    // a commentText view are skipped.
                    val list = it.findViewById<RecyclerView>(R.id.recycler_view).apply { measure(0, 0); layout(0, 0, 1000, 20_000) }
                    texts = list.children.mapNotNull { row -> row.findViewById<TextView>(R.id.commentText)?.text?.toString() }.toList()
                }
                return texts
            }
            send("Lovely")
            compose.waitUntil(10_000) { dialog()?.view != null }
            // Nia's e-mail is confirmed and Bob comments while the dialog is still open, so the
            // reload after the check must pick up Bob's comment.
            app.accounts.call(null, app.backend.confirmationLinkFor("nia@example.org").removePrefix(app.backend.url()))
            app.accounts.call("bob@example.org", "/api/v1/posts/$post/comments", """{"content":"Welcome"}""")
            main.onActivity { dialog()!!.requireView().findViewById<View>(R.id.email_confirmation_check).performClick() }
            // once confirmed, the post reloads (with the comment written meanwhile) and lets the member comment
            compose.waitUntil(10_000) { dialog() == null && "Welcome" in comments() }
            // The same text sent again is now accepted.
            send("Lovely")
            compose.waitUntil(10_000) { "Lovely" in comments() }
            // The server's comment list for the post holds the text, so the comment was stored,
            // not only shown.
            assertTrue(app.accounts.call("nia@example.org", "/api/v1/posts/$post/comments").contains("Lovely"))
        }
    }
}
