package uk.co.valroro.feature.home.ui

import android.app.Application
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.facebook.internal.FacebookInitProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import java.net.URI
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uk.co.valroro.R
import uk.co.valroro.feature.account.ui.startup.StartupActivity
import uk.co.valroro.feature.post.data.ModifyPostBody
import uk.co.valroro.feature.post.data.PostApi
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/**
 * The signed-in start: a member signs in on the launcher's login screen (against the REST stand-in
 * on the port of the app's server-URL setting); the main screen then opens on its home tab, which
 * shows the community's posts; a group's link then opens that group's wall.
 */
@RunWith(RobolectricTestRunner::class)
class SignedInStartTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: Backend

    @Before
    fun startBackend() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        val port = URI(application.getString(R.string.disciple_server)).port
        backend = Backend.start(File("stubs/backend/community.json").readText(), port)
        // A device starts the manifest's providers before the app; Robolectric doesn't
        // (robolectric#8461), so the Facebook SDK's init provider is started here.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "uk.co.valroro.FacebookInitProvider")
    }

    @After
    fun stopBackend() = backend.close()

    private fun waitFor(tag: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasTestTag("uk.co.valroro:id/$tag")).fetchSemanticsNodes().isNotEmpty()
    }

    private fun node(tag: String) = compose.onNode(hasTestTag("uk.co.valroro:id/$tag"))

    private fun shows(view: View, text: String): Boolean =
        (view is TextView && view.isShown && view.text.toString() == text) ||
            (view is ViewGroup && view.children.any { shows(it, text) })

    @Test
    fun `a member signs in and lands on the home tab`() {
        val signedIn = SignedIn(backend)
        signedIn.register("bob@example.com")
        val post = signedIn.retrofit("bob@example.com").create(PostApi::class.java)
            .createPost(ModifyPostBody(wall = "community", content = "Welcome to the community")).blockingGet().post!!.id
        signedIn.register("ann@example.com")
        val group = backend.addGroup("Bakers guild", "bob@example.com")
        ActivityScenario.launch(StartupActivity::class.java).use {
            waitFor("getstarted")
            node("getstarted").performClick()
            waitFor("log_in")
            node("email").performTextInput("ann@example.com")
            node("password").performTextInput("secret123")
            node("log_in").performClick()
            // signed in: a fresh installation goes on to the profile set-up
            waitFor("update_username_edit_text")
        }
        ActivityScenario.launch(MainActivity.EntryPoint::class.java).use { main ->
            val homeShowsPost = {
                var shown = false
                main.onActivity { shown = shows(it.window.decorView, "Welcome to the community") }
                shown
            }
            compose.waitUntil(10_000, homeShowsPost)
            // tapping the tab it is on takes the tab back to its start, which stays shown
            main.onActivity { it.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.home }
            compose.waitForIdle()
            assertTrue(homeShowsPost())
            val open = { link: String ->
                main.onActivity {
                    (it.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
                        .navigate(Uri.parse("deeplink://$link"))
                }
            }
            // a group's link opens its wall, headed by the group's name
            open("group/$group")
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Bakers guild")).fetchSemanticsNodes().isNotEmpty() }
            // a post's link opens it; the settings then replace it, their list under a titled toolbar
            open("post/$post")
            compose.waitForIdle()
            open("settings")
            val settingsTitle = ApplicationProvider.getApplicationContext<Application>().getString(R.string.settings_title)
            compose.waitUntil(10_000) {
                var shown = false
                main.onActivity { shown = shows(it.window.decorView, settingsTitle) }
                shown
            }
        }
    }
}
