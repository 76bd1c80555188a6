/*
 * Runs comment jobs against the app as started with StartedApp: before each test two members are
 * registered, the second posts on the community wall and comments on it, and the first member logs
 * in. Every test then opens that post through a deep link in MainActivity.EntryPoint and waits for
 * the existing comment to appear. Views are looked up inside the fragment the nav host shows, list
 * views are measured and laid out by hand at a fixed size so their rows exist, and each step that
 * waits on the backend is polled with until or awaitValue while the main looper is idled.
 * Activities the app starts for a result are built by hand from their intents and their results
 * fed back through Robolectric shadows.
 */
package uk.co.valroro.feature.comment.ui

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonParser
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
import org.robolectric.shadows.ShadowActivity.IntentForResult
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import uk.co.valroro.R
import uk.co.valroro.feature.gif.ui.GiphyActivity
import uk.co.valroro.feature.gif.ui.GiphyDetailActivity
import uk.co.valroro.feature.home.ui.MainActivity
import uk.co.valroro.stubs.backend.StartedApp

/**
 * Comment jobs on a post in the app as started: a member signs in on the launcher's login screen,
 * opens the post from its link, uses the comment input and the comment rows and pulls the post down
 * to reload it (against the REST stand-in on the app's server port, which also answers for Giphy
 * and the sticker packs).
 */
@RunWith(RobolectricTestRunner::class)
class PostCommentJobsTest {

    /**
     * Empty rule: the app launches its own activities, and the rule lets StartedApp work with
     * Compose.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var app: StartedApp
    /**
     * These getters read through app, so they work only after signIn has set it.
     */
    private val backend get() = app.backend
    private val accounts get() = app.accounts
    private lateinit var postId: String
    private lateinit var ottosComment: String

    @Before
    fun signIn() {
        app = StartedApp(compose)
        accounts.register("mira@example.org")
        accounts.register("otto@example.org")
        // The post's id is read from the create response's post.id field.
        postId = JsonParser.parseString(accounts.call("otto@example.org", "/api/v1/posts", """{"wall":"community","content":"The kiln is hot"}"""))
            .asJsonObject.getAsJsonObject("post").get("id").asString
        // The post author's comment id is kept for the reply and report checks.
        ottosComment = comment("otto@example.org", "Lovely glaze")
        // Logging in here means each test's openPost finds the member already signed in.
        app.logIn("mira@example.org")
    }

    @After
    fun stop() = app.close()

    @Test
    fun `a GIF picked in the picker goes with the comment`() {
        // The stub backend also answers the GIF search, with this one GIF.
        backend.addGif("Spinning wheel")
        openPost().use { main ->
            tap(main, R.id.commentInputGif)
            // Finds the picker's intent among those the main activity started for a result.
            val pick = started(main, GiphyActivity::class.java)
            // Robolectric does not start activities on its own, so the picker is built from the
            // captured intent.
            val picker = Robolectric.buildActivity(GiphyActivity::class.java, pick.intent).setup().get()
            val grid = picker.requireViewById<RecyclerView>(R.id.idRecycler)
            // Waits until a laid-out child holds the load-more view before touching the grid.
            until { laidOut(grid).children.any { it.findViewById<View>(R.id.idLoadMore) != null } }
            grid.getChildAt(0).performClick()
            // The click on the first child must have started the detail screen for a result.
            val zoom = started(picker, GiphyDetailActivity::class.java)
            val detail = Robolectric.buildActivity(GiphyDetailActivity::class.java, zoom.intent).setup().get()
            detail.requireViewById<View>(R.id.idShareButton).performClick()
            // The detail's result goes to the picker, and only then is the picker's result read
            // and passed to the main activity, so these two lines must keep this order.
            shadowOf(picker).receiveResult(zoom.intent, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
            main.onActivity { shadowOf(it).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent) }
            type(main, "Look at it spin")
            tap(main, R.id.commentInputSend)

            // The sent comment must show its text together with a visible image.
            until { rows(main).any { it.text() == "Look at it spin" && it.requireViewById<View>(R.id.commentImage).isVisible } }
        }
    }

