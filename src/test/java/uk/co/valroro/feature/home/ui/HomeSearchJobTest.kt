/*
 * Runs home and search journeys through StartedApp, which holds the backend, the accounts, sign-in
 * and the waits, and is closed after each test. The signed-in member is registered in init, so
 * each test only seeds its own events, groups or posts through the backend or account API calls.
 * Each test then signs in, waits on views found by the shown extension, taps the nearest clickable
 * ancestor, and checks screens by name with awaitScreen. A private extension collects the visible
 * post cards for the feed-scroll test.
 */
package uk.co.valroro.feature.home.ui

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.valroro.R
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget
import uk.co.valroro.stubs.backend.StartedApp
import uk.co.valroro.stubs.backend.shown
import uk.co.valroro.feature.post.R as PostR

/**
 * Home and search with the community's configuration, in the started app: home shows the upcoming
 * events, the recent posts (a tap on one opens it, their "see all" the community wall) and the
 * member's groups; its feed's cards, scrolled down and back, name their own authors; a member who
 * asks to join a group, taken in while home is away, finds it among home's groups on return and
 * keeps using home, and back on home's start leaves it shown; search finds a folder and an article
 * by a word of their names.
 */
@RunWith(RobolectricTestRunner::class)
class HomeSearchJobTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * JUnit makes a new instance for every test, so each test gets its own StartedApp built on the
     * Compose rule.
     */
    private val app = StartedApp(compose)

    @After
    fun stop() = app.close()

    /**
     * init runs after the field initialisers, so app already exists here.
     */
    init {
        app.accounts.register("ann@example.com")
    }

    @Test
    fun `home shows the upcoming events, the recent posts, whose tap opens the post, and the member's groups`() {
        // The event's start lies far ahead, so it counts as upcoming.
        app.backend.addEvent("Harvest supper", "2099-09-20T18:00:00Z", "ann@example.com")
        app.backend.addGroup("Bakers", "ann@example.com")
        app.accounts.call("ann@example.com", "/api/v1/posts", """{"wall":"community","content":"Rye starter tips"}""")
        app.signIn("ann@example.com").use { main ->
            app.await(main) { root -> root.shown(TextView::class.java) { it.text == "Harvest supper" } }
            // The post text is looked for only inside the home posts carousel, so the same text
            // elsewhere on screen does not count.
            val recent = app.await(main) { root ->
                root.shown(RecyclerView::class.java) { it.id == R.id.home_posts_view_carousel }?.shown(TextView::class.java) { it.text.toString() == "Rye starter tips" }
            }
            // Walks up from the text to the first clickable ancestor, which is the card that opens
            // the post.
            main.onActivity { generateSequence<View>(recent) { it.parent as? View }.first { it.isClickable }.performClick() }
            app.awaitScreen(main, "PostDetailsFragment")
            app.await(main) { root -> root.shown(TextView::class.java) { it.text.toString() == "Rye starter tips" } }
            main.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            // the recent posts hold the groups section below the screen: scroll down to it
            app.await(main) { root ->
                root.shown(TextView::class.java) { it.text == "Bakers" }.also { if (it == null) root.shown(RecyclerView::class.java) { list -> list.id == R.id.wallListViewRecycler }?.run { scrollBy(0, height / 2) } }
            }
        }
    }

    @Test
    fun `home's feed cards, scrolled down and back, name their own authors`() {
        // Each author is registered so that their posts carry their own name.
        val authors = listOf("bruno", "tove", "otto", "ivo")
        authors.forEach { app.accounts.register("$it@example.com") }
        // Post i goes to authors[i % 4], so the twelve posts rotate through all four authors; post
        // 5, for example, is by authors[1].
        for (i in 1..12) app.accounts.call("${authors[i % 4]}@example.com", "/api/v1/posts", """{"wall":"community","content":"Post $i by ${authors[i % 4]}"}""")
        app.signIn("ann@example.com").use { main ->
            val list = app.await(main) { root -> root.shown(RecyclerView::class.java) { it.id == R.id.wallListViewRecycler } }
            // Scrolls 300 px at a time until a first card is shown.
            app.await(main) { root -> root.shown(WallWidget::class.java).also { if (it == null) list.scrollBy(0, 300) } }
            val cards = mutableListOf<Pair<String, String>>()
            // Eight scrolls of 600 px down and then ten back up, sampling every visible card after
            // each step, so recycled cards are seen in both directions.
            for (dy in List(8) { 600 } + List(10) { -600 }) main.onActivity {
                list.scrollBy(0, dy)
                list.cards().mapTo(cards) { card ->
                    card.findViewById<TextView>(PostR.id.post_fan_name).text.toString() to card.findViewById<TextView>(PostR.id.paragraph).text.toString()
                }
            }
            // All twelve post texts must have been seen across the samples.
            assertEquals(12, cards.map { it.second }.distinct().size)
            // Each sampled card's author must be the name after " by " in its own text. A reused
            // card that kept another post's author fails this check.
            assertEquals(cards.map { it.second.substringAfter(" by ") to it.second }, cards)
        }
    }

    /**
     * Collects visible WallWidgets depth first without looking inside a card; a hidden view yields
     * nothing.
     */
    private fun View.cards(): List<WallWidget> =
        if (!isShown) emptyList() else if (this is WallWidget) listOf(this) else (this as? ViewGroup)?.children?.flatMap { it.cards() }?.toList().orEmpty()

    @Test
    fun `a member who asks to join a group goes back home and keeps using it`() {
        app.accounts.register("otto@example.com")
        app.backend.addGroup("Bakers", "ann@example.com")
        val clayKey = app.backend.addGroup("Clay circle", "otto@example.com")
        // The member's id is read from the account call's JSON at account.id, for the approval
        // URL.
        val annId = JsonParser.parseString(app.accounts.call("ann@example.com", "/api/v1/account")).asJsonObject.getAsJsonObject("account").get("id").asString
        app.signIn("ann@example.com").use { main ->
            val discover = app.await(main) { root -> root.shown(TextView::class.java) { it.id == PostR.id.seeAllButton && it.text == "Home groups explore discover" } }
            main.onActivity { discover.performClick() }
            val clay = app.await(main) { root -> root.shown(TextView::class.java) { it.text.toString() == "Clay circle" } }
            main.onActivity { generateSequence<View>(clay) { it.parent as? View }.first { it.isClickable }.performClick() }
            compose.waitUntil(10_000) { compose.onAllNodes(hasTestTag("uk.co.valroro:id/group_info_button_request_to_join")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasTestTag("uk.co.valroro:id/group_info_button_request_to_join")).performClick()
            // The cancel button appearing in place of the join button shows that the request was
            // sent.
            compose.waitUntil(10_000) { compose.onAllNodes(hasTestTag("uk.co.valroro:id/group_info_button_cancel")).fetchSemanticsNodes().isNotEmpty() }
            // The group's admin takes the member in while home is away.
            app.accounts.call("otto@example.com", "/api/v1/groups/$clayKey/membership_requests/$annId/approve", "{}")
            // Two back presses lead from the group page to the group search, then to home.
            main.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            app.awaitScreen(main, "SubSearchGroupsFragment")
            main.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            app.awaitScreen(main, "HomeEntryPoint")
            // The newly joined group must appear in home's group carousel after the return.
            app.await(main) { root -> root.shown(RecyclerView::class.java) { it.id == PostR.id.home_group_carousel }?.shown(TextView::class.java) { it.text == "Clay circle" } }
            val bakers = app.await(main) { root -> root.shown(RecyclerView::class.java) { it.id == PostR.id.home_group_carousel }?.shown(TextView::class.java) { it.text == "Bakers" } }
            // Tapping another group from the same carousel must still open a group feed.
            main.onActivity { generateSequence<View>(bakers) { it.parent as? View }.first { it.isClickable }.performClick() }
            app.awaitScreen(main, "GroupFeedEntryPoint")
        }
    }

    @Test
    fun `the recent posts' see all opens the community wall, which lists them`() {
        app.accounts.call("ann@example.com", "/api/v1/posts", """{"wall":"community","content":"Rye starter tips"}""")
        app.signIn("ann@example.com").use { main ->
            val seeAll = app.await(main) { root -> root.shown(TextView::class.java) { it.id == PostR.id.seeAllButton && it.text == "Home recent post action" } }
            main.onActivity { seeAll.performClick() }
            app.awaitScreen(main, "WallFeedFragment")
            // The community wall's card is matched by its paragraph containing the post text.
            app.await(main) { root -> root.shown(WallWidget::class.java) { it.findViewById<TextView>(PostR.id.paragraph)!!.text.contains("Rye starter tips") } }
        }
    }

    @Test
    fun `search finds a folder and an article by a word of their names`() {
        app.backend.addFolder("Bookcloth samples")
        app.backend.addArticle("Choosing bookcloth")
        app.signIn("ann@example.com").use { main ->
            main.onActivity {
                (it.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController.navigate(Uri.parse("deeplink://search?query=bookcloth"))
            }
            app.await(main) { root -> root.shown(TextView::class.java) { it.text.toString() == "Bookcloth samples" } }
            app.await(main) { root -> root.shown(TextView::class.java) { it.text.toString() == "Choosing bookcloth" } }
        }
    }

    @Test
    fun `back on home's start leaves home shown`() {
        app.signIn("ann@example.com").use { main ->
            app.awaitScreen(main, "HomeEntryPoint")
            main.onActivity {
                // The home tab's fragment is found by the bottom-navigation tag built from the
                // home item's id, and held before back so its hidden flag can be read right after.
                val home = it.supportFragmentManager.findFragmentByTag("bottomNavigation#${R.id.home}")!!
                it.onBackPressedDispatcher.onBackPressed()
                // Back at home's start must leave home visible.
                assertFalse(home.isHidden)
            }
        }
    }
}
