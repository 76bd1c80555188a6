/*
 * Drives feed-card actions in the app, started over a stub backend. Constructing the test
 * registers a poster account and creates one community post, whose id the tests read back. home()
 * then registers and signs in the viewer, whose main screen shows that post's card. Actions press
 * views found on the card by id. Results are checked both on screen, through awaited views,
 * toolbars, screens or Intents caught by Robolectric's shadow, and on the backend, through the
 * accounts' own API calls. Video playback is checked by reading PostVideoPlayerViewModel's
 * playback state inside a launched player screen.
 */
package uk.co.valroro.feature.post.ui.widgets.wall

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uk.co.valroro.feature.home.ui.MainActivity
import uk.co.valroro.feature.post.data.ModifyPostBody
import uk.co.valroro.feature.post.data.PostApi
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerActivity
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerViewModel
import uk.co.valroro.stubs.backend.StartedApp
import uk.co.valroro.stubs.backend.shown
import uk.co.valroro.feature.post.R as PostR
import uk.co.valroro.lib.resources.R as ResourcesR

/**
 * Feed card jobs in the started app: a signed-in member likes and unlikes, bookmarks and shares
 * another member's post from its card on the home tab, sees its likes counted on its card in its
 * tag's feed and on its likers' screen, sees its comments counted on its card, and plays a video
 * post's video; a group's admin pins a post from its card's menu and unpins it.
 */