    @Test
    fun `a sticker picked is sent as a comment`() {
        // The pack has two stickers, so its page must show two items.
        backend.addStickerPack("Pots", "pot-1", "pot-2")
        openPost().use { main ->
            tap(main, R.id.commentInputSticker)
            val pager = view<ViewPager>(main, R.id.view_pager)
            // Waits for the pager's first page to lay out both stickers, then taps the second,
            // pot-2.
            until { laidOut(pager).childCount > 0 && laidOut(pager.getChildAt(0) as RecyclerView).childCount == 2 }
            (pager.getChildAt(0) as RecyclerView).getChildAt(1).performClick()

            until { rows(main).any { it.requireViewById<View>(R.id.commentSticker).isVisible } }
            // The backend's copy of the comments must name pot-2.png, the sticker tapped.
            assertTrue(accounts.call("mira@example.org", "/api/v1/posts/$postId/comments").contains("pot-2.png"))
        }
    }

    @Test
    fun `typing @ and the start of a name offers that member to mention`() {
        openPost().use { main ->
            type(main, "Thanks @ot")
            val suggestions = view<RecyclerView>(main, R.id.mentions_recycler_view)
            until { laidOut(suggestions).childCount == 1 }
            assertEquals("otto", suggestions.getChildAt(0).requireViewById<TextView>(R.id.mention_user_name).text.toString())
            suggestions.getChildAt(0).performClick()
            // The picked name replaces the typed prefix; trim ignores any whitespace left around
            // it.
            assertEquals("Thanks @otto", view<EditText>(main, R.id.commentInputText).text.toString().trim())
            tap(main, R.id.commentInputSend)

            val row = awaitValue { rows(main).firstOrNull { it.text().trim() == "Thanks @otto" } }
            val text = row.requireViewById<TextView>(R.id.commentText).text as Spanned
            // The mention must be the comment's only clickable span.
            assertEquals(1, text.getSpans(0, text.length, ClickableSpan::class.java).size)
        }
    }

    @Test
    fun `a reply shows under its comment and the thread stays`() {
        // A second, newer comment by the author, shown above the first.
        comment("otto@example.org", "Fired well")
        openPost().use { main ->
            until { rows(main).map { it.text() } == listOf("Fired well", "Lovely glaze") }
            // Reply to the older comment through its own reply button.
            row(main, "Lovely glaze").requireViewById<View>(R.id.commentReplyButton).performClick()
            type(main, "Agreed")
            tap(main, R.id.commentInputSend)

            // The reply must appear right after its parent, the newer comment staying on top.
            until { rows(main).map { it.text() } == listOf("Fired well", "Lovely glaze", "Agreed") }
            // The backend must list the reply under the author's comment.
            assertTrue(accounts.call("otto@example.org", "/api/v1/comments/$ottosComment/replies").contains("Agreed"))
        }
    }

    @Test
    fun `a member edits and deletes a comment of theirs and reports another's`() {
        comment("mira@example.org", "Nice kiln")
        openPost().use { main ->
            pick(main, "Nice kiln", R.string.edit)
            type(main, "Nice kiln indeed")
            tap(main, R.id.commentInputSend)
            until { rows(main).any { it.text() == "Nice kiln indeed" } }

            pick(main, "Nice kiln indeed", R.string.delete)
            // After the delete only the author's comment is left.
            until { rows(main).map { it.text() } == listOf("Lovely glaze") }

            pick(main, "Lovely glaze", R.string.report)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // The reason goes into the first text field found anywhere in the report dialog.
            inputsOf(dialog.window!!.decorView).first().setText("Spam")
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The confirmation toast means the report request finished.
            until { ShadowToast.getTextOfLatestToast() == application.getString(R.string.report_confirmation) }
            assertEquals("Spam", backend.commentReports(ottosComment).single().get("reason").asString)
        }
    }

