package uk.co.valroro.feature.home.ui

import android.app.Application
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.view.children
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.facebook.internal.FacebookInitProvider
import com.google.gson.JsonParser
import java.io.File
import java.net.URI
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uk.co.valroro.R
import uk.co.valroro.feature.account.ui.startup.StartupActivity
import uk.co.valroro.feature.member.ui.list.MembersFragment
import uk.co.valroro.feature.post.data.ModifyPostBody
import uk.co.valroro.feature.post.data.PostApi
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/**
 * Screens a signed-in member opens from the main screen's navigation (signed in on the launcher's
 * login screen, against the REST stand-in on the port of the app's server-URL setting): each shows
 * what the server holds.
 */
@RunWith(RobolectricTestRunner::class)
class LinkedScreensTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: Backend
    private lateinit var accounts: SignedIn

    @Before
    fun startBackend() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        backend = Backend.start(File("stubs/backend/community.json").readText(), URI(application.getString(R.string.disciple_server)).port)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "uk.co.valroro.FacebookInitProvider")
        accounts = SignedIn(backend)
        accounts.register("ann@example.com")
        accounts.register("bob@example.com")
    }

    @After
    fun stopBackend() = backend.close()

    /** Ann signs in on the login screen; [walk] then runs on the main screen. */
    private fun signedIn(walk: (ActivityScenario<MainActivity.EntryPoint>) -> Unit) {
        ActivityScenario.launch(StartupActivity::class.java).use {
            awaitTag("getstarted")
            compose.onNode(hasTestTag("uk.co.valroro:id/getstarted")).performClick()
            awaitTag("log_in")
            compose.onNode(hasTestTag("uk.co.valroro:id/email")).performTextInput("ann@example.com")
            compose.onNode(hasTestTag("uk.co.valroro:id/password")).performTextInput("secret123")
            compose.onNode(hasTestTag("uk.co.valroro:id/log_in")).performClick()
            awaitTag("update_username_edit_text")
        }
        ActivityScenario.launch(MainActivity.EntryPoint::class.java).use(walk)
    }

    private fun awaitTag(tag: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasTestTag("uk.co.valroro:id/$tag")).fetchSemanticsNodes().isNotEmpty()
    }

    private fun ActivityScenario<MainActivity.EntryPoint>.navigate(go: NavController.() -> Unit) =
        onActivity { (it.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController.go() }

    private fun ActivityScenario<MainActivity.EntryPoint>.open(link: String) = navigate { navigate(Uri.parse("deeplink://$link")) }

    private fun shows(view: View, text: String): Boolean =
        (view is TextView && view.isShown && view.text.toString() == text) ||
            (view is ViewGroup && view.isShown && view.children.any { shows(it, text) })

    private fun View.findViewWithText(text: String): View? =
        if (this is TextView && this.text.toString() == text) this else (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.findViewWithText(text) }

    /** The screen on top of the navigation shows [text], in its views or on screen in Compose. */
    private fun ActivityScenario<MainActivity.EntryPoint>.shows(text: String): Boolean {
        var shown = false
        onActivity {
            val screen = (it.supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager.primaryNavigationFragment?.view
            shown = screen != null && shows(screen, text)
        }
        val nodes = compose.onAllNodes(hasText(text))
        return shown || nodes.fetchSemanticsNodes().indices.any { nodes[it].isDisplayed() }
    }

    private fun ActivityScenario<MainActivity.EntryPoint>.awaitShown(vararg texts: String) =
        compose.waitUntil(10_000) { texts.all { shows(it) } }

    @Test
    fun `a chat and the blocked members open in the app's colours`() {
        val annId = accounts.call("ann@example.com", "/api/v1/account").let { JsonParser.parseString(it).asJsonObject.getAsJsonObject("account").get("id").asString }
        val chat = JsonParser.parseString(accounts.call("bob@example.com", "/api/v1/conversations", """{"recipient_ids":[$annId]}"""))
            .asJsonObject.getAsJsonObject("conversation").get("id").asString
        accounts.call("bob@example.com", "/api/v1/conversations/$chat/messages", """{"content":"The kiln is lit"}""")
        val cleo = accounts.register("cleo@example.com")
        accounts.call("ann@example.com", "/api/v1/accounts/$cleo/ignore", "{}")
        signedIn { main ->
            main.open("messages/$chat")
            main.awaitShown("bob", "The kiln is lit")
            main.navigate { navigate(R.id.destination_blocked_members) }
            main.awaitShown("cleo")
        }
    }

    @Test
    fun `lists show the posts, comments, poll, scheduled posts, folder items and bookmarks the server holds`() {
        val bobsPosts = accounts.retrofit("bob@example.com").create(PostApi::class.java)
        val post = bobsPosts.createPost(ModifyPostBody(wall = "community", content = "Glazing on Friday")).blockingGet().post!!.id
        accounts.call("bob@example.com", "/api/v1/posts/$post/comments", """{"content":"Count me in"}""")
        val poll = backend.addPoll("bob@example.com", "community", "Which glaze?", "Celadon", "Tenmoku")
        accounts.retrofit("ann@example.com").create(PostApi::class.java)
            .createPost(ModifyPostBody(wall = "community", content = "Open studio", scheduledAt = "2099-01-01T10:00:00Z")).blockingGet()
        val folder = backend.addFolder("Recipes")
        backend.addTrack(folder, "Kiln hum", "Bob", null)
        accounts.call("ann@example.com", "/api/v2/account/bookmarks", """{"bookmarkable_type":"Post","bookmarkable_id":"$post"}""")
        signedIn { main ->
            main.open("post/$post")
            main.awaitShown("Glazing on Friday", "Count me in")
            main.open("post/$poll")
            main.awaitShown("Which glaze?", "Celadon", "Tenmoku")
            // a vote for Tenmoku shows the poll's results: all of its votes
            main.onActivity { it.window.decorView.findViewWithText("Tenmoku")!!.performClick() }
            main.awaitShown("100.0%")
            main.open("scheduledFeed")
            main.awaitShown("Open studio")
            main.open("archive//$folder")
            main.awaitShown("Recipes", "Kiln hum")
            main.open("bookmarks")
            main.awaitShown("Glazing on Friday")
            // the Folders chip keeps folder bookmarks alone: the bookmarked post leaves the list
            main.onActivity { it.findViewById<View>(R.id.folders_filter).performClick() }
            compose.waitUntil(10_000) { !main.shows("Glazing on Friday") }
        }
    }

    @Test
    fun `a group's member list shows its members`() {
        val group = backend.addGroup("Bakers guild", "bob@example.com")
        signedIn { main ->
            main.navigate { navigate(R.id.destination_members, MembersFragment.createArguments(group, MembersFragment.MembersType.GROUP, "Bakers guild")) }
            main.awaitShown("Bakers guild", "bob")
        }
    }
}
