package uk.co.valroro.feature.deeplink

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.google.gson.JsonParser
import uk.co.valroro.R
import uk.co.valroro.feature.account.ui.startup.StartupActivity
import uk.co.valroro.feature.home.ui.MainActivity
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget
import uk.co.valroro.stubs.backend.StartedApp
import uk.co.valroro.stubs.backend.shown

/**
 * In-app navigation of the started app: a push tap on a post link, once the member has completed
 * onboarding on the server, hands over to the main screen, which opens the post; tapping the home
 * tab again takes it back to its start, where a tap on a feed card opens the post and a tap on its
 * author's name the author's profile; on the events tab, a tap on an event opens it, and a link the
 * app doesn't know opens the home tab.
 */
@RunWith(RobolectricTestRunner::class)
class InAppNavigationTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var app: StartedApp

    @Before
    fun start() {
        app = StartedApp(compose)
    }

    @After
    fun stop() = app.close()

    /** The home feed's card of the post "Glaze day", or null while none shows. */
    private fun card(activity: MainActivity): WallWidget? =
        activity.window.decorView.shown(WallWidget::class.java) { it.shown(TextView::class.java) { view -> view.text.toString() == "Glaze day" } != null }

    private fun shownDestination(main: ActivityScenario<MainActivity>): Int? {
        var id: Int? = null
        main.onActivity { id = (it.supportFragmentManager.primaryNavigationFragment as? NavHostFragment)?.navController?.currentDestination?.id }
        return id
    }

    /** Scrolls home to the card, taps it (or its view named [idName]), waits for the [opens] destination, then goes back. */
    private fun tap(main: ActivityScenario<MainActivity>, idName: String?, opens: Int) {
        compose.waitUntil(10_000) {
            var shows = false
            main.onActivity {
                shows = card(it) != null
                // the home sections above the feed can hold its cards below the screen: scroll down to them
                if (!shows) it.window.decorView.shown(RecyclerView::class.java) { list -> list.id == R.id.wallListViewRecycler }?.run { scrollBy(0, height / 2) }
            }
            shows
        }
        main.onActivity {
            val card = card(it)!!
            (if (idName == null) card else card.shown(View::class.java) { it.id != View.NO_ID && it.resources.getResourceEntryName(it.id) == idName }!!)
                .performClick()
        }
        compose.waitUntil(10_000) { shownDestination(main) == opens }
        main.onActivity { it.onBackPressedDispatcher.onBackPressed() }
    }

    @Test
    fun `a push tap, a feed card, an author's name and an event in the list open their screens, an unknown link the home tab`() {
        val accounts = app.accounts
        accounts.register("bob@example.com")
        accounts.register("ann@example.com")
        val group = app.backend.addGroup("Potters", "bob@example.com")
        app.backend.addEvent("Raku night", "2027-01-20T18:00:00Z", "bob@example.com")
        val post = JsonParser.parseString(
            accounts.call("bob@example.com", "/api/v1/posts", """{"wall":"$group","content":"Glaze day"}""")
        ).asJsonObject.getAsJsonObject("post").get("id").asString
        app.logIn("ann@example.com")
        accounts.call("ann@example.com", "/api/v2/account/complete_onboarding", "{}")

        /** The launcher's hand-over to the main screen of a push tap on [path]. */
        fun handOver(path: String): Intent {
            val push = Intent(application, StartupActivity::class.java)
                .putExtra("PN", """{"data":"{\"path\":\"$path\"}"}""")
            var handedOver: Intent? = null
            ActivityScenario.launch<StartupActivity>(push).use {
                compose.waitUntil(10_000) {
                    generateSequence { shadowOf(application).nextStartedActivity }
                        .firstOrNull { it.component?.className == MainActivity.EntryPoint::class.java.name }
                        ?.let { handedOver = it }
                    handedOver != null
                }
            }
            return handedOver!!
        }
        val unknown = handOver("/bookmarks")
        ActivityScenario.launch<MainActivity>(handOver("/posts/$post")).use { main ->
            compose.waitUntil(10_000) { shownDestination(main) == R.id.destination_post_details }
            // tapping the tab it is on takes the tab back to its start
            main.onActivity { it.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.home }
            compose.waitUntil(10_000) { shownDestination(main) == R.id.fragment_home }
            tap(main, null, R.id.destination_post_details)
            tap(main, "post_fan_name", R.id.destination_friend_feed_fragment)
            // the events tab's list: a tap on an event opens it in that tab, the one shown
            main.onActivity { it.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.live_stream }
            compose.waitUntil(10_000) {
                var tapped = false
                main.onActivity {
                    val row = it.window.decorView.shown(TextView::class.java) { v -> v.text.toString() == "Raku night" }
                    tapped = generateSequence<View>(row) { v -> v.parent as? View }.firstOrNull { v -> v.isClickable }?.performClick() == true
                }
                tapped
            }
            compose.waitUntil(10_000) { shownDestination(main) == R.id.destination_event }
            // a link the app doesn't know, taken when the main screen resumes, opens the home tab
            main.onActivity { it.intent = unknown }
            main.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
            compose.waitUntil(10_000) { shownDestination(main) == R.id.fragment_home }
        }
    }
}
