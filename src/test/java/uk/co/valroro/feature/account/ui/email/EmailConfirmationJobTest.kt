package uk.co.valroro.feature.account.ui.email

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.google.gson.JsonParser
import org.junit.After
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

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = StartedApp(compose)

    @After
    fun stop() = app.close()

    private fun tag(tag: String) = compose.onNode(hasTestTag("uk.co.valroro:id/$tag"))

    private fun waitFor(tag: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasTestTag("uk.co.valroro:id/$tag")).fetchSemanticsNodes().isNotEmpty()
    }

    private fun signUp(email: String) = ActivityScenario.launch(StartupActivity::class.java).use {
        waitFor("getstarted")
        tag("getstarted").performClick()
        waitFor("sign_up")
        tag("sign_up").performClick()
        waitFor("confirm_password")
        tag("email").performTextInput(email)
        tag("password").performTextInput("secret123")
        tag("confirm_password").performTextInput("secret123")
        compose.onNode(isToggleable()).performClick()
        tag("sign_up").performClick()
        waitFor("update_username_edit_text")
    }

    @Test
    fun `a member who signed up confirms the e-mail from the dialog, then posts`() {
        app.accounts.register("bob@example.org")
        val group = app.backend.addGroup("Potters", "bob@example.org")
        signUp("nia@example.org")
        val nia = JsonParser.parseString(app.accounts.call("nia@example.org", "/api/v1/account")).asJsonObject.getAsJsonObject("account").get("id").asString
        app.accounts.call("nia@example.org", "/api/v1/groups/$group/membership", "{}")
        app.accounts.call("bob@example.org", "/api/v1/groups/$group/membership_requests/$nia/approve", "{}")
        ActivityScenario.launch(MainActivity.EntryPoint::class.java).use { main ->
            val fab = app.await(main) { it.shown(View::class.java) { v -> v.id == R.id.floatingButton } }
            fun dialog(): DialogFragment? {
                var shown: DialogFragment? = null
                main.onActivity { shown = it.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.findFragmentByTag("EmailConfirmationFragment") as DialogFragment? }
                return shown
            }
            main.onActivity { fab.performClick() }
            compose.waitUntil(10_000) { dialog()?.view != null }
            main.onActivity { dialog()!!.requireView().findViewById<View>(R.id.email_confirmation_resend).performClick() }
            compose.waitUntil(10_000) { app.backend.confirmationMailsTo("nia@example.org") == 2 }
            app.accounts.call(null, app.backend.confirmationLinkFor("nia@example.org").removePrefix(app.backend.url()))
            main.onActivity { dialog()!!.requireView().findViewById<View>(R.id.email_confirmation_check).performClick() }
            compose.waitUntil(10_000) { dialog() == null }

            main.onActivity { fab.performClick() }
            var pick: android.content.Intent? = null
            main.onActivity { pick = shadowOf(it).nextStartedActivityForResult.intent }
            val picker = Robolectric.buildActivity(SelectGroupActivity::class.java, pick).setup().get()
            val groups = picker.findViewById<RecyclerView>(R.id.select_group_list)
            compose.waitUntil(10_000) { groups.measure(0, 0); groups.layout(0, 0, 1000, 1000); groups.childCount == 1 }
            groups.getChildAt(0).performClick()
            main.onActivity { shadowOf(it).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent) }
            app.await(main) { it.shown(EditText::class.java) { e -> e.id == R.id.post_on_wall_text } }.setText("First pots fired")
            compose.onNode(hasTestTag("post_on_wall_submit")).performClick()
            app.await(main) { it.shown(TextView::class.java) { t -> t.text.toString() == "First pots fired" } }
        }
    }
}
