/*
 * Declares one method per deep-link destination, reached through
 * DeepLinkNavigation.deepLinkHandler. Most methods take isRoot. openSettings, openChangePassword,
 * openFollowers, openWalkthrough, openWebView and openLiveStream open without it.
 */
package uk.co.valroro.feature.deeplink

/**
 * Opens the destinations a deep link names; isRoot tells whether the link is handled as the
 * root of a new flow. DeepLinkHandler is the implementation.
 */
interface IDeepLinkHandler {
    fun openPost(postId: String, isRoot: Boolean)
    fun openMembers(isRoot: Boolean)
    /**
     * The thread id is a Long, unlike the String post and group ids.
     */
    fun openMessages(threadId: Long, isRoot: Boolean)
    fun openEvents(isRoot: Boolean)
    fun openMemberSearch(query: String, isRoot: Boolean)
    fun selectHomeTab(isRoot: Boolean)
    fun openPaywall(isRoot: Boolean)
    /**
     * Articles take the post id as a Long, not the String that openPost uses.
     */
    fun openArticles(postId: Long, isRoot: Boolean)
    fun openSettings()
    fun openEvent(eventId: Long, isRoot: Boolean)
    fun openChangePassword(token: String)
    /**
     * Fan message channels use an Int id.
     */
    fun openFanMessages(channelId: Int, isRoot: Boolean)
    fun openSearch(query: String, isRoot: Boolean)
    fun openFollowers()
    fun openLanding(isRoot: Boolean)
    fun openWalkthrough()
    fun openHashTag(hashTag: String, isRoot: Boolean)
    fun openPostComment(postId: String, commentId: String, isRoot: Boolean)
    fun openArchive(groupId: Long, archiveSectionTag: String, isRoot: Boolean)
    fun openMusic(channelId: Long, isRoot: Boolean)
    fun openGroupImmersive(groupId: String, isRoot: Boolean)
    fun openOneFeed(isRoot: Boolean)
    fun openGroup(groupId: String, isRoot: Boolean)
    /**
     * The URL may be null, and premium status takes the place of isRoot.
     */
    fun openWebView(url: String?, isPremium: Boolean)
    /**
     * The room id may be null.
     */
    fun openLiveStream(roomId: String?)
    fun openPostInGroup(postId: String, groupSlug: String, isRoot: Boolean)
    fun openMessagesTab(tabPosition: Int, isRoot: Boolean)
    fun openGroupDashboard(isRoot: Boolean)
}