@RunWith(RobolectricTestRunner::class)
class WallWidgetJobTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = StartedApp(compose)

    @After
    fun stop() = app.close()

    /**
     * Runs during construction, before each test body, so every test has this post; only the side
     * effect of register is used.
     */
    private val postId = app.accounts.register("bob@example.com").let {
        app.accounts.retrofit("bob@example.com").create(PostApi::class.java)
            .createPost(ModifyPostBody(wall = "community", content = "Bread is rising")).blockingGet().post!!.id
    }

    /**
     * Registers and signs in the viewer and returns the main screen's scenario, which the caller
     * closes with use.
     */
    private fun home(): ActivityScenario<MainActivity.EntryPoint> {
        app.accounts.register("ann@example.com")
        return app.signIn("ann@example.com")
    }

    /**
     * Presses the view with id button on the Bread card; press defaults to a click and can be a
     * long click.
     */
    private fun ActivityScenario<*>.tapOnCard(button: Int, press: (View) -> Boolean = View::performClick) {
        val card = app.await(this) { root ->
            root.shown(WallWidget::class.java) { it.findViewById<TextView>(PostR.id.paragraph)!!.text.contains("Bread") }
        }
        // press runs on the main thread inside onActivity; the button must exist on the card, or
        // the !! throws.
        onActivity { press(card.findViewById(button)!!) }
    }

    /**
     * Waits until a shown like_count TextView reads exactly count; like commentsOnCard, it matches
     * any card's counter, not just the Bread card's.
     */
    private fun ActivityScenario<*>.likesOnCard(count: String) =
        app.await(this) { root -> root.shown(TextView::class.java) { it.id == PostR.id.like_count && it.text == count } }

    private fun ActivityScenario<*>.commentsOnCard(count: String) =
        app.await(this) { root -> root.shown(TextView::class.java) { it.id == PostR.id.comment_count && it.text == count } }

    /**
     * Reads likes_count for the post as the backend reports it to the viewer.
     */
    private fun likesOnServer() = JsonParser.parseString(app.accounts.call("ann@example.com", "/api/v1/posts/$postId"))
        .asJsonObject.getAsJsonObject("post").get("likes_count").asInt

    @Test
    fun `a like from the card counts on the card and the server, and an unlike takes it back`() {
        home().use { main ->
            main.tapOnCard(PostR.id.like_post_button)
            // The server check runs without waiting, so the like must already be on the backend by
            // the time the card shows it.
            main.likesOnCard("1")
            assertEquals(1, likesOnServer())

            main.tapOnCard(PostR.id.like_post_button)
            // The unlike is awaited on the server, for up to ten seconds.
            compose.waitUntil(10_000) { likesOnServer() == 0 }
            // no likes: the card shows its label instead of 0
            main.likesOnCard(ApplicationProvider.getApplicationContext<Application>().getString(ResourcesR.string.dd))
        }
    }

    @Test
    fun `a group's admin pins a post from its card's menu for the days chosen, then unpins it`() {
        // The viewer creates both the group and its post here, so it acts as the group's admin.
        app.accounts.register("ann@example.com")
        val group = app.backend.addGroup("Bakers", "ann@example.com")
        val rye = app.accounts.retrofit("ann@example.com").create(PostApi::class.java)
            .createPost(ModifyPostBody(wall = group, content = "Rye for the group")).blockingGet().post!!.id
        fun pinnedOnServer() = JsonParser.parseString(app.accounts.call("ann@example.com", "/api/v1/posts/$rye"))
            .asJsonObject.getAsJsonObject("post").get("pinned").asBoolean
        app.signIn("ann@example.com").use { main ->
            main.onActivity { (it.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController.navigate(Uri.parse("deeplink://group/$group")) }
            // taps the card's menu until it offers item (it lists the post as the card last had it), then picks it
            fun chooseFromMenu(item: Int) {
                // Menu items are matched by their label string, resolved from the resource id.
                val label = RuntimeEnvironment.getApplication().getString(item)
                // Each pass either returns the open popup's list once it holds label, or dismisses
                // any popup, clicks the card's three-dot button again and returns null, so await
                // tries again.
                val menu = app.await(main) { root ->
                    val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
                    // Only a showing popup whose content is a ListView counts.
                    val list = (popup?.contentView as? ListView)?.takeIf { popup.isShowing }
                    list?.takeIf { (0 until it.adapter.count).any { i -> it.adapter.getItem(i) == label } } ?: null.also {
                        popup?.dismiss()
                        // If no Rye card is shown yet, the ?. chain skips the click and a later
                        // pass tries again.
                        root.shown(WallWidget::class.java) { it.findViewById<TextView>(PostR.id.paragraph)!!.text.contains("Rye") }
                            ?.findViewById<View>(PostR.id.wall_three_dots_menu)?.performClick()
                    }
                }
                // single throws if label appears more than once or not at all.
                main.onActivity { menu.performItemClick(null, (0 until menu.adapter.count).single { menu.adapter.getItem(it) == label }, 0) }
            }
            chooseFromMenu(ResourcesR.string.menu_item_pin_post)
            // Pinning opens a dialog listing durations, read here as the latest AlertDialog.
            val days = ShadowDialog.getLatestDialog() as AlertDialog
            // Picks the third entry in that list.
            main.onActivity { days.listView.performItemClick(null, 2, 0) }
            compose.waitUntil(10_000) { pinnedOnServer() }
            // The same menu loop keeps reopening the menu until the card, refreshed after the pin,
            // offers unpin.
            chooseFromMenu(ResourcesR.string.menu_item_unpin_post)
            compose.waitUntil(10_000) { !pinnedOnServer() }
        }
    }

    @Test
    fun `after two members like a post, its card in its tag's feed and its likers' title count both`() {
        // A second post carrying #rye, so it appears in that tag's feed.
        val tagged = app.accounts.retrofit("bob@example.com").create(PostApi::class.java)
            .createPost(ModifyPostBody(wall = "community", content = "Bread with #rye")).blockingGet().post!!.id
        app.accounts.register("cy@example.com")
        // Each of the two members likes it, before the viewer signs in, by posting an empty body
        // to the likes path.
        for (member in listOf("bob@example.com", "cy@example.com")) app.accounts.call(member, "/api/v1/posts/$tagged/likes", "")
        home().use { main ->
            main.onActivity {
                (it.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController.navigate(Uri.parse("deeplink://hashtag/rye"))
            }
            app.awaitScreen(main, "HashtagFeedFragment")
            main.likesOnCard("2")
            // A long press on the like button opens the likers' screen.
            main.tapOnCard(PostR.id.like_post_button, View::performLongClick)
            // The expected title is the likes_count string formatted with 2.
            val title = ApplicationProvider.getApplicationContext<Application>().getString(ResourcesR.string.likes_count, 2)
            app.await(main) { root -> root.shown(Toolbar::class.java) { it.title?.toString() == title } }
        }
    }

    @Test
    fun `a post's card counts its two comments, and one after one of them is deleted`() {
        app.accounts.register("cy@example.com")
        // Two comments, one per member, with each id taken from comment.id in its reply.
        val comments = listOf("bob@example.com", "cy@example.com").map { member ->
            JsonParser.parseString(app.accounts.call(member, "/api/v1/posts/$postId/comments", """{"content":"Good crumb"}"""))
                .asJsonObject.getAsJsonObject("comment").get("id").asString
        }
        // The first viewer session closes after seeing 2, so the deletion below happens with no
        // screen open.
        home().use { it.commentsOnCard("2") }
        // The comment is deleted by its author through that account's own HTTP client, and the
        // response is closed unread.
        val delete = Request.Builder().url(app.backend.url() + "/api/v1/comments/${comments[1]}").delete().build()
        app.accounts.client("cy@example.com").newCall(delete).execute().close()
        // A fresh main screen loads the feed again and must show the lowered count.
        ActivityScenario.launch(MainActivity.EntryPoint::class.java).use { it.commentsOnCard("1") }
    }

    @Test
    fun `a post bookmarked from its card shows in the bookmarks`() {
        home().use { main ->
            main.tapOnCard(PostR.id.bookmark_button)
            // Waits until the viewer's bookmarks, as the backend lists them, contain the post id.
            compose.waitUntil(10_000) { app.accounts.call("ann@example.com", "/api/v3/account/bookmarks").contains(postId!!) }
            // the bookmarks screen, by the app's own link to it
            main.onActivity {
                (it.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController.navigate(Uri.parse("deeplink://bookmarks"))
            }
            // The bookmarks screen must list the post by its text.
            app.awaitScreen(main, "BookmarkListFragment")
            app.await(main) { root -> root.shown(TextView::class.java) { it.text.contains("Bread is rising") } }
        }
    }

    @Test
    fun `share from the card opens the share sheet with the post's link`() {
        home().use { main ->
            // screens the start-up opened are set aside
            main.onActivity { while (shadowOf(it).nextStartedActivity != null) Unit }
            main.tapOnCard(PostR.id.share_post_button_icon)
            var chooser: Intent? = null
            compose.waitUntil(10_000) {
                main.onActivity { chooser = chooser ?: shadowOf(it).nextStartedActivity }
                chooser != null
            }
            // The chooser wraps the real send Intent in EXTRA_INTENT; its text must start with the
            // post content, a dash and an http link.
            assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
            val text = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
            assertTrue(text, text.startsWith("Bread is rising - http"))
        }
    }

    @Test
    fun `a video post's card shows the video, and a tap plays it from the url the server gives for it`() {
        // addVideoPost returns the id that the player's uri is expected to end with.
        val videoId = app.backend.addVideoPost("bob@example.com", "community", "The wheel turns")
        home().use { main ->
            main.onActivity { while (shadowOf(it).nextStartedActivity != null) Unit }
            val card = app.await(main) { root ->
                root.shown(WallWidget::class.java) { it.findViewById<TextView>(PostR.id.paragraph)!!.text.contains("wheel") }
            }
            // the video's picture in the card's media list, not the processing placeholder
            val video = app.await(main) { card.findViewById<View>(PostR.id.wall_image_list_widget)!!.shown(RecyclerView::class.java)?.getChildAt(0) }
            main.onActivity { video.performClick() }
            var player: Intent? = null
            compose.waitUntil(10_000) {
                main.onActivity { player = player ?: shadowOf(it).nextStartedActivity }
                player != null
            }
            // The caught Intent is launched as its own scenario, because Robolectric records
            // started activities instead of running them.
            ActivityScenario.launch<FragmentActivity>(player!!).use { screen ->
                var uri: String? = null
                compose.waitUntil(10_000) {
                    // Reads the ViewModel scoped to the screen's first fragment; getOrNull gives
                    // the playback, with its uri, once the state is a success.
                    screen.onActivity { uri = ViewModelProvider(it.supportFragmentManager.fragments.first())[PostVideoPlayerViewModel::class.java].playbackState.value?.getOrNull()?.uri }
                    uri != null
                }
                // The uri must end with the media path built from the video id.
                assertTrue(uri!!, uri!!.endsWith("/media/$videoId.mp3"))
            }
        }
    }

    @Test
    fun `a video the server does not have ends in an error, not an endless load`() {
        // Logs in without opening the main screen, then starts the player directly from an Intent
        // naming an id the backend lacks.
        app.accounts.register("ann@example.com")
        app.logIn("ann@example.com")
        val player = Intent(ApplicationProvider.getApplicationContext(), PostVideoPlayerActivity::class.java)
            .putExtra(PostVideoPlayerViewModel.ARG_VIDEO_ID, "no-such-video")
        ActivityScenario.launch<FragmentActivity>(player).use { screen ->
            var failed = false
            compose.waitUntil(10_000) {
                // The wait ends only when the playback state is a failure; a state that keeps
                // loading makes the test time out.
                screen.onActivity { failed = ViewModelProvider(it.supportFragmentManager.fragments.first())[PostVideoPlayerViewModel::class.java].playbackState.value?.isFailure == true }
                failed
            }
        }
    }
}
