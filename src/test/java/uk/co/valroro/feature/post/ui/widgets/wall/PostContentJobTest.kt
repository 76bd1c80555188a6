/*
 * Runs post-content flows in the app, started over a stub backend with three registered accounts:
 * one account posts, and another signs in and acts on the card in the feed. Cards are found by
 * their paragraph text and screens by name through awaitScreen. Outgoing activity starts are read
 * from Robolectric's shadow of the activity, after the ones queued at start-up are drained.
 * Navigation to group and feed screens goes through the app's deeplinks, and back steps pop the
 * NavHostFragment's controller. Each test ends on a shown view, a screen, an Intent's extras or
 * the backend's own reply.
 */
package uk.co.valroro.feature.post.ui.widgets.wall

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.viewpager2.widget.ViewPager2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.valroro.feature.mention.ui.Highlight
import uk.co.valroro.feature.mention.ui.HighlightClickableSpan
import uk.co.valroro.feature.post.data.ModifyPostBody
import uk.co.valroro.feature.post.data.PostApi
import uk.co.valroro.feature.post.ui.image.ImageViewActivity
import uk.co.valroro.stubs.backend.StartedApp
import uk.co.valroro.stubs.backend.shown
import uk.co.valroro.feature.post.R as PostR

/**
 * What a post carries, in the started app: a card's #tag, @mention and link open the tag's feed,
 * the member and the page; an image post's picture opens in the image viewer, at that picture even
 * when one before it has no versions yet; a new group's wall shows empty, not an error, and a link
 * written in its composer is posted and listed on return with its preview card; a post made from
 * the community wall's toolbar is listed there on return.
 */
