package uk.co.valroro.stubs.backend

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.facebook.internal.FacebookInitProvider
import java.io.File
import java.net.URI
import org.robolectric.Robolectric
import uk.co.valroro.R
import uk.co.valroro.feature.account.ui.startup.StartupActivity
import uk.co.valroro.feature.home.ui.MainActivity

/**
 * The app as the README starts it: the REST stand-in on the port of the app's server-URL setting,
 * a member signed in on the launcher's login screen, then the main screen.
 */
class StartedApp(private val compose: ComposeTestRule) : AutoCloseable {
    val backend: Backend = Backend.start(
        File("stubs/backend/community.json").readText(),
        URI(ApplicationProvider.getApplicationContext<Application>().getString(R.string.disciple_server)).port,
    )
    val accounts = SignedIn(backend)

    init {
        // Robolectric starts no manifest provider before the app (robolectric#8461).
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "uk.co.valroro.FacebookInitProvider")
    }

    /** Signs [email] in through the launcher's login screen and starts the main screen. */
    fun signIn(email: String): ActivityScenario<MainActivity.EntryPoint> {
        logIn(email)
        return ActivityScenario.launch(MainActivity.EntryPoint::class.java)
    }

    /** Signs [email] in through the launcher's login screen, which goes on to the profile set-up. */
    fun logIn(email: String) = ActivityScenario.launch(StartupActivity::class.java).use {
        tap("getstarted")
        waitFor("log_in")
        node("email").performTextInput(email)
        node("password").performTextInput("secret123")
        tap("log_in")
        waitFor("update_username_edit_text")
    }

    /** Waits up to ten seconds for [found] to give a view under [scenario]'s window, and returns it. */
    fun <T : View> await(scenario: ActivityScenario<*>, found: (View) -> T?): T {
        var view: T? = null
        compose.waitUntil(10_000) {
            scenario.onActivity { view = found(it.window.decorView) }
            view != null
        }
        return view!!
    }

    /** Waits up to ten seconds for the current tab of [main] to show a screen whose class name ends in [name]. */
    fun awaitScreen(main: ActivityScenario<out FragmentActivity>, name: String) = compose.waitUntil(10_000) {
        var screen: String? = null
        main.onActivity { screen = it.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment?.javaClass?.name }
        screen?.endsWith(name) == true
    }

    private fun node(tag: String) = compose.onNode(hasTestTag("uk.co.valroro:id/$tag"))

    private fun waitFor(tag: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasTestTag("uk.co.valroro:id/$tag")).fetchSemanticsNodes().isNotEmpty()
    }

    private fun tap(tag: String) {
        waitFor(tag)
        node(tag).performClick()
    }

    override fun close() = backend.close()
}

/** The first shown view of [type] under this one that [match] accepts. */
fun <T : View> View.shown(type: Class<T>, match: (T) -> Boolean = { true }): T? {
    if (!isShown) return null
    if (type.isInstance(this) && match(type.cast(this)!!)) return type.cast(this)
    return (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.shown(type, match) }
}
