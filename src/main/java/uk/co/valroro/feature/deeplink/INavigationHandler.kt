/*
 * Declares one activity's in-app navigation, reached through DeepLinkNavigation.navigationHandler
 * next to the deep-link handler. Unlike IDeepLinkHandler, none of its methods take isRoot. Several
 * take nullable names, labels or badges, and handleDeepLink accepts null arguments. openSearch is
 * overloaded with and without a query, and openLink is the only method with default arguments.
 */
package uk.co.valroro.feature.deeplink

/**
 * In-app navigation of one activity; NavigationHandler is the implementation bound for every
 * activity.
 */
interface INavigationHandler {
    fun navigateBack()
    fun startInviteFriends()
    fun openHomeScreen()
    fun openPostOnWall(groupKey: String, title: String?)
    fun openMessages(startConversation: Long)
    fun openMembers(id: String?, isGroup: Boolean, displayName: String?)
    fun openEditAccount()
    fun openEvent(id: String)
    /**
     * Takes three separate Booleans with no defaults, unlike openLink, which fills in false for
     * any flag left out.
     */
    fun openUrl(
        url: String,
        isTrustedDomain: Boolean,
        isAuthorizationRequired: Boolean,
        showWebViewHeaderBar: Boolean
    )
    fun openArticle(id: String, shareTitle: String, fragmentTag: String?)
    fun openFolderPlayback()
    fun openMainFeed()
    fun openForgotPassword(email: String?)
    fun openArchiveFolder(folderId: String?, folderName: String?)
    fun openOneFeed()
    fun openNotifications(badge: String?)
    fun openNotificationList()
    fun openVideoPlayer(videoId: String, mediaUrl: String?)
    fun openGroup(groupKey: String)
    /**
     * Accepts null arguments, unlike DeepLinkExecutor.Host.handleDeepLink.
     */
    fun handleDeepLink(arguments: DeepLinkArguments?)
    fun openImageView(url: String)
    fun openHomeActivity()
    fun openBlankScreen()
    fun selectBottomTab()
    fun openProfile(authorId: String)
    fun openMyProfile()
    fun openUserProfile(userId: String)
    fun openImages(url: List<String>, startIndex: Int)
    fun openSearch()
    /**
     * Overload of openSearch that starts with a query.
     */
    fun openSearch(query: String)
    fun openSettings()
    fun openCreatePost()
    fun openFriendFeed(userId: String, name: String?)
    /**
     * Takes the profile id as a Long, while the other profile methods take String ids.
     */
    fun openFriendsAndFollowers(profileId: Long, username: String, isFollowing: Boolean)
    fun openMusic()
    fun openScheduledFeed()
    fun openBookmarks()
    fun openMembersDirectory()
    fun openNotificationSettings()
    fun openArticleComments(articleFileId: String)
    fun openEventMembers(eventId: String, displayName: String?)
    fun openEvents()
    fun openSuggestedGroups()
    fun openGroupDetails(groupKey: String)
    /**
     * The group key may be null here, unlike in openGroup and openGroupDetails.
     */
    fun openGroupImmersive(groupKey: String?)
    fun openPostDetails(postId: String)
    fun openPost(id: String)
    fun openPostLikes(postId: String, count: Long)
    fun openOwnProfileBadge(badge: String?)
    fun openProfileBadge(userId: String, badge: String?)
    fun showReportConfirmation()

    // A link in a web view (shareable, full screen, tracking suffix as asked); a hashtag's feed.
    fun openLink(url: String, nativeShareable: Boolean = false, nativeFullScreen: Boolean = false, addUtm: Boolean = false)
    fun openHashTag(tag: String)
}
