/*
 * The JSON shape Gson reads for notification counts: an outer type tag wrapping an object of
 * snake_case fields. Every field is nullable, so an absent key becomes null rather than breaking a
 * Kotlin non-null type.
 */
package uk.co.valroro.feature.account.domain

import com.google.gson.annotations.SerializedName

/**
 * UserNotificationsMapper reads only the object field; type is parsed but unused there.
 */
data class UserNotificationsResponse(
    @SerializedName("type")
    val type: String? = null,

    @SerializedName("object")
    val `object`: Notifications? = null,
) {

    /**
     * Defaults of null match what Gson leaves when a key is absent, and the mapper turns them into
     * zeros or an empty map.
     */
    data class Notifications(

        @SerializedName("unread_messages_count")
        val unreadMessagesCount: Int? = null,

        @SerializedName("unread_posts_count")
        val unreadPostsCount: Int? = null,

        @SerializedName("unread_posts_counts")
        val unreadPostsCounts: Map<String, Int>? = null,

        @SerializedName("new_activities_count")
        val newActivitiesCount: Int? = null,

        @SerializedName("total_notifications_count")
        val totalNotificationsCount: Int? = null,

        @SerializedName("calculated_at")
        val calculatedAt: String? = null,
    )
}
