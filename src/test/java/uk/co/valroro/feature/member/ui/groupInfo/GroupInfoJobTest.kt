/*
 * Runs group jobs in the full app through StartedApp, which holds a Backend, registered accounts
 * and the Compose rule. Each test seeds a group, its memberships and a wall post through HTTP
 * calls and Retrofit made as particular accounts. It then signs one account in, deep-links to the
 * group, and walks the screens by waiting with app.await and app.awaitScreen. Compose nodes are
 * found by test tag, and classic views are found with shown on the root.
 */
package uk.co.valroro.feature.member.ui.groupInfo

import android.app.Application
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.valroro.feature.member.R
import uk.co.valroro.feature.post.data.ModifyPostBody
import uk.co.valroro.feature.post.data.PostApi
import uk.co.valroro.lib.design.member.MembersGroupView
import uk.co.valroro.stubs.backend.StartedApp
import uk.co.valroro.stubs.backend.shown
import uk.co.valroro.feature.post.R as PostR
import uk.co.valroro.lib.resources.R as ResourcesR

/**
 * Group jobs in the started app: a member's private group of three shows its members row under its
 * post, and its info indicator opens the group's info screen, whose members row opens the list; its
 * admin sees the pending requests row on its wall and approves a request from it.
 */
@RunWith(RobolectricTestRunner::class)
class GroupInfoJobTest {

    /**
     * An empty compose rule launches no activity; app.signIn starts it, and the rule is used to
     * find nodes and to wait.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * StartedApp is built in a field initialiser, so each test gets its own app, closed in stop.
     */
    private val app = StartedApp(compose)

    @After
    fun stop() = app.close()

    @Test
    fun `a member's group shows its members row, and its info screen lists admins and members and opens the list`() {
        app.accounts.register("otto@example.com")
        val group = app.backend.addGroup("Clay circle", "otto@example.com")
        // Each new account requests membership and the owner approves it by id, giving three
        // members counting the owner.
        for (member in listOf("ivo@example.com", "ann@example.com")) {
            val id = app.accounts.register(member)
            app.accounts.call(member, "/api/v1/groups/$group/membership", "{}")
            app.accounts.call("otto@example.com", "/api/v1/groups/$group/membership_requests/$id/approve", "{}")
        }
        // The post is created through PostApi as the owner, and blockingGet makes it exist before
        // anyone signs in.
        app.accounts.retrofit("otto@example.com").create(PostApi::class.java)
            .createPost(ModifyPostBody(wall = group, content = "Clay order arrives Monday")).blockingGet()
        // use closes main when the block ends, including when an await fails.
        app.signIn("ann@example.com").use { main ->
            main.onActivity {
                (it.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController.navigate(Uri.parse("deeplink://group/$group"))
            }
            app.await(main) { root ->
                root.shown(RecyclerView::class.java)?.also { it.scrollBy(0, 1000) }
                    ?.shown(TextView::class.java) { it.id == R.id.members_group_title && it.text == "3 new members" }
            }

            // The info indicator is a Compose node, reached by its test tag.
            compose.onNode(hasTestTag("uk.co.valroro:id/info_indicator")).performClick()
            app.awaitScreen(main, "GroupInfoFragment")
            // The only admin is the owner.
            app.await(main) { root -> root.shown(TextView::class.java) { it.text.toString() == "1 admin" } }
            val members = app.await(main) { root ->
                root.shown(MembersGroupView::class.java) { it.id == R.id.group_info_members && it.title == "3 members" }
            }
            // The click runs on the activity's thread through onActivity.
            main.onActivity { members.performClick() }
            // The members list is MembersFragment's nested EntryPoint class, and the dollar sign
            // is escaped so Kotlin does not treat it as a template.
            app.awaitScreen(main, "MembersFragment\$EntryPoint")
            app.await(main) { root -> root.shown(TextView::class.java) { it.text.toString() == "ivo" } }
        }
    }

    @Test
    fun `a group's admin sees its pending requests on its wall and approves one from there`() {
        app.accounts.register("otto@example.com")
        val group = app.backend.addGroup("Clay circle", "otto@example.com")
        // This account only requests membership and nobody approves it, so one request stays
        // pending.
        app.accounts.register("ivo@example.com")
        app.accounts.call("ivo@example.com", "/api/v1/groups/$group/membership", "{}")
        app.accounts.retrofit("otto@example.com").create(PostApi::class.java)
            .createPost(ModifyPostBody(wall = group, content = "Clay order arrives Monday")).blockingGet()
        app.signIn("otto@example.com").use { main ->
            main.onActivity {
                (it.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController.navigate(Uri.parse("deeplink://group/$group"))
            }
            // The expected count text is formatted from the same string resource with 1, so the
            // check follows the app's own wording.
            val count = ApplicationProvider.getApplicationContext<Application>().getString(ResourcesR.string.request_membership_count, 1)
            app.await(main) { root -> root.shown(TextView::class.java) { it.text.toString() == count } }
            val requests = app.await(main) { root -> root.shown(View::class.java) { it.id == PostR.id.request_membership_button } }
            main.onActivity { requests.performClick() }
            app.awaitScreen(main, "MembersFragment\$EntryPoint")
            // member_request_action is the control on the pending member's row that approves the
            // request.
            val approve = app.await(main) { root -> root.shown(View::class.java) { it.id == R.id.member_request_action } }
            main.onActivity { approve.performClick() }
            // Approval is confirmed on the server. waitUntil repeats the members call for up to 10
            // seconds until the name appears in quotes, which matches it as a whole JSON string
            // value.
            compose.waitUntil(10_000) { app.accounts.call("otto@example.com", "/api/v1/groups/$group/members").contains("\"ivo\"") }
        }
    }
}
