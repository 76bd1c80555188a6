/*
 * Drives the whole started app against its backend through StartedApp. Each test sets up server
 * data through a member's own API clients: it registers members, then writes posts, bookmarks and
 * follows. It then selects the account item in the bottom navigation. Every check goes through
 * app.await on a view condition, so it holds once the tab has loaded rather than at a fixed
 * moment. StartedApp takes the compose rule when it is built, and close runs after each test.
 */
package uk.co.valroro.feature.post.ui.accountfeed

import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.valroro.R
import uk.co.valroro.feature.post.data.ModifyPostBody
import uk.co.valroro.feature.post.data.PostApi
import uk.co.valroro.lib.design.member.ProfileHeaderNumbers
import uk.co.valroro.stubs.backend.StartedApp
import uk.co.valroro.stubs.backend.shown
import uk.co.valroro.feature.post.R as PostR

/**
 * Account tab jobs in the started app: the tab lists the member's own posts and bookmarks as the
 * server holds them when the tab is opened (the tabs are built, hidden, as the main screen starts),
 * and counts the member's followers, followed members and posts.
 */
@RunWith(RobolectricTestRunner::class)
class AccountTabJobTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * JUnit builds a new instance for each test, so each test gets its own StartedApp and backend
     * data.
     */
    private val app = StartedApp(compose)

    @After
    fun stop() = app.close()

    /**
     * Looks for a shown RecyclerView with the given id, then a shown TextView inside it whose text
     * equals the given text exactly. The ?. makes the result null while either is missing.
     */
    private fun View.listed(list: Int, text: String) =
        shown(RecyclerView::class.java) { it.id == list }?.shown(TextView::class.java) { it.text.toString() == text }

    @Test
    fun `the account tab lists the member's posts and bookmarks written after the app started`() {
        app.accounts.register("ann@example.com")
        // The posts and bookmarks are written after sign-in, so the tab can only show them by
        // loading them when it is selected.
        app.signIn("ann@example.com").use { main ->
            val posts = app.accounts.retrofit("ann@example.com").create(PostApi::class.java)
            for (content in listOf("Kiln is hot", "Glaze day")) {
                // createPost blocks until the server answers, and its post id links the bookmark
                // written next.
                val id = posts.createPost(ModifyPostBody(wall = "community", content = content)).blockingGet().post!!.id
                // Bookmarks the post just created, so by the end of the loop both posts are
                // bookmarked.
                app.accounts.call("ann@example.com", "/api/v2/account/bookmarks", """{"bookmarkable_type":"Post","bookmarkable_id":"$id"}""")
            }
            // Selecting the item must happen on the activity's thread, so it runs inside
            // onActivity.
            main.onActivity { it.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.account }
            // Each list is checked for one of the two posts: the member's posts list for the
            // second, the bookmarks list for the first.
            app.await(main) { root -> root.listed(PostR.id.wallListViewRecycler, "Glaze day") }
            app.await(main) { root -> root.listed(PostR.id.bookmarksList, "Kiln is hot") }
            // Beyond the bookmarked rows, the bookmarks section must also show its see-all
            // control.
            app.await(main) { root -> root.shown(View::class.java) { it.id == PostR.id.bookmarksSeeAll } }
        }
    }

    @Test
    fun `the account tab counts the member's followers, followed members and posts`() {
        // register returns the member's id, and follow uses it as the last segment of the
        // followed_users path.
        val ann = app.accounts.register("ann@example.com")
        // Sends an empty-body PUT as member who, making who follow whom. The response is closed so
        // its connection is freed, and its status is not checked.
        val follow = { who: String, whom: String ->
            app.accounts.client(who).newCall(
                Request.Builder().url(app.backend.url() + "/api/v2/followed_users/$whom").put(ByteArray(0).toRequestBody()).build()
            ).execute().close()
        }
        // Three members follow ann, which gives the followers count of 3.
        for (member in listOf("bob@example.com", "cy@example.com", "dan@example.com")) {
            app.accounts.register(member)
            follow(member, ann)
        }
        // Ann follows one member, eve, which gives the followed count of 1.
        follow("ann@example.com", app.accounts.register("eve@example.com"))
        val posts = app.accounts.retrofit("ann@example.com").create(PostApi::class.java)
        // Two posts give the posts count of 2.
        for (content in listOf("Kiln is hot", "Glaze day")) posts.createPost(ModifyPostBody(wall = "community", content = content)).blockingGet()
        // All data exists before sign-in, so the header has the final counts when the tab loads.
        app.signIn("ann@example.com").use { main ->
            main.onActivity { it.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.account }
            // followers, followed members, posts
            app.await(main) { root ->
                root.shown(ProfileHeaderNumbers::class.java) { numbers -> (0..2).map { (numbers.getChildAt(it) as TextView).text.toString() } == listOf("3", "1", "2") }
            }
        }
    }
}