@RunWith(RobolectricTestRunner::class)
class PostContentJobTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * One started app per test, closed in stop.
     */
    private val app = StartedApp(compose)

    @After
    fun stop() = app.close()

    /**
     * Runs on construction, so every test starts with these accounts already registered.
     */
    init {
        listOf("ann@example.com", "bob@example.com", "cyd@example.com").forEach { app.accounts.register(it) }
    }

    /**
     * Waits for a shown WallWidget whose paragraph contains text and returns it; the paragraph
     * view must exist, or the !! throws.
     */
    private fun ActivityScenario<*>.card(text: String) = app.await(this) { root ->
        root.shown(WallWidget::class.java) { it.findViewById<TextView>(PostR.id.paragraph)!!.text.contains(text) }
    }

    /**
     * Pops the primary NavHostFragment's back stack, returning to the screen the previous step
     * came from.
     */
    private fun ActivityScenario<out FragmentActivity>.back() = onActivity {
        (it.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController.popBackStack()
    }

    @Test
    fun `a card's tag, mention and link open the tag's feed, the member and the page`() {
        // The post is created directly through PostApi. The hashtag and the mention are later
        // found as clickable spans in the card's paragraph, and the link is found as the card's
        // link widget.
        app.accounts.retrofit("bob@example.com").create(PostApi::class.java)
            .createPost(ModifyPostBody(wall = "community", content = "Rye #sourdough with @cyd: http://localhost/rye")).blockingGet()
        app.signIn("ann@example.com").use { main ->
            fun tap(highlight: (Highlight) -> Boolean) {
                // Finds the card afresh on each call, including after a back step.
                val paragraph = main.card("Rye").findViewById<TextView>(PostR.id.paragraph)!!
                // Clicks the first HighlightClickableSpan in the paragraph whose highlight passes
                // the filter; first throws if none does.
                main.onActivity {
                    (paragraph.text as Spanned).getSpans(0, paragraph.length(), HighlightClickableSpan::class.java)
                        .first { highlight(it.highlight) }.onClick(paragraph)
                }
            }
            tap { it is Highlight.HashTag && it.value == "#sourdough" }
            app.awaitScreen(main, "HashtagFeedFragment")
            main.back()
            tap { it is Highlight.Mention && it.value == "cyd" }
            // The member screen is recognised by a name view holding the mentioned name.
            app.await(main) { root -> root.shown(TextView::class.java) { it.id == PostR.id.nameText && it.text == "cyd" } }
            main.back()
            // The link opens through the card's link widget, not through a span.
            val link = main.card("Rye").findViewById<View>(PostR.id.wall_link_widget)!!
            main.onActivity { link.performClick() }
            app.awaitScreen(main, "WebViewFragment")
        }
    }

    @Test
    fun `an image post's picture opens in the image viewer`() {
        // addImagePost returns the image url that the assertion later expects as the viewer's only
        // url.
        val image = app.backend.addImagePost("bob@example.com", "community", "Crumb shot")
        app.signIn("ann@example.com").use { main ->
            main.onActivity { while (shadowOf(it).nextStartedActivity != null) Unit }
            val card = main.card("Crumb")
            // Waits for the first child of the card's image-list RecyclerView to be shown.
            val picture = app.await(main) { card.findViewById<View>(PostR.id.wall_image_list_widget)!!.shown(RecyclerView::class.java)?.getChildAt(0) }
            main.onActivity { picture.performClick() }
            var viewer: android.content.Intent? = null
            // Polls the shadow for the next started activity for up to ten seconds, keeping the
            // first one it sees.
            compose.waitUntil(10_000) {
                main.onActivity { viewer = viewer ?: shadowOf(it).nextStartedActivity }
                viewer != null
            }
            assertEquals(ImageViewActivity::class.java.name, viewer!!.component!!.className)
            assertEquals(listOf(image), viewer!!.getStringArrayListExtra(ImageViewActivity.EXTRA_URLS))
        }
    }

    @Test
    fun `a picture after one still without versions opens in the image viewer at that picture`() {
        // url builds a backend media address for a name, and shown builds image JSON whose
        // original version points at that address.
        val url = { name: String -> "${app.backend.url()}/media/$name.png" }
        val shown = { name: String -> """{"id":"$name","url":"${url(name)}","versions":{"original":{"url":"${url(name)}","width":320,"height":320}}}""" }
        // Four images, where b has only an id and no versions; c is the third, at adapter position
        // 2.
        app.accounts.call("bob@example.com", "/api/v1/posts", """{"wall":"community","content":"Proving","images":[${shown("a")},{"id":"b"},${shown("c")},${shown("d")}]}""")
        app.signIn("ann@example.com").use { main ->
            main.onActivity { while (shadowOf(it).nextStartedActivity != null) Unit }
            val pager = main.card("Proving").findViewById<ViewPager2>(PostR.id.image_horizontal_list)!!
            // Jumps to position 2 without animation so that c's page gets bound.
            main.onActivity { pager.setCurrentItem(2, false) }
            // ViewPager2 keeps its pages in an inner RecyclerView, its first child, so the holder
            // at position 2 holds c's view.
            val picture = app.await(main) { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(2)?.itemView }
            main.onActivity { picture.performClick() }
            var viewer: android.content.Intent? = null
            compose.waitUntil(10_000) {
                main.onActivity { viewer = viewer ?: shadowOf(it).nextStartedActivity }
                viewer != null
            }
            val urls = viewer!!.getStringArrayListExtra(ImageViewActivity.EXTRA_URLS)!!
            // EXTRA_INDEX must point at c's url in the list the viewer got; the fallback of -1
            // would throw on the list lookup.
            assertEquals(url("c"), urls[viewer!!.getIntExtra(ImageViewActivity.EXTRA_INDEX, -1)])
        }
    }

    @Test
    fun `a new group's empty wall lists a first post, whose link shows its preview card`() {
        // addGroup returns the new group's id, which is used in both the deeplink and the
        // wall-posts path.
        val group = app.backend.addGroup("Bakers", "ann@example.com")
        app.signIn("ann@example.com").use { main ->
            val openGroup = {
                main.onActivity { (it.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController.navigate(Uri.parse("deeplink://group/$group")) }
            }
            openGroup()
            // the empty wall (a page of no posts, not an error) offers a first post, which it then lists
            compose.waitUntil(10_000) { compose.onAllNodes(hasTestTag("uk.co.valroro:id/create_post_button")).fetchSemanticsNodes().isNotEmpty() }
            // The create-post button on the empty wall opens the composer.
            compose.onNode(hasTestTag("uk.co.valroro:id/create_post_button")).performClick()
            val text = app.await(main) { root -> root.shown(EditText::class.java) }
            // a page this machine can't reach: its preview shows the page's host
            main.onActivity { text.setText("Rye notes https://kiln.invalid/rye") }
            // Waits for a view whose whole text is the link's host.
            app.await(main) { root -> root.shown(TextView::class.java) { it.text == "kiln.invalid" } }
            compose.onNode(hasTestTag("post_on_wall_submit")).performClick()
            // back on the group's wall once the post is in, the wall lists it with its link's preview card
            compose.waitUntil(10_000) { app.accounts.call("ann@example.com", "/api/v1/walls/$group/posts").contains("Rye notes") }
            // The test looks for the card only after the server lists the post.
            val card = main.card("Rye notes")
            // The preview shows as the host text inside the card's link widget.
            app.await(main) { card.findViewById<View>(PostR.id.wall_link_widget)!!.shown(TextView::class.java) { it.text == "kiln.invalid" } }
        }
    }

    @Test
    fun `a post made from the community wall's toolbar is listed there on return`() {
        // Creates a group the account administers, which the picker result below returns.
        val group = app.backend.addGroup("Bakers", "ann@example.com")
        app.signIn("ann@example.com").use { main ->
            main.onActivity { (it.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController.navigate(Uri.parse("deeplink://onefeed")) }
            val toolbar = app.await(main) { root -> root.shown(Toolbar::class.java) { it.menu.findItem(PostR.id.action_create_post) != null } }
            // Start-up activities are drained first, so the next one the shadow reports is the
            // picker that the action starts.
            main.onActivity {
                while (shadowOf(it).nextStartedActivity != null) Unit
                toolbar.menu.performIdentifierAction(PostR.id.action_create_post, 0)
            }
            // the member picks the group in the picker the action starts
            main.onActivity { shadowOf(it).receiveResult(shadowOf(it).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("GROUP", group)) }
            val text = app.await(main) { root -> root.shown(EditText::class.java) }
            main.onActivity { text.setText("Seeded rye") }
            compose.onNode(hasTestTag("post_on_wall_submit")).performClick()
            // After submitting, the app must come back to WallFeedFragment, where the new card is
            // then awaited.
            app.awaitScreen(main, "WallFeedFragment")
            main.card("Seeded rye")
        }
    }
}
