package uk.co.valroro.feature.home.ui

import android.app.Application
import android.content.DialogInterface
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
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
import org.robolectric.shadows.ShadowDialog
import uk.co.valroro.R
import uk.co.valroro.awaitMain
import uk.co.valroro.feature.account.ui.startup.StartupActivity
import uk.co.valroro.feature.group.ui.SelectGroupActivity
import uk.co.valroro.feature.post.data.ModifyPostBody
import uk.co.valroro.feature.post.data.PostApi
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/**
 * The signed-in start: a member signs in on the launcher's login screen (against the REST stand-in
 * on the port of the app's server-URL setting); the main screen then opens on its home tab, which
 * shows the community's posts; a group's link then opens that group's wall. The account tab lists
 * the member's posts, the group picker the member's groups, and a card's menu mutes, deletes and
 * reports posts on the server.
 */
@RunWith(RobolectricTestRunner::class)
class SignedInStartTest {

    /**
     * An empty rule: the tests launch their own scenarios and use the rule for Compose node
     * lookups and waits.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: Backend

    @Before
    fun startBackend() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        val port = URI(application.getString(R.string.disciple_server)).port
        // Each test gets a fresh backend seeded from the same community file.
        backend = Backend.start(File("stubs/backend/community.json").readText(), port)
        // A device starts the manifest's providers before the app; Robolectric doesn't
        // (robolectric#8461), so the Facebook SDK's init provider is started here.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "uk.co.valroro.FacebookInitProvider")
    }

    /**
     * Closes the backend started before the test.
     */
    @After
    fun stopBackend() = backend.close()

    /**
     * Polls for up to 10 s until a node carrying the prefixed tag exists.
     */
    private fun waitFor(tag: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasTestTag("uk.co.valroro:id/$tag")).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Compose test tags carry the app's id prefix.
     */
    private fun node(tag: String) = compose.onNode(hasTestTag("uk.co.valroro:id/$tag"))

    /**
     * True when this view, or any descendant, is a shown TextView whose text equals the given text
     * exactly. isShown also requires every ancestor to be visible.
     */
    private fun shows(view: View, text: String): Boolean =
        (view is TextView && view.isShown && view.text.toString() == text) ||
            (view is ViewGroup && view.children.any { shows(it, text) })

    /**
     * Logs in with password "secret123" and waits for the username set-up field. The scenario is
     * closed on return.
     */
    private fun signIn(email: String) = ActivityScenario.launch(StartupActivity::class.java).use {
        waitFor("getstarted")
        node("getstarted").performClick()
        waitFor("log_in")
        node("email").performTextInput(email)
        node("password").performTextInput("secret123")
        node("log_in").performClick()
        waitFor("update_username_edit_text")
    }

    /**
     * Polls the whole decor view of the scenario's activity for up to 10 s until the text is
     * shown.
     */
    private fun ActivityScenario<*>.waitShown(text: String) = compose.waitUntil(10_000) {
        var shown = false
        onActivity { shown = shows(it.window.decorView, text) }
        shown
    }

    @Test
    fun `the account tab lists the member's posts and the group picker the member's groups`() {
        // Both members are registered before any posts, groups or memberships are created.
        val signedIn = SignedIn(backend)
        signedIn.register("bob@example.com")
        val ann = signedIn.register("ann@example.com")
        // Ann's post is created through the app's own PostApi, with a client signed in as her.
        signedIn.retrofit("ann@example.com").create(PostApi::class.java)
            .createPost(ModifyPostBody(wall = "community", content = "Ann's first loaf")).blockingGet()
        // Bob owns both groups, and ann joins only "Bakers guild", so the picker must show that
        // group and not "Brewers".
        val group = backend.addGroup("Bakers guild", "bob@example.com")
        backend.addGroup("Brewers", "bob@example.com")
        // Ann requests membership and bob approves her by the id returned from her registration.
        // The body is the JSON empty string.
        signedIn.call("ann@example.com", "/api/v1/groups/$group/membership", "\"\"")
        signedIn.call("bob@example.com", "/api/v1/groups/$group/membership_requests/$ann/approve", "\"\"")
        signIn("ann@example.com")
        ActivityScenario.launch(MainActivity.EntryPoint::class.java).use { main ->
            main.onActivity { it.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.account }
            main.waitShown("Ann's first loaf")
        }
        ActivityScenario.launch(SelectGroupActivity::class.java).use { picker ->
            picker.waitShown("Bakers guild")
            // Asserts "Brewers" is not shown once "Bakers guild" is.
            picker.onActivity { assertTrue(!shows(it.window.decorView, "Brewers")) }
        }
    }

    /**
     * Flattens the view tree depth-first, with each parent listed before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.children?.flatMap { views(it) }?.toList() ?: emptyList())

    /** The list of the popup shown last (the card's three-dot menu), among the windows' views. */
    private fun popupList(): ListView {
        // Reads the window manager's root views reflectively, because popup windows are not part
        // of the activity's decor view.
        val windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = windows.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(windows) as List<View>
        // Searches the newest window first. firstNotNullOf throws when no window holds a ListView,
        // which the caller's runCatching treats as the menu not being open yet.
        return roots.reversed().firstNotNullOf { root -> views(root).filterIsInstance<ListView>().firstOrNull() }
    }

