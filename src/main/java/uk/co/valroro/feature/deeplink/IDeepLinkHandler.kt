package uk.co.valroro.feature.deeplink

/**
 * Opens the destinations a deep link names; queryParams tells whether the link is handled as the
 * root of a new flow. DeepLinkHandler is the implementation.
 */
interface IDeepLinkHandler {
    fun openPost(postId: String, queryParams: Boolean)
    fun openMembers(queryParams: Boolean)
    fun openMessages(threadId: Long, queryParams: Boolean)
    fun openEvents(queryParams: Boolean)
    fun openMemberSearch(query: String, queryParams: Boolean)
    fun selectHomeTab(queryParams: Boolean)
    fun openPaywall(queryParams: Boolean)
    fun openArticles(postId: Long, queryParams: Boolean)
    fun openSettings()
    fun openEvent(eventId: Long, queryParams: Boolean)
    fun openChangePassword(token: String)
    fun openFanMessages(channelId: Int, queryParams: Boolean)
    fun openSearch(query: String, queryParams: Boolean)
    fun openFollowers()
    fun openLanding(queryParams: Boolean)
    fun openWalkthrough()
    fun openHashTag(groupId: String, queryParams: Boolean)
    fun openPostComment(postId: String, commentId: String, queryParams: Boolean)
    fun openArchive(groupId: Long, archiveSectionTag: String, queryParams: Boolean)
    fun openMusic(channelId: Long, queryParams: Boolean)
    fun openGroupImmersive(groupId: String, queryParams: Boolean)
    fun openOneFeed(queryParams: Boolean)
    fun openGroup(groupId: String, queryParams: Boolean)
    fun openWebView(url: String?, isPremium: Boolean)
    fun openLiveStream(roomId: String?)
    fun openPostInGroup(postId: String, groupSlug: String, queryParams: Boolean)
    fun openMessagesTab(tabPosition: Int, isRoot: Boolean)
    fun openGroupDashboard(queryParams: Boolean)
}
