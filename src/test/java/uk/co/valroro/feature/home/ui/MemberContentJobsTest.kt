package uk.co.valroro.feature.home.ui

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.media3.session.MediaLibraryService
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import uk.co.valroro.R
import uk.co.valroro.awaitMain
import uk.co.valroro.feature.folder.ui.player.FolderPlaybackActivity
import uk.co.valroro.feature.folder.ui.player.FolderPlaybackService
import uk.co.valroro.stubs.backend.StartedApp
import uk.co.valroro.stubs.backend.shown

/**
 * A plain member's jobs in the started app, signed in on the launcher's login screen: she posts
 * from her group's wall's create-post button; a post's action button shows on its card and opens
 * its link; the attendees line of an event names its creator; a tapped album track plays.
 */
@RunWith(RobolectricTestRunner::class)
class MemberContentJobsTest {

    /**
     * The rule is handed to StartedApp, which uses it for sign-in and waiting.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Built during field initialisation, so its backend exists before the init block registers
     * accounts.
     */
    private val app = StartedApp(compose)
    /**
     * The value returned by bob's registration is used as his member id in the approval path.
     */
    private val bob = app.accounts.register("bob@example.com")

    /**
     * Ann is registered after bob, because field initialisers and init blocks run in the order
     * they are written.
     */
    init {
        app.accounts.register("ann@example.com")
    }

    @After
    fun stop() = app.close()

    private fun ActivityScenario<MainActivity.EntryPoint>.open(link: String) = onActivity {
        (it.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController.navigate(Uri.parse("deeplink://$link"))
    }

    /** Waits for [id] to show a view, then taps it. */
    private fun ActivityScenario<MainActivity.EntryPoint>.tap(id: Int) {
        // Waits for a shown view with this id, then clicks it on the main thread.
        val view = app.await(this) { root -> root.shown(View::class.java) { it.id == id } }
        onActivity { view.performClick() }
    }

    @Test
    fun `a plain member of a group posts from its wall's create-post button`() {
        // Ann creates the group. Bob requests membership and ann approves him by his id, so bob
        // joins as a plain member rather than its owner.
        val group = app.backend.addGroup("Bakers", "ann@example.com")
        app.accounts.call("bob@example.com", "/api/v1/groups/$group/membership", "{}")
        app.accounts.call("ann@example.com", "/api/v1/groups/$group/membership_requests/$bob/approve", "{}")
        app.signIn("bob@example.com").use { main ->
            main.open("group/$group")
            // The create-post button is a Compose node, so it is awaited through the rule and not
            // through views.
            compose.waitUntil(10_000) { compose.onAllNodes(hasTestTag("uk.co.valroro:id/create_post_button")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasTestTag("uk.co.valroro:id/create_post_button")).performClick()
            // The first shown EditText is taken to be the post composer.
            val text = app.await(main) { root -> root.shown(EditText::class.java) }
            main.onActivity { text.setText("Bob's first loaf") }
            // This tag carries no id prefix, unlike the other tags.
            compose.onNode(hasTestTag("post_on_wall_submit")).performClick()
            // EditTexts are excluded so the match is the posted card's text, not the composer
            // still holding it.
            app.await(main) { root -> root.shown(TextView::class.java) { it !is EditText && it.text.contains("Bob's first loaf") } }
        }
    }

    @Test
    fun `a post made with an action button of a text and a url shows it, and a tap opens its link`() {
        // Bob posts to the community wall with an action button holding a text and a URL.
        app.accounts.call("bob@example.com", "/api/v1/posts",
            """{"wall":"community","content":"Kiln sale","action_button":{"text":"Buy a pot","url":"https://example.org/shop"}}""")
        app.signIn("ann@example.com").use { main ->
            main.open("onefeed")
            val button = app.await(main) { root -> root.shown(TextView::class.java) { it.text == "Buy a pot" } }
            main.onActivity { button.performClick() }
            // The tap must open a WebView whose last loaded URL is exactly the button's link.
            app.await(main) { root -> root.shown(WebView::class.java) { shadowOf(it).lastLoadedUrl == "https://example.org/shop" } }
        }
    }

    @Test
    fun `the attendees line of an event names its creator`() {
        // The event is created by bob with a start time well in the future.
        val event = app.backend.addEvent("Raku night", "2099-01-20T18:00:00Z", "bob@example.com")
        // The shadow alarm manager reports that exact alarms may be scheduled before ann responds
        // to the event.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        app.signIn("ann@example.com").use { main ->
            main.open("event/$event")
            main.tap(R.id.response_button)
            main.tap(R.id.going_button)
            // The expected line is the single-invitee resource string formatted with "bob".
            val line = ApplicationProvider.getApplicationContext<Application>().getString(R.string.event_attendees_list_label_single_invitee, "bob")
            app.await(main) { root -> root.shown(TextView::class.java) { it.id == R.id.rsvp_text && it.text == line } }
        }
    }

    @Test
    fun `a tapped album track plays that track`() {
        // An album with two tracks, "Wedging" then "Trimming".
        val album = app.backend.addMusicAlbum("Studio sounds", null, "Wedging", "Trimming")
        // the playback service as the system would bind it for the player's browser
        val application = ApplicationProvider.getApplicationContext<Application>()
        // Intent with the media library service action, aimed at the playback service class.
        val bind = Intent(MediaLibraryService.SERVICE_INTERFACE).setClassName(application, FolderPlaybackService::class.java.name)
        val playback = Robolectric.buildService(FolderPlaybackService::class.java, bind).create()
        val service = playback.get()
        // Registers the created service's binder, so that binding to its component connects the
        // player to this instance.
        shadowOf(application).setComponentNameAndServiceForBindService(ComponentName(application, FolderPlaybackService::class.java), service.onBind(bind))
        app.signIn("ann@example.com").use { main ->
            main.open("music/$album")
            var track: View? = app.await(main) { root -> root.shown(TextView::class.java) { it.text == "Trimming" } }
            // Climbs from the title to the first ancestor with a click listener, which is the row
            // the tap belongs to.
            while (track != null && !track.hasOnClickListeners()) track = track.parent as? View
            main.onActivity {
                // Drains previously started intents so that the one read after the click is the
                // player's.
                while (shadowOf(it).nextStartedActivity != null) Unit
                track!!.performClick()
            }
            var player: Intent? = null
            main.onActivity { player = shadowOf(it).nextStartedActivity }
            ActivityScenario.launch<FolderPlaybackActivity>(player!!).use {
                // Waits until the session's player is set to play the item whose media id is the
                // album id plus two. For example, album "10" expects "12".
                awaitMain { service.sessions.single().player.run { currentMediaItem?.mediaId == "${album.toInt() + 2}" && playWhenReady } }
            }
        }
        // The service is destroyed after the player scenario and the main screen have closed.
        playback.destroy()
    }
}
