/*
 * Runs whole content journeys of the app under Robolectric against a test Backend loaded from a
 * JSON fixture. Each test first seeds its data through the backend and the members' API clients.
 * It then signs in through the startup activity's Compose login and works on the main activity,
 * reaching screens by deep link and finding texts by walking the shown view tree. The helpers
 * build on each other: shown walks visible views, find picks one on the main thread, text matches
 * exact text, await polls for it, and tap climbs to a clickable ancestor. startBackend must run
 * before any seeding, and stopBackend closes the backend after each test.
 */
package uk.co.valroro.feature.home.ui

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.view.children
import androidx.media3.session.MediaLibraryService
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.facebook.internal.FacebookInitProvider
import com.google.android.material.tabs.TabLayout
import java.io.File
import java.net.URI
import java.net.URL
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.valroro.R
import uk.co.valroro.awaitMain
import uk.co.valroro.feature.account.ui.startup.StartupActivity
import uk.co.valroro.feature.folder.ui.player.FolderPlaybackActivity
import uk.co.valroro.feature.folder.ui.player.FolderPlaybackService
import uk.co.valroro.feature.lms.data.LmsApi
import uk.co.valroro.feature.member.ui.filter.FiltersActivity
import uk.co.valroro.feature.member.ui.filter.MultiSelectOptionView
import uk.co.valroro.feature.message.ui.ChatFragment
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/**
 * Content jobs of the started app, each by a member signed in on the launcher's login screen: the
 * course list's tabs count their courses; a course opened from it is left and enrolled in again,
 * restarted after its lesson's completion, and shows its members; a folder's track plays, its
 * document opens in the chooser and its article shows its file and counts a like; the event list
 * narrows to a checked day; the member directory narrows to the group chosen on the filter screen,
 * which Apply closes, and a member's message button opens a chat.
 */
@RunWith(RobolectricTestRunner::class)
class ContentJobsTest {

    /**
     * An empty Compose rule launches no activity itself; it attaches to the Compose content of
     * whichever scenario is running, so the login and folder screens' nodes can be queried.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val application = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Both are set in startBackend, so they are fresh for every test and must not be touched
     * before it runs.
     */
    private lateinit var backend: Backend
    private lateinit var accounts: SignedIn

    @Before
    fun startBackend() {
        // The backend listens on the port parsed from the app's server setting, so the app's own
        // requests reach it. URI.port gives -1 when the setting names no port.
        backend = Backend.start(File("stubs/backend/community.json").readText(), URI(application.getString(R.string.disciple_server)).port)
        accounts = SignedIn(backend)
        // Sets up FacebookInitProvider under the app's authority before any activity is launched.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "uk.co.valroro.FacebookInitProvider")
    }

    @After
    fun stopBackend() = backend.close()

