package uk.co.valroro.feature.deeplink

import android.net.Uri
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.NoOpNavigator
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.R
import uk.co.valroro.feature.account.domain.policy.LegalType
import uk.co.valroro.feature.lms.domain.CourseType
import uk.co.valroro.feature.member.ui.follower.FriendsListType

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NavGraphDeepLinkTest {

    /**
     * Every navigator type the graph's XML uses must be registered before inflate. The
     * FragmentNavigator gets a throwaway activity's fragment manager and container id 0, since
     * nothing is navigated.
     */
    private val graph = run {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val provider = NavigatorProvider()
        provider.addNavigator(NavGraphNavigator(provider))
        provider.addNavigator(NoOpNavigator())
        provider.addNavigator(FragmentNavigator(context, androidx.fragment.app.FragmentActivity().supportFragmentManager, 0))
        NavInflater(context, provider).inflate(R.navigation.nav_graph_bottom_menu)
    }

    /**
     * matchDeepLink returns the best matching destination with its parsed arguments. The !! turns
     * a missing match into a test failure.
     */
    private fun match(link: String) = graph.matchDeepLink(NavDeepLinkRequest.Builder.fromUri(Uri.parse(link)).build())!!

    @Test
    fun inAppLinksReachTheirScreensWithTheArgumentsTheScreensRead() {
        val post = match("deeplink://post/42/comments/7")
        assertEquals(R.id.destination_post_details, post.destination.id)
        // POST_ID and COMMENT_ID are read as strings, while ID below is read as a long. Each
        // argument's type comes from its declaration in the graph.
        assertEquals("42", post.matchingArgs!!.getString("POST_ID"))
        assertEquals("7", post.matchingArgs!!.getString("COMMENT_ID"))

        val chat = match("deeplink://messages/77")
        assertEquals(77L, chat.matchingArgs!!.getLong("ID"))

        // The tab query parameter is parsed into the int 2.
        val tab = match("deeplink://messages?tab=2")
        assertEquals(R.id.fragment_friends, tab.destination.id)
        assertEquals(2, tab.matchingArgs!!.getInt("tab"))

        val courses = match("deeplink://courses/ENROLLED")
        // The enum name in the path comes back as a CourseType value.
        assertEquals(CourseType.ENROLLED, courses.matchingArgs!!.getSerializable("courses_type"))

        // A folder bookmark names no tag; search's folder result names "null".
        assertEquals("5", match("deeplink://archive//5").matchingArgs!!.getString("ARG_ARCHIVE_FOLDER_ID"))
        // A literal "null" segment still matches the folder destination.
        assertEquals(R.id.destination_archive_folder, match("deeplink://archive/null/5").destination.id)

        assertEquals(LegalType.PRIVACY_POLICY, match("deeplink://policy/PRIVACY_POLICY").matchingArgs!!.getSerializable("LEGAL_TYPE"))
        assertEquals(R.id.destination_main_feed, match("deeplink://onefeed").destination.id)

        // The member's own followers link carries no USER_ID (the pager then shows "me"); another
        // member's carries theirs.
        val own = match("deeplink://friendsAndFollowers/FOLLOWERS")
        assertEquals(FriendsListType.FOLLOWERS, own.matchingArgs!!.getSerializable("TAB"))
        // The key is absent altogether, not present with a default value.
        assertFalse(own.matchingArgs!!.containsKey("USER_ID"))
        // The trailing name segment must be present to match, but only USER_ID is checked.
        assertEquals(42L, match("deeplink://friendsAndFollowers/FOLLOWING/42/otto").matchingArgs!!.getLong("USER_ID"))
        // An empty query value still matches the search-groups destination.
        assertEquals(R.id.destination_search_groups, match("deeplink://search/groups?query=&suggested=true").destination.id)
        assertEquals("abc", match("deeplink://change_password/abc").matchingArgs!!.getString("TOKEN"))
        assertEquals(R.id.destination_walkthrough, match("deeplink://walkthrough").destination.id)
        // The composer's literal id (PostOnWallNavigationImpl) is an action of the graph.
        assertEquals(R.id.destination_post_on_wall, graph.getAction(2131361884)!!.destinationId)

        // The settings rows navigate by action id from the settings screen.
        val settings = graph.findNode(R.id.destination_settings)!!
        // These actions are looked up from the settings node, not from the graph root.
        assertEquals(R.id.destination_push_settings, settings.getAction(R.id.action_settings_to_push)!!.destinationId)
        assertEquals(R.id.destination_blocked_members, settings.getAction(R.id.action_settings_to_blocked)!!.destinationId)
    }
}
