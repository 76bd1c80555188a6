package uk.co.valroro.feature.deeplink

import androidx.activity.result.ActivityResultLauncher
import uk.co.valroro.feature.group.ui.SelectGroupActivity
import android.widget.Toast
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.Provides
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.scopes.ActivityScoped
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.ui.forgotpassword.ForgotPasswordFragment
import uk.co.valroro.feature.account.ui.gcm.PushNotificationDeepLink
import uk.co.valroro.feature.account.ui.startup.StartupActivity
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.article.ui.ArticleFragment
import uk.co.valroro.feature.article.ui.comments.ArticleCommentsFragment
import uk.co.valroro.feature.folder.ui.main.ArchiveFolderFragment
import uk.co.valroro.feature.folder.ui.player.FolderPlaybackActivity
import uk.co.valroro.feature.home.ui.MainActivity
import uk.co.valroro.feature.member.ui.follower.FriendsListType
import uk.co.valroro.feature.member.ui.list.MembersFragment
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedFragment
import uk.co.valroro.feature.post.ui.addpost.PostOnWallFragment
import uk.co.valroro.feature.post.ui.create.PostOnWallArgs
import uk.co.valroro.feature.post.ui.details.PostDetailsFragment
import uk.co.valroro.feature.post.ui.image.ImageViewActivity
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerActivity
import uk.co.valroro.feature.webview.WebViewFragment
import uk.co.valroro.lib.navigationui.NavigationExt
import uk.co.valroro.lib.navigationui.NavigationExt.navigateTo
import uk.co.valroro.lib.navigationui.NavigationExt.navigateToUri
import uk.co.valroro.lib.resources.R as AppResources

/**
 * Scoped to the activity, so every injection within one activity shares this instance and its
 * activity reference.
 */
