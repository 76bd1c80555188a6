/*
 * Notification counters with non-null defaults, so a value the server leaves out reads as zero, an
 * empty map or a null timestamp.
 */
package uk.co.valroro.feature.account.domain

data class UserNotifications(
    val unreadMessagesCount: Int = 0,
    val unreadPostsCount: Int = 0,
    val unreadPostsCounts: Map<String, Int> = emptyMap(),
    val newActivitiesCount: Int = 0,
    val totalNotificationsCount: Int = 0,
    val calculatedAt: String? = null,
)
