package uk.co.valroro.feature.deeplink

import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavOptions
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import timber.log.Timber
import uk.co.valroro.feature.livestream.ui.LiveStreamNavigation
import uk.co.valroro.feature.member.ui.follower.FriendsListType
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.webview.AppWebView
import uk.co.valroro.feature.webview.WebViewFragment
import uk.co.valroro.lib.navigationui.NavigationExt

class DeepLinkHandler(
    private val context: FragmentActivity,
    private val paywallNavigationFactory: PaywallNavigation.Factory,
    private val navController: NavController? = null,
) : IDeepLinkHandler {

    /**
     * Built from the activity on the first openPaywall call. LazyThreadSafetyMode.NONE means no
     * locking, so it must be first read from a single thread.
     */
    private val paywallNavigation: PaywallNavigation by lazy(LazyThreadSafetyMode.NONE) {
        createPaywallNavigation()
    }

    /**
     * Hilt entry point that lets create fetch the paywall factory from the application's singleton
     * component without constructor injection.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        fun getPaywallNavigationFactory(): PaywallNavigation.Factory
    }

    companion object {
        /**
         * For building the handler outside injection. navController may be null, and it is only
         * used by main-tab navigation.
         */
        fun create(context: FragmentActivity, navController: NavController? = null): DeepLinkHandler {
            val dependencies = EntryPoints.get(
                context.applicationContext,
                Dependencies::class.java
            )
            return DeepLinkHandler(
                context = context,
                paywallNavigationFactory = dependencies.getPaywallNavigationFactory(),
                navController = navController
            )
        }
    }

    private fun createPaywallNavigation(): PaywallNavigation {
        return paywallNavigationFactory.create(context)
    }

    private var baseUri = "deeplink://"

    /**
     * freshPost defaults to false, which the methods without isRoot rely on.
     */
    private fun openDeepLink(uri: Uri, freshPost: Boolean = false) {
        if (freshPost) {
            openDeepLinkOnMainTab(uri)
            return
        }

        // Looked up from the activity on every call; when none is found the request is silently
        // dropped.
        val navController = NavigationExt.run { context.findNavController2() }

        // Options are left at their defaults, so the destination is pushed with no pop-up-to or
        // animations.
        val navOptions = NavOptions.Builder().build()

        navController?.apply {
            val navDeepLinkRequest = NavDeepLinkRequest(uri, null, null)
            // NavController.navigate throws IllegalArgumentException when no destination in the
            // graph matches the request. That case is logged and the call returns without
            // navigating.
            try {
                navigate(navDeepLinkRequest, navOptions)
            } catch (e: IllegalArgumentException) {
                Timber.e(e, "Unsupported deep link=$uri")
            }
        }
    }

    private fun openDeepLinkOnMainTab(uri: Uri) {
        // If the bar is not in this activity the tab stays as it is, and the delayed navigation
        // below still runs.
        context.findViewById<BottomNavigationView>(R.id.navigation)?.apply {
            selectedItemId = R.id.home
        }
        // Navigate after a short delay, once the main tab has been selected.
        Handler(Looper.getMainLooper()).postDelayed({
            navigateWithController(uri)
        }, 10)
    }

    private fun navigateWithController(uri: Uri) {
        // Prefers the controller given to the constructor; the activity lookup is the fallback,
        // done when the delayed call runs rather than when it was posted.
        val navController: NavController? =
            this.navController ?: NavigationExt.run { context.findNavController2() }
        // Unlike openDeepLink, this path goes through NavigationExt.navigateToUri and catches
        // nothing here.
        navController?.let { NavigationExt.run { it.navigateToUri(uri) } }
    }

    /**
     * In each open method below, isRoot is forwarded as freshPost: true routes through the
     * main tab.
     */
    override fun openPost(postId: String, isRoot: Boolean) {
        val uri = Uri.parse(baseUri + "post/$postId")
        openDeepLink(uri, isRoot)
    }

    override fun openMembers(isRoot: Boolean) {
        val uri = Uri.parse(baseUri + "members")
        openDeepLink(uri, isRoot)
    }

    override fun openMessages(threadId: Long, isRoot: Boolean) {
        val uri = Uri.parse("${baseUri}messages/$threadId")
        openDeepLink(uri, isRoot)
    }

    override fun openEvents(isRoot: Boolean) {
        val uri = Uri.parse(baseUri + "events")
        openDeepLink(uri, isRoot)
    }

    override fun openMemberSearch(query: String, isRoot: Boolean) {
        // Uri.encode keeps spaces or '&' inside the query value, e.g. "a&b" becomes query=a%26b.
        val uri = Uri.parse(baseUri + "search/members?query=${Uri.encode(query)}")
        openDeepLink(uri, isRoot)
    }

    /**
     * Only switches the bottom bar to the forum tab. isRoot is not used and no URI is opened.
     */
    override fun selectHomeTab(isRoot: Boolean) {
        context.findViewById<BottomNavigationView>(R.id.navigation)?.apply {
            selectedItemId = R.id.home
        }
    }

    /**
     * Ignores isRoot; the paywall is shown directly, not via a URI.
     */
    override fun openPaywall(isRoot: Boolean) {
        paywallNavigation.invoke()
    }

    override fun openArticles(postId: Long, isRoot: Boolean) {
        val uri = Uri.parse(baseUri + "articles/$postId" + "//true")
        openDeepLink(uri, isRoot)
    }

    /**
     * Methods without isRoot always navigate in place, never via the main tab.
     */
    override fun openSettings() {
        val uri = Uri.parse("${baseUri}settings")
        openDeepLink(uri)
    }

    override fun openEvent(eventId: Long, isRoot: Boolean) {
        val uri = Uri.parse(baseUri + "event/$eventId")
        openDeepLink(uri, isRoot)
    }

    override fun openChangePassword(token: String) {
        val uri = Uri.parse(baseUri + "change_password/$token")
        openDeepLink(uri)
    }

    override fun openFanMessages(channelId: Int, isRoot: Boolean) {
        val uri = Uri.parse("${baseUri}fm/$channelId")
        openDeepLink(uri, isRoot)
    }

    override fun openSearch(query: String, isRoot: Boolean) {
        val uri = Uri.parse("${baseUri}search?query=${Uri.encode(query)}")
        openDeepLink(uri, isRoot)
    }

    override fun openFollowers() {
        // The last segment is the string form of FriendsListType.FOLLOWERS.
        val uri = Uri.parse(baseUri + "friendsAndFollowers/${FriendsListType.FOLLOWERS}")
        openDeepLink(uri)
    }

    override fun openLanding(isRoot: Boolean) {
        val uri = Uri.parse("${baseUri}landing")
        openDeepLink(uri, isRoot)
    }

    override fun openWalkthrough() {
        val uri = Uri.parse(baseUri + "walkthrough")
        openDeepLink(uri, false)
    }

    override fun openHashTag(hashTag: String, isRoot: Boolean) {
        // Every '#' is removed, e.g. "#kotlin" gives hashtag/kotlin. DeepLinkParams.HashTag puts
        // the leading '#' back when such a path is read.
        val uri = Uri.parse(baseUri + "hashtag/${hashTag.replace("#", "")}")
        openDeepLink(uri, isRoot)
    }

    override fun openPostComment(postId: String, commentId: String, isRoot: Boolean) {
        val uri = Uri.parse("${baseUri}post/${postId}/comments/$commentId")
        openDeepLink(uri, isRoot)
    }

    override fun openArchive(groupId: Long, archiveSectionTag: String, isRoot: Boolean) {
        // The tag comes before the id, e.g. tag "videos" and groupId 12 give archive/videos/12.
        val uri = Uri.parse("${baseUri}archive/$archiveSectionTag/$groupId")
        openDeepLink(uri, isRoot)
    }

    override fun openMusic(channelId: Long, isRoot: Boolean) {
        val uri = Uri.parse("${baseUri}music/$channelId")
        openDeepLink(uri, isRoot)
    }

    override fun openGroupImmersive(groupId: String, isRoot: Boolean) {
        val uri = Uri.parse("${baseUri}groupImmersive/$groupId")
        openDeepLink(uri, isRoot)
    }

    override fun openOneFeed(isRoot: Boolean) {
        val uri = Uri.parse("${baseUri}onefeed")
        openDeepLink(uri, isRoot)
    }

    override fun openGroup(groupId: String, isRoot: Boolean) {
        val uri = Uri.parse("${baseUri}group/$groupId")
        openDeepLink(uri, isRoot)
    }

    override fun openWebView(url: String?, isPremium: Boolean) {
        // Bypasses the nav graph. A null url is passed on as an empty string, and isPremium
        // becomes externalLinkSuffix.
        NavigationHandler.create(context).openWebView(
            WebViewFragment.Args(
                url = url ?: "", tabbar = true,
                showAction = true, externalLinkSuffix = isPremium,
                colorScheme = AppWebView.ColorScheme.POST
            )
        )
    }

    override fun openLiveStream(roomId: String?) {
        LiveStreamNavigation.open(context, roomId)
    }

    /**
     * The post opens inside its group, e.g. "group/news/post/42".
     */
    override fun openPostInGroup(postId: String, groupSlug: String, isRoot: Boolean) {
        val uri = Uri.parse("${baseUri}group/$groupSlug/post/$postId")
        openDeepLink(uri, isRoot)
    }

    /**
     * The messages screen opened on the tab at tabPosition (0 conversations, 2 requests).
     */
    override fun openMessagesTab(tabPosition: Int, isRoot: Boolean) {
        val uri = Uri.parse("${baseUri}messages?tab=$tabPosition")
        openDeepLink(uri, isRoot)
    }

    override fun openGroupDashboard(isRoot: Boolean) {
        val uri = Uri.parse("${baseUri}groupdashboard")
        openDeepLink(uri, isRoot)
    }
}