    /** Opens the menu of the card showing [postText], taps [option] and returns the options offered. */
    private fun ActivityScenario<*>.chooseInCardMenu(postText: String, option: String): List<String> {
        // the list reloads after a change: the feed's card (not the recent posts' one) shows again
        // before its menu opens
        var card: WallWidget? = null
        // Waits for the first WallWidget whose subtree shows the post text.
        compose.waitUntil(10_000) {
            onActivity { activity -> card = views(activity.window.decorView).filterIsInstance<WallWidget>().firstOrNull { shows(it, postText) } }
            card != null
        }
        // Opens the card's three-dot menu on the main thread.
        onActivity { card!!.findViewById<View>(R.id.wall_three_dots_menu).performClick() }
        lateinit var menu: ListView
        // Retries reading the popup list until it exists.
        compose.waitUntil(10_000) { runCatching { menu = popupList() }.isSuccess }
        // Option labels are the adapter items' string forms, read before the click so the caller
        // can inspect them.
        val options = (0 until menu.adapter.count).map { menu.adapter.getItem(it).toString() }
        // Clicks the option's position in the list.
        onActivity { menu.performItemClick(null, options.indexOf(option), 0) }
        // Lets the click's effects settle before the next step.
        compose.waitForIdle()
        return options
    }

    @Test
    fun `a card's menu mutes and deletes the member's post and reports another's`() {
        val signedIn = SignedIn(backend)
        signedIn.register("bob@example.com")
        signedIn.register("ann@example.com")
        // Bob's post is the one ann will report, so its id is kept for the report check.
        val others = signedIn.retrofit("bob@example.com").create(PostApi::class.java)
            .createPost(ModifyPostBody(wall = "community", content = "Bob sells rye")).blockingGet().post!!.id
        // Ann's own post, whose id is used to check muting and deletion on the server.
        val own = signedIn.retrofit("ann@example.com").create(PostApi::class.java)
            .createPost(ModifyPostBody(wall = "community", content = "Ann bakes today")).blockingGet().post!!.id
        signIn("ann@example.com")
        val application = ApplicationProvider.getApplicationContext<Application>()
        // Menu strings are looked up by name on the resources library's R class, so the expected
        // labels follow the app's locale.
        val strings = uk.co.valroro.lib.resources.R.string::class.java
        fun text(name: String) = application.getString(strings.getField(name).getInt(null))
        ActivityScenario.launch(MainActivity.EntryPoint::class.java).use { main ->
            main.waitShown("Ann bakes today")
            // Muting ann's own post. The options returned show that delete is also offered for her
            // own post.
            val options = main.chooseInCardMenu("Ann bakes today", text("turn_off_notifications"))
            assertTrue(options.contains(text("menu_item_delete_post")))
            // Polls the post's notification_block endpoint until its response contains "true".
            awaitMain { signedIn.call("ann@example.com", "/api/v1/posts/$own/notification_block").contains("true") }
            main.chooseInCardMenu("Ann bakes today", text("menu_item_delete_post"))
            // After deletion, fetching the post reports not_found.
            awaitMain { signedIn.call("ann@example.com", "/api/v1/posts/$own").contains("not_found") }
            main.chooseInCardMenu("Bob sells rye", text("menu_item_report"))
            // The report dialog's single EditText receives the reason "spam".
            views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<EditText>().single().setText("spam")
            (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The backend must record exactly one report about bob's post, with the reason "spam".
            awaitMain { backend.reportsAbout(others) == listOf("spam") }
        }
    }

    @Test
    fun `a member signs in and lands on the home tab`() {
        // Bob is registered first so he can author the welcome post and own the group.
        val signedIn = SignedIn(backend)
        signedIn.register("bob@example.com")
        val post = signedIn.retrofit("bob@example.com").create(PostApi::class.java)
            .createPost(ModifyPostBody(wall = "community", content = "Welcome to the community")).blockingGet().post!!.id
        signedIn.register("ann@example.com")
        val group = backend.addGroup("Bakers guild", "bob@example.com")
        // The same login steps as signIn, written out in full.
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
            // The home tab must show bob's community post.
            compose.waitUntil(10_000, homeShowsPost)
            // tapping the tab it is on takes the tab back to its start, which stays shown
            main.onActivity { it.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.home }
            compose.waitForIdle()
            // Checked right after idling, with no further waiting.
            assertTrue(homeShowsPost())
            // Navigates by deep link through the NavHostFragment's controller.
            val open = { link: String ->
                main.onActivity {
                    (it.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
                        .navigate(Uri.parse("deeplink://$link"))
                }
            }
            // a group's link opens its wall, headed by the group's name
            open("group/$group")
            // The group's name is matched in the Compose tree, not in the View tree.
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Bakers guild")).fetchSemanticsNodes().isNotEmpty() }
            // a post's link opens it; the settings then replace it, their list under a titled toolbar
            open("post/$post")
            // Only idles: the post screen itself is not checked before the settings replace it.
            compose.waitForIdle()
            open("settings")
            // The settings screen is recognised by its title string being shown.
            val settingsTitle = ApplicationProvider.getApplicationContext<Application>().getString(R.string.settings_title)
            compose.waitUntil(10_000) {
                var shown = false
                main.onActivity { shown = shows(it.window.decorView, settingsTitle) }
                shown
            }
        }
    }
}
