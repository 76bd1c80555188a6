package uk.co.valroro.feature.post.ui.immersive

import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import uk.co.valroro.feature.home.ui.MainActivity
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.post.data.ModifyPostBody
import uk.co.valroro.feature.post.data.PostApi
import uk.co.valroro.stubs.backend.StartedApp
import uk.co.valroro.stubs.backend.shown

/**
 * Immersive wall job in the started app: a group laid out immersively opens from the home screen's
 * groups row as full-screen pages of its posts, newest first, which the member pages through; its
 * admin's wall (which also fetches the membership requests) opens without a background-thread error.
 */
@RunWith(RobolectricTestRunner::class)
class WallPagerImmersiveJobTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = StartedApp(compose)

    @After
    fun stop() = app.close()

    /** Posts [contents] (each with an action button to [button] if given) on an immersive group of the admin otto, with [member] in it, signs [email] in and taps the group. */
    private fun openWall(email: String, member: String?, vararg contents: String, button: String? = null, job: (ActivityScenario<MainActivity.EntryPoint>, ViewPager2) -> Unit) {
        app.accounts.register("otto@example.com")
        val group = app.backend.addGroup("Clay circle", "otto@example.com")
        if (member != null) {
            val id = app.accounts.register(member)
            app.accounts.call(member, "/api/v1/groups/$group/membership", "{}")
            app.accounts.call("otto@example.com", "/api/v1/groups/$group/membership_requests/$id/approve", "{}")
        }
        val posts = app.accounts.retrofit("otto@example.com").create(PostApi::class.java)
        contents.forEach {
            if (button == null) posts.createPost(ModifyPostBody(wall = group, content = it)).blockingGet()
            else app.accounts.call("otto@example.com", "/api/v1/posts", """{"wall":"$group","content":"$it","action_button":{"text":"Go","url":"$button"}}""")
        }
        app.backend.makeImmersive(group)
        app.signIn(email).use { main ->
            val card = app.await(main) { root -> root.shown(TextView::class.java) { it.text == "Clay circle" } }
            main.onActivity { generateSequence(card as View) { it.parent as? View }.first(View::hasOnClickListeners).performClick() }
            app.awaitScreen(main, "WallPagerImmersiveFragment")
            job(main, app.await(main) { root -> root.shown(ViewPager2::class.java)?.takeIf { it.adapter?.itemCount == contents.size } })
        }
    }

    @Test
    fun `a member pages through an immersive group's posts, newest first`() = openWall("ann@example.com", "ann@example.com", "First pot", "Second pot", "Third pot") { main, pager ->
        val shown = (0 until 3).map { page ->
            main.onActivity { pager.currentItem = page }
            app.await(main) { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(page)?.itemView?.shown(TextView::class.java) { it.id == R.id.post_header_text_center } }.text.toString()
        }
        assertEquals(listOf("Third pot", "Second pot", "First pot"), shown)
    }

    @Test
    fun `a post's in-app button link that carries a web address opens in the app`() = openWall("ann@example.com", "ann@example.com", "Open day", button = "/members?from=https://example.org") { main, pager ->
        val list = app.await(main) { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)?.itemView?.findViewById<RecyclerView>(R.id.b3) }
        // the button's page opens its link as it comes into view
        main.onActivity { list.scrollToPosition(1) }
        app.awaitScreen(main, "MembersDirectoryFragment\$EntryPoint")
    }

    @Test
    fun `the group's admin opens its immersive wall without a background-thread error`() {
        val errors = mutableListOf<Throwable>()
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> errors += e }
        try {
            // the admin's wall also fetches the group's membership requests
            openWall("otto@example.com", null, "First pot") { _, _ ->
                Thread.sleep(1000)
                ShadowLooper.idleMainLooper()
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
        assertEquals(emptyList<Throwable>(), errors)
    }
}
