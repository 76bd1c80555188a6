/*
 * Classifies a parsed deep link into a request kind. fromPath returns HTTP for an absolute link
 * from another base URL and passes every other link to resolveType. resolveType uses the first
 * path segment and, for a few cases, the second; anything unmatched is UNKNOWN.
 */
package uk.co.valroro.feature.deeplink

enum class DeepLinkRequestType {
    LIVE,
    HTTP,
    POSTS,
    WALLS,
    ONEFEED,
    FAN_WALLS,
    GROUPS,
    IMMERSIVE,
    PURCHASES_PREMIUM,
    PROFILE,
    MUSIC,
    ARCHIVE,
    EVENTS,
    FRIENDS,
    MESSAGES,
    MEMBERS,
    ARTICLES,
    SEARCH,
    SEARCH_MEMBERS,
    HASH_TAGS,
    USERS,
    LANDING_SECTION,
    GROUP_DASHBOARD,
    WALKTHROUGH,
    COURSE,
    COURSES,
    LOGIN_PASSWORD,
    SETTINGS,
    CHANGE_PASSWORD,
    UNKNOWN;

    companion object {

        /**
         * Only the text before any "?" in each segment is compared, and matching is exact and
         * case-sensitive, so "/Posts", an empty path or a null path gives UNKNOWN. For
         * "/search/members/5" the segments are "search" and "members", giving SEARCH_MEMBERS,
         * while "/search/tags" gives SEARCH.
         */
        private fun resolveType(path: DeepLinkPath): DeepLinkRequestType = with(path) {
            val firstSegment = getSegmentPath(0)
            val secondSegment = getSegmentPath(1)
            return when (firstSegment) {
                "live" -> LIVE
                "posts" -> POSTS
                "walls" -> WALLS
                "onefeed" -> ONEFEED
                "fanwalls" -> FAN_WALLS
                "groups" -> GROUPS
                "groupdashboard" -> GROUP_DASHBOARD
                "landingsection" -> LANDING_SECTION
                "immersive" -> IMMERSIVE
                "purchases" -> if (secondSegment == "premium") PURCHASES_PREMIUM else UNKNOWN
                "profile" -> PROFILE
                "music" -> MUSIC
                "archive", "folders" -> ARCHIVE
                "events" -> EVENTS
                "friends" -> FRIENDS
                "messages" -> MESSAGES
                "members" -> MEMBERS
                "articles" -> ARTICLES
                "search" -> if (secondSegment == "members") SEARCH_MEMBERS else SEARCH
                "hashtags" -> HASH_TAGS
                "users" -> USERS
                "walkthrough" -> WALKTHROUGH
                "course" -> COURSE
                "courses" -> COURSES
                "login" -> if (secondSegment == "password") LOGIN_PASSWORD else UNKNOWN
                "settings" -> SETTINGS
                "change-password" -> CHANGE_PASSWORD
                else -> {
                    UNKNOWN
                }
            }
        }

        /**
         * The base URL check is exact string equality. A difference in case or a trailing slash in
         * serverUrl makes a link from the same host come back as HTTP. Relative links are
         * classified by path alone.
         */
        fun fromPath(path: DeepLinkPath, serverUrl: String): DeepLinkRequestType {
            return when (path) {
                is DeepLinkPath.Absolute -> {
                    if (path.baseUrl == serverUrl) resolveType(path)
                    else HTTP
                }
                else -> resolveType(path)
            }
        }

    }

}