    @Test
    fun `pulling the post down shows the comments written since it opened`() {
        openPost().use { main ->
            comment("otto@example.org", "Fired well")
            val pull = view<SwipeRefreshLayout>(main, R.id.swipe_refresh)
            // SwipeRefreshLayout keeps its listener in the private mListener field; calling
            // onRefresh directly does what a finished pull would, and getDeclaredField throws if
            // the field is absent.
            val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            main.onActivity { (listener.get(pull) as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
            until { rows(main).map { it.text() } == listOf("Fired well", "Lovely glaze") }
        }
    }

    /**
     * Returns the new comment's id from the create response's comment.id field.
     */
    private fun comment(email: String, content: String): String =
        JsonParser.parseString(accounts.call(email, "/api/v1/posts/$postId/comments", """{"content":"$content"}"""))
            .asJsonObject.getAsJsonObject("comment").get("id").asString

    /**
     * The caller owns the returned scenario and closes it with use.
     */
    private fun openPost(): ActivityScenario<MainActivity.EntryPoint> {
        val main = ActivityScenario.launch(MainActivity.EntryPoint::class.java)
        main.onActivity {
            (it.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController.navigate(Uri.parse("deeplink://post/$postId"))
        }
        // Returns only once the author's comment is shown, so the post and its comments have
        // loaded.
        until { rows(main).any { it.text() == "Lovely glaze" } }
        return main
    }

    /**
     * The nav host's current child fragment is the screen on show; lateinit carries it out of
     * onActivity.
     */
    private fun details(main: ActivityScenario<MainActivity.EntryPoint>): Fragment {
        lateinit var fragment: Fragment
        main.onActivity {
            fragment = (it.supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager.primaryNavigationFragment!!
        }
        return fragment
    }

    /**
     * requireViewById throws if the shown screen has no view with that id.
     */
    private fun <T : View> view(main: ActivityScenario<MainActivity.EntryPoint>, id: Int): T = details(main).requireView().requireViewById(id)

    private fun tap(main: ActivityScenario<MainActivity.EntryPoint>, id: Int) = view<View>(main, id).performClick()

    /**
     * Puts the cursor at the end, as after typing.
     */
    private fun type(main: ActivityScenario<MainActivity.EntryPoint>, text: String) =
        view<EditText>(main, R.id.commentInputText).run { setText(text); setSelection(text.length) }

    /** The comment rows the post shows, top to bottom. */
    private fun rows(main: ActivityScenario<MainActivity.EntryPoint>): List<View> {
        // A 20,000 px height lets the list lay out every comment in these tests; children without
        // a commentText view are skipped.
        return laidOut(view<RecyclerView>(main, R.id.recycler_view), height = 20_000).children.filter { it.findViewById<View>(R.id.commentText) != null }.toList()
    }

    /**
     * single throws unless exactly one row shows this text.
     */
    private fun row(main: ActivityScenario<MainActivity.EntryPoint>, text: String): View = rows(main).single { it.text() == text }

    private fun View.text(): String = requireViewById<TextView>(R.id.commentText).text.toString()

    /** Picks the item titled by [title] in the menu of the comment row showing [text]. */
    private fun pick(main: ActivityScenario<MainActivity.EntryPoint>, text: String, title: Int) {
        row(main, text).requireViewById<View>(R.id.commentMenuButton).performClick()
        // The row's menu is the most recent popup window shown by the app.
        val menu = shadowOf(application).latestPopupWindow.contentView as ListView
        // The item's position is found by comparing each adapter item with the title string;
        // single fails if none or several match.
        menu.performItemClick(null, (0 until menu.adapter.count).single { menu.adapter.getItem(it) == application.getString(title) }, 0)
    }

    /**
     * Collects every EditText under a view, depth first.
     */
    private fun inputsOf(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is android.view.ViewGroup -> view.children.flatMap { inputsOf(it) }.toList()
        else -> emptyList()
    }

    /**
     * A 1,080 px wide layout of the given height; without measure and layout a RecyclerView
     * creates no child views to read or tap.
     */
    private fun <T : View> laidOut(view: T, height: Int = 1_920): T {
        view.measure(View.MeasureSpec.makeMeasureSpec(1_080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1_080, height)
        return view
    }

    /** The activity [activity] started for a result, of class [type] (others it started are passed over). */
    private fun started(activity: Activity, type: Class<out Activity>): IntentForResult =
        generateSequence { shadowOf(activity).nextStartedActivityForResult }.first { it.intent.component?.className == type.name }

    /**
     * lateinit carries the intent out of onActivity.
     */
    private fun started(main: ActivityScenario<MainActivity.EntryPoint>, type: Class<out Activity>): IntentForResult {
        lateinit var intent: IntentForResult
        main.onActivity { intent = started(it, type) }
        return intent
    }

    /** Runs the main looper until [condition] holds (requests answer on io threads); fails after ten seconds. */
    private fun until(condition: () -> Boolean) {
        // A false condition counts as no value, so awaitValue keeps polling.
        awaitValue { if (condition()) true else null }
    }

    private fun <T : Any> awaitValue(get: () -> T?): T {
        // Ten seconds of wall-clock time, not looper time.
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            // Runs all tasks queued on the main looper, including results posted back from the io
            // threads.
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // Sleeping lets the background threads progress before the next check; check throws
            // "timed out" once the deadline passes.
            Thread.sleep(50)
        }
    }
}