@ActivityScoped
class NavigationHandler @Inject constructor(
    private val activity: FragmentActivity,
    private val pushNotificationDeepLink: PushNotificationDeepLink,
    private val accountRepository: AccountRepository,
    private val analyticsClient: AnalyticsClient,
) : INavigationHandler {

    companion object {
        /**
         * Bypasses constructor injection: EntryPoints.get reads the three dependencies from the
         * singleton component reached through the application context, so each call builds a new
         * handler separate from the activity-scoped one.
         */
        fun create(activity: FragmentActivity): NavigationHandler {
            val dependencies = EntryPoints.get(activity.applicationContext, Dependencies::class.java)
            return NavigationHandler(
                activity = activity,
                accountRepository = dependencies.getAccountRepository(),
                pushNotificationDeepLink = dependencies.getPushDeepLink(),
                analyticsClient = dependencies.getAnalyticsClient(),
            )
        }
    }

    /**
     * Looked up again on every access rather than cached, so each call sees the activity's current
     * controller; a null result makes the navigation calls below skip without error.
     */
    private val navController: NavController?
        get() = NavigationExt.run { activity.findNavController2() }

    override fun navigateBack() {
        navController?.popBackStack()
    }

    override fun startInviteFriends() {
        // The analytics event is sent first and is sent even when there is no controller and the
        // navigation is skipped.
        analyticsClient.send(InviteFriendsEvent())
        navController?.navigateTo(R.id.destination_invite_friends)
    }

    override fun openHomeScreen() {
        navController?.navigateTo(R.id.destination_home)
    }

    /**
     * Sets the cancelled result, then finishAffinity closes this activity and the ones below it
     * that share its affinity, then StartupActivity is started; setResult has to come before
     * finishing for the result to be delivered.
     */
    fun restartStartup() {
        val intent = Intent(activity, StartupActivity::class.java)
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finishAffinity()
        activity.startActivity(intent)
        Timber.d("starting StartupActivity")
    }

    override fun openPostOnWall(groupKey: String, title: String?) {
        navController?.navigateTo(
            R.id.destination_post_on_wall,
            PostOnWallFragment.createArguments(
                PostOnWallArgs(
                    groupKey
                )
            )
        )
    }

    override fun openMessages(startConversation: Long) {
        navController?.navigateToUri("deeplink://messages/$startConversation".toUri())
    }

    override fun openMembers(id: String?, isGroup: Boolean, displayName: String?) {
        // A null id or a missing controller means nothing happens; takeIf checks the controller up
        // front so the let body only runs when navigation can proceed.
        id
            ?.takeIf { navController != null }
            ?.let {
                navController?.navigateTo(
                    resId = R.id.destination_members,
                    args = MembersFragment.createArguments(
                        id = it,
                        type = if (isGroup) MembersFragment.MembersType.REQUESTS else MembersFragment.MembersType.GROUP,
                        displayName
                    )
                )
            }
    }

    override fun openEditAccount() {
        navController?.navigateToUri("deeplink://edit_account".toUri())
    }

    override fun openEvent(id: String) {
        navController?.navigateToUri("deeplink://event/$id".toUri())
    }

    override fun openUrl(
        url: String,
        isTrustedDomain: Boolean,
        isAuthorizationRequired: Boolean,
        showWebViewHeaderBar: Boolean
    ) {
        // WebViewFragment.createArguments is applied through run, so the bundle layout is produced
        // by the fragment's own helper.
        val args = WebViewFragment.Args(
            url = url,
            isTrustedDomain = isTrustedDomain,
            isPreventUnsecuredUrls = showWebViewHeaderBar,
            isAuthorizationRequired = isAuthorizationRequired,
        ).run(WebViewFragment::createArguments)

        navController?.navigateTo(R.id.destination_webview, args)
    }

    override fun openArticle(id: String, shareTitle: String, fragmentTag: String?) {
        val args = ArticleFragment.createArguments(id, shareTitle, fragmentTag)
        navController?.navigateTo(R.id.destination_folder, args)
    }

    override fun openFolderPlayback() {
        launchActivity(FolderPlaybackActivity::class.java, null)
    }

    /**
     * Shared entry for callers that already hold a built WebViewFragment.Args, such as openLink.
     */
    fun openWebView(args: WebViewFragment.Args) {
        navController?.navigateTo(
            R.id.destination_webview,
            WebViewFragment.createArguments(args)
        )
    }

    override fun openMainFeed() {
        navController?.navigateTo(R.id.destination_main_feed)
    }

    override fun openForgotPassword(email: String?) {
        // Calls NavController.navigate directly with no NavOptions and no Navigator.Extras instead
        // of the navigateTo extension.
        navController?.navigate(R.id.destination_forgot_password, ForgotPasswordFragment.createArguments(email), null, null)
    }

    override fun openArchiveFolder(folderId: String?, folderName: String?) {
        val args = ArchiveFolderFragment.createArguments(folderId, folderName)
        navController?.navigateTo(R.id.destination_archive_folder, args)
    }

    override fun openOneFeed() {
        navController?.navigateToUri("deeplink://onefeed".toUri())
    }

    override fun openNotifications(badge: String?) {
        // The labelled return leaves the whole let block. If the current destination is
        // destination_book_more, nothing happens; otherwise, including when there is no current
        // destination, the notifications screen opens with the badge, possibly null, under the key
        // "badge".
        navController?.let exitExecuteBlock@{ controller ->
            controller.currentDestination?.let { destination ->
                if (destination.id == R.id.destination_book_more) {
                    return@exitExecuteBlock
                }
            }
            controller.navigateTo(R.id.destination_notifications, bundleOf("badge" to badge))
        }
    }

    override fun openNotificationList() {
        navController?.navigateToUri("deeplink://notifcations".toUri())
    }

    override fun openNotificationSettings() {
        activity.startActivity(
            Intent().apply {
                // The app notification settings screen needs the package name extra to know which
                // app's page to show.
                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            }
        )
    }

    override fun openVideoPlayer(videoId: String, mediaUrl: String?) {
        PostVideoPlayerActivity.start(activity, videoId, mediaUrl)
    }

    override fun openGroup(groupKey: String) {
        val uri = if (groupKey.contains("#")) {
            "deeplink://hashtag/${groupKey.replace("#", "")}".toUri()
        } else {
            "deeplink://group/${groupKey}".toUri()
        }

        navController?.navigateToUri(uri)
    }

    override fun handleDeepLink(arguments: DeepLinkArguments?) {
        // The deeplink arguments travel as extras on a fresh main entry intent; because that
        // intent clears the task, the current stack is replaced rather than navigated within.
        val mainActivityIntent = createMainIntent()
        pushNotificationDeepLink.putArguments(mainActivityIntent, arguments)
        activity.startActivity(mainActivityIntent)
    }

    override fun openImageView(url: String) {
        launchActivity(ImageViewActivity::class.java, ImageViewActivity.forSingleImage(url))
    }

    override fun openHomeActivity() {
        activity.startActivity(createMainIntent())
    }

    override fun openBlankScreen() {
        navController?.navigateTo(R.id.destination_blank_fragment, Bundle.EMPTY)
    }

    override fun selectBottomTab() {
        // Looked up by view id on each call; when the activity has no bottom bar, only a warning
        // is logged.
        val bottomNavigation: BottomNavigationView? = activity.findViewById(R.id.bottomNavigation)

        if (bottomNavigation != null) {
            // Setting selectedItemId behaves like a tap on the folder item, so any item-selected
            // listener on the bar runs.
            bottomNavigation.selectedItemId = R.id.navigation_menu_item_folder
        } else {
            Timber.w("Bottom Navigation is NULL")
        }
    }

    override fun openProfile(authorId: String) {
        // Compared only against the cached account; if no account is cached the ids never match
        // and the other-member path is taken.
        if (accountRepository.getCachedAccount()?.id == authorId) {
            openMyProfile()
        } else {
            openUserProfile(authorId)
        }
    }

    override fun openImages(url: List<String>, startIndex: Int) {
        launchActivity(
            ImageViewActivity::class.java,
            ImageViewActivity.forUrls(url, startIndex)
        )
    }

    override fun openSearch() {
        // The query parameter is present but empty, unlike openSearch(query), which fills it with
        // encoded text.
        navController?.navigateToUri(Uri.parse("deeplink://search?query="))
    }

    override fun openFriendFeed(
        userId: String,
        name: String?
    ) {
        // The destination label is used as a record of whose feed is shown: if the current screen
        // is already the friend feed and its label equals userId, the call returns without pushing
        // the same feed again.
        var isFriendFeedOnStack = navController?.currentDestination?.id == R.id.destination_friend_feed_fragment
        val currentProfileId = navController?.currentDestination?.label

        // A null label, a different label or another current screen falls through to navigating.
        if (currentProfileId?.equals(userId) == true && isFriendFeedOnStack) return
        navController?.navigateTo(R.id.destination_friend_feed_fragment, FriendFeedFragment.createArguments(userId, name))

        // After navigating, the current destination's label is set to userId so the next call can
        // detect it; the label lives on the graph's destination rather than on one back-stack
        // entry, so it reflects only the most recent call.
        navController?.currentDestination?.label = userId
    }

    override fun openFriendsAndFollowers(
        profileId: Long,
        username: String,
        isFollowing: Boolean,
    ) {
        // The type's string form, the profile id and the username become three path segments in
        // that order.
        val type = if (isFollowing) FriendsListType.FOLLOWING else FriendsListType.FOLLOWERS

        navController?.navigateToUri(Uri.parse("deeplink://friendsAndFollowers/$type/$profileId/$username"))
    }

    override fun openMusic() {
        navController?.navigateToUri(Uri.parse("deeplink://music"))
    }

    override fun openScheduledFeed() {
        navController?.navigate(Uri.parse("deeplink://scheduledFeed"))
    }

    override fun openMembersDirectory() {
        navController?.navigateToUri(Uri.parse("deeplink://members"))
    }

    override fun openSettings() {
        navController?.navigateToUri(Uri.parse("deeplink://settings"))
    }

    /** No group given: the member picks one (SelectGroupActivity), then the composer opens for it. */
    override fun openCreatePost() {
        // launcher is declared first as a nullable var so the callback can refer to it. The
        // three-argument register has no lifecycle owner, so the launcher has to be unregistered
        // by hand, which the callback does on the first result.
        var launcher: ActivityResultLauncher<String?>? = null
        launcher = activity.activityResultRegistry.register("create_post", SelectGroupActivity.Contract()) { result ->
            launcher?.unregister()
            // Only a successful Result opens the composer; a failure leaves the member where they
            // were.
            result.onSuccess { groupKey -> openPostOnWall(groupKey, null) }
        }
        launcher.launch(null)
    }

    override fun openBookmarks() {
        navController?.navigateToUri(Uri.parse("deeplink://bookmarks"))
    }

    override fun openArticleComments(articleFileId: String) {
        navController?.navigateTo(
            R.id.destination_post_comments,
            ArticleCommentsFragment.createArguments(articleFileId)
        )
    }

    override fun openEventMembers(eventId: String, displayName: String?) {
        navController?.navigateTo(
            R.id.destination_members,
            args = MembersFragment.createArguments(
                id = eventId,
                type = MembersFragment.MembersType.EVENT,
                displayName
            )
        )
    }

    override fun openEvents() {
        navController?.navigateToUri(Uri.parse("deeplink://events"))
    }

    override fun openSuggestedGroups() {
        navController?.navigateToUri(Uri.parse("deeplink://search/groups?query=&suggested=true"))
    }

    override fun openGroupDetails(groupKey: String) {
        // The group key is passed under the literal key "ARG_GROUP_KEY" rather than through a
        // fragment helper, so the reading side has to use the same string.
        navController?.navigateTo(R.id.destination_group, bundleOf("ARG_GROUP_KEY" to groupKey))
    }

    override fun openGroupImmersive(groupKey: String?) {
        navController?.navigateToUri(Uri.parse("deeplink://groupImmersive/$groupKey"))
    }

    override fun openPostDetails(postId: String) {
        navController?.navigateTo(
            R.id.destination_post_details,
            PostDetailsFragment.newBundle(postId)
        )
    }

    override fun openPost(id: String) {
        navController?.navigate(Uri.parse("deeplink://post/$id"))
    }

    override fun openPostLikes(postId: String, count: Long) {
        // The count is passed as the format argument of the likes_count string resource, e.g. 3
        // fills its placeholder, and the formatted text becomes the members screen's section
        // title.
        val subtitle = activity.getString(AppResources.string.likes_count, count)

        navController?.navigateTo(
            R.id.destination_members,
            args = MembersFragment.createArguments(
                id = postId,
                type = MembersFragment.MembersType.LIKES,
                sectionTitle = subtitle
            )
        )
    }

    /**
     * The own profile with the badge to show; the account feed reads it as "badge".
     */
    override fun openOwnProfileBadge(badge: String?) {
        navController?.navigateTo(R.id.fragment_account, bundleOf("badge" to badge))
    }

    override fun openProfileBadge(userId: String, badge: String?) {
        navController?.navigateTo(R.id.destination_friend_feed_fragment, FriendFeedFragment.createArguments(userId, badge))
    }

    override fun openMyProfile() {
        // The own profile is the account tab's destination.
        navController?.navigateTo(R.id.fragment_account)
    }

    override fun openUserProfile(userId: String) {
        // Another member's profile is their friend feed.
        openFriendFeed(userId, null)
    }

    /** A report went through: the member is told so. */
    override fun showReportConfirmation() {
        Toast.makeText(activity, AppResources.string.report_confirmation, Toast.LENGTH_SHORT).show()
    }

    override fun openLink(url: String, nativeShareable: Boolean, nativeFullScreen: Boolean, addUtm: Boolean) {
        // Full screen hides the tab bar, shareable shows the action, and addUtm sets
        // externalLinkSuffix; other Args fields keep their defaults.
        openWebView(
            WebViewFragment.Args(
                url = url,
                tabbar = !nativeFullScreen,
                showAction = nativeShareable,
                externalLinkSuffix = addUtm,
            )
        )
    }

    // openGroup turns a key with "#" into the hashtag feed.
    override fun openHashTag(tag: String) = openGroup("#$tag")

    override fun openSearch(query: String) {
        // Uri.encode escapes the query so reserved characters cannot break the query string, e.g.
        // "a&b" is sent as "a%26b".
        navController?.navigateToUri(Uri.parse("deeplink://search?query=${Uri.encode(query)}"))
    }

    /**
     * Builds an explicit intent for activityClass with optional extras. With isFinishCurrent, the
     * clear flags are added and this activity finishes after its exit transition; otherwise it
     * stays on the stack below the new one.
     */
    private fun launchActivity(
        activityClass: Class<out Activity>,
        args: Bundle?,
        isFinishCurrent: Boolean = false
    ) {
        val intent = Intent(activity, activityClass).apply {
            if (isFinishCurrent) {
                addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
            }

            // Null args add no extras.
            args?.let { putExtras(it) }
        }

        activity.startActivity(intent)

        if (isFinishCurrent) {
            activity.finishAfterTransition()
        }
    }

    /**
     * NEW_TASK together with CLEAR_TASK makes the started main entry activity the only one in its
     * task, so openHomeActivity and handleDeepLink leave the previous stack behind.
     */
    private fun createMainIntent() =
        Intent(activity, MainActivity.EntryPoint::class.java).apply {
            addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        }

    /**
     * Entry point on the singleton component, read by create; the three dependencies have to be
     * available at application scope for it to work.
     */
    @InstallIn(SingletonComponent::class)
    @EntryPoint
    interface Dependencies {
        fun getAccountRepository(): AccountRepository
        fun getPushDeepLink(): PushNotificationDeepLink
        fun getAnalyticsClient(): AnalyticsClient
    }

    /**
     * Binds the interface to this class in each activity component, so INavigationHandler
     * injections receive the activity-scoped instance.
     */
    @dagger.Module
    @InstallIn(ActivityComponent::class)
    object Module {
        @Provides
        fun provideNavigationHandler(impl: NavigationHandler): INavigationHandler = impl
    }
}