    /** Signs ann in on the launcher's login screen, then runs [block] on the main screen. */
    private fun signedIn(block: (ActivityScenario<MainActivity.EntryPoint>) -> Unit) {
        // Test tags carry the full resource-id form with the package prefix, so this lambda builds
        // that form from a short name.
        val tag = { name: String -> hasTestTag("uk.co.valroro:id/$name") }
        ActivityScenario.launch(StartupActivity::class.java).use {
            // Each step waits up to ten seconds for the next screen's node before touching it;
            // waitUntil fails the test with a timeout if the node never appears.
            compose.waitUntil(10_000) { compose.onAllNodes(tag("getstarted")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(tag("getstarted")).performClick()
            compose.waitUntil(10_000) { compose.onAllNodes(tag("log_in")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(tag("email")).performTextInput("ann@example.com")
            compose.onNode(tag("password")).performTextInput("secret123")
            compose.onNode(tag("log_in")).performClick()
            // The username field appearing is taken as the sign of a finished login. use then
            // closes the startup activity, so the main activity depends on whatever sign-in state
            // the login stored.
            compose.waitUntil(10_000) { compose.onAllNodes(tag("update_username_edit_text")).fetchSemanticsNodes().isNotEmpty() }
        }
        // The main scenario is closed when block returns or throws.
        ActivityScenario.launch(MainActivity.EntryPoint::class.java).use(block)
    }

    private fun open(main: ActivityScenario<MainActivity.EntryPoint>, link: String) = main.onActivity {
        (it.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController.navigate(Uri.parse("deeplink://$link"))
    }

    /**
     * Walks the tree lazily and depth first, parent before children, yielding only views whose
     * isShown is true; a hidden view drops its whole subtree.
     */
    private fun shown(view: View): Sequence<View> =
        if (!view.isShown) emptySequence() else sequenceOf(view) + ((view as? ViewGroup)?.children?.flatMap(::shown) ?: emptySequence())

    /**
     * Returns the first shown view in tree order that pick maps to non-null, or null if there is
     * none.
     */
    private fun <T : View> find(scenario: ActivityScenario<*>, pick: (View) -> T?): T? {
        var found: T? = null
        // onActivity runs on the main thread and returns only after the lambda, so found is
        // already set when it is returned.
        scenario.onActivity { found = shown(it.window.decorView).firstNotNullOfOrNull(pick) }
        return found
    }

    /**
     * The text must match in full, so a label with an added count such as " (1)" does not match
     * the bare name.
     */
    private fun text(scenario: ActivityScenario<*>, text: String): TextView? =
        find(scenario) { (it as? TextView)?.takeIf { view -> view.text.toString() == text } }

    /**
     * Polls through awaitMain until some shown TextView carries exactly this text.
     */
    private fun await(scenario: ActivityScenario<*>, text: String) = awaitMain { text(scenario, text) != null }

    /** Waits for [text] to show, then taps it (or the nearest view around it that takes taps). */
    private fun tap(scenario: ActivityScenario<*>, text: String) {
        await(scenario, text)
        var view: View? = text(scenario, text)
        // Climbs to the first ancestor with a click listener, or stops at a CompoundButton, which
        // toggles on its own. If the root is passed without a match, view becomes null and the !!
        // below fails.
        while (view != null && !view.hasOnClickListeners() && view !is CompoundButton) view = view.parent as? View
        scenario.onActivity { view!!.performClick() }
    }

    @Test
    fun `the course tabs count their courses, and a course is left and enrolled in, restarted after its lesson and shows its members`() {
        // The course is seeded with one lesson and the member is enrolled through the API before
        // the UI starts, so the enrolled list holds exactly one course.
        accounts.register("ann@example.com")
        val course = backend.addCourse("Pottery")
        val lesson = backend.addLesson(course, "Centering", "<p>Wet hands</p>")
        // This LmsApi, built on the member's Retrofit client, lets the test read back the server
        // state that the UI changes.
        val lms = LmsApi.Module.lmsApi(accounts.retrofit("ann@example.com"))
        lms.enroll(course).blockingAwait()
        signedIn { main ->
            open(main, "courses/ENROLLED")
            // the tabs count their courses once both have loaded (the completed tab on its first showing)
            val tab = { position: Int -> main.onActivity { it.findViewById<TabLayout>(R.id.courseTabs).getTabAt(position)!!.select() } }
            // Position 1 is selected first so that its list loads; the enrolled label plus " (1)"
            // then shows that one course is counted. Position 0 is selected again to reach the
            // course.
            tab(1)
            await(main, application.getString(R.string.courses_tab_enrolled) + " (1)")
            tab(0)
            tap(main, "Pottery")
            tap(main, "Leave course")
            await(main, "Enrol")
            // Checks the server and not just the button: after leaving, userEnrollment.enrolled
            // reads false.
            assertEquals(false, lms.getCourse(course).blockingGet().course!!.userEnrollment!!.enrolled)
            tap(main, "Enrol")
            await(main, "Leave course")
            tap(main, "Centering")
            // the lesson's page shows its content before its completion box is ticked
            awaitMain { find(main) { it as? WebView }?.let { shadowOf(it).lastLoadDataWithBaseURL?.data?.contains("Wet hands") } == true }
            // the lesson page's completion box; back on the course page, the lesson shows completed
            tap(main, "Lesson completed")
            // Waits until the server holds the lesson as completed before leaving the lesson page,
            // so the course page reads the stored state.
            awaitMain { lms.getLesson(course, lesson).blockingGet().lesson!!.completed == true }
            // The lesson page is popped straight off the NavController instead of pressing back.
            main.onActivity { (it.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController.popBackStack() }
            await(main, "Lesson completed")
            tap(main, "Restart course")
            // Restarting the course clears completion in both places: the label disappears, and
            // the server's lesson reads completed false.
            awaitMain { text(main, "Lesson completed") == null }
            assertEquals(false, lms.getLesson(course, lesson).blockingGet().lesson!!.completed)
            tap(main, "Members")
            // The Members tab lists the signed-in member by username.
            await(main, "ann")
        }
    }

    @Test
    fun `a folder's track plays, its document opens and its article shows its file and counts a like`() {
        accounts.register("ann@example.com")
        val folder = backend.addFolder("Glazes")
        val track = backend.addTrack(folder, "Kiln hum", "Otto", null)
        val document = backend.addDocument(folder, "Glaze chart")
        val article = backend.addArticle("Cone temperatures")
        backend.addFolderArticle(folder, article)
        // the playback service as the system would bind it for the player's browser
        val bind = Intent(MediaLibraryService.SERVICE_INTERFACE).setClassName(application, FolderPlaybackService::class.java.name)
        val playback = Robolectric.buildService(FolderPlaybackService::class.java, bind).create()
        val service = playback.get()
        // Robolectric returns this binder to any bindService call for the service's component, so
        // the player connects to this already created instance.
        shadowOf(application).setComponentNameAndServiceForBindService(ComponentName(application, FolderPlaybackService::class.java), service.onBind(bind))
        signedIn { main ->
            open(main, "archive//$folder")
            // Reads the next activity intent the main activity started, or null; each call
            // consumes one recorded intent.
            val started = { var intent: Intent? = null; main.onActivity { intent = shadowOf(it).nextStartedActivity }; intent }
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Kiln hum")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasText("Kiln hum")).performClick()
            // Robolectric only records started activities, so the player intent from the track tap
            // is launched here by hand.
            ActivityScenario.launch<FolderPlaybackActivity>(started()!!).use {
                // single() requires exactly one session; the check passes once that session's
                // player holds the seeded track's id with playWhenReady set.
                awaitMain { service.sessions.single().player.run { currentMediaItem?.mediaId == track && playWhenReady } }
            }
            compose.onNode(hasText("Glaze chart")).performClick()
            var chooser: Intent? = null
            // Polls the recorded starts until the document tap's chooser intent shows up.
            awaitMain { chooser = started(); chooser != null }
            // The chooser wraps the real view intent in EXTRA_INTENT. That intent must carry the
            // backend's media URL for the document id with a .pdf suffix, plus the PDF MIME type.
            val view = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(backend.url() + "/media/$document.pdf" to "application/pdf", view.dataString to view.type)
            compose.onNode(hasText("Cone temperatures")).performClick()
            awaitMain { find(main) { it as? WebView }?.let { shadowOf(it).lastLoadedUrl } != null }
            val page = shadowOf(find(main) { it as? WebView }!!).lastLoadedUrl
            // Fetches the URL the WebView loaded straight from the backend and checks that the
            // page holds the article's title.
            assertTrue(URL(page).readText().contains("Cone temperatures"))
            tap(main, application.getString(R.string.article_like))
            // The like counter is found by view id, and its text must turn to "1" after a single
            // like.
            awaitMain { find(main) { v -> (v as? TextView)?.takeIf { it.id == R.id.article_likes } }?.text.toString() == "1" }
        }
        // its session is the process's one (session ids are unique)
        playback.destroy()
    }

    @Test
    fun `the event list narrows to a checked day and widens again`() {
        accounts.register("ann@example.com")
        // The two events fall on different days, so checking one day's chip must hide the other
        // event.
        backend.addEvent("Raku night", "2027-01-20T18:00:00Z", "ann@example.com")
        backend.addEvent("Glaze workshop", "2027-02-03T10:00:00Z", "ann@example.com")
        signedIn { main ->
            open(main, "events")
            await(main, "Raku night")
            tap(main, "3 Feb")
            // Checking the chip drops the other day's event, and the chosen day's event stays.
            awaitMain { text(main, "Raku night") == null }
            await(main, "Glaze workshop")
            // A second tap on the same chip unchecks it, and the full list returns.
            tap(main, "3 Feb")
            await(main, "Raku night")
        }
    }

    @Test
    fun `the directory narrows to the group applied on the filter screen, and a member's message button opens a chat`() {
        accounts.register("ann@example.com")
        // register returns the member's id, which the follow request below puts into its URL.
        val bo = accounts.register("bo@example.com")
        accounts.register("cy@example.com")
        // The group is created with the second member in it, and that member is the one expected
        // after filtering.
        backend.addGroup("Clay circle", "bo@example.com")
        // ann follows bo, who shows as her friend
        accounts.client("ann@example.com").newCall(
            Request.Builder().url(backend.url() + "/api/v2/followed_users/$bo").put(ByteArray(0).toRequestBody()).build()
        ).execute().close()
        signedIn { main ->
            open(main, "members")
            // Waiting for the third member confirms that the unfiltered list loaded before any
            // filter was applied.
            await(main, "cy")
            tap(main, application.getString(R.string.menu_filter))
            var request: Intent? = null
            // The filter action starts FiltersActivity for a result. Robolectric records the
            // request, and its intent is launched as a separate scenario.
            main.onActivity { request = shadowOf(it).nextStartedActivityForResult.intent }
            ActivityScenario.launchActivityForResult<FiltersActivity>(request!!).use { filters ->
                tap(filters, "Group")
                // Clicking the multi-select view opens its popup of group options.
                filters.onActivity { find(filters) { it as? MultiSelectOptionView }!!.performClick() }
                val options = shadowOf(application).latestPopupWindow.contentView
                // The test measures and lays out the popup's content itself, so its rows have a
                // size before they are searched.
                options.measure(1000, 1000)
                options.layout(0, 0, 1000, 1000)
                awaitMain { shown(options).any { (it as? TextView)?.text == "Clay circle" } }
                var option: View? = shown(options).first { (it as? TextView)?.text == "Clay circle" }
                // Climbs from the option's text to the row that holds the click listener.
                while (!option!!.hasOnClickListeners()) option = option.parent as View
                filters.onActivity { option.performClick() }
                // Fires Apply through the toolbar menu by item id; the screen must then finish
                // with RESULT_OK.
                filters.onActivity { it.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_apply, 0) }
                assertEquals(Activity.RESULT_OK, filters.result.resultCode)
                // Hands the filter result back to the members screen, matched to the recorded
                // request intent, as Robolectric would on return.
                main.onActivity { shadowOf(it).receiveResult(request, filters.result.resultCode, filters.result.resultData) }
            }
            // After filtering only the group's member remains: the unrelated member is gone and
            // the group member shows.
            awaitMain { text(main, "cy") == null && text(main, "bo") != null }
            tap(main, application.getString(R.string.send_message))
            // Passes once the nav host's current child fragment is a ChatFragment.
            awaitMain { main.run { var chat = false; onActivity { chat = (it.supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager.primaryNavigationFragment is ChatFragment }; chat } }
        }
    }
}
