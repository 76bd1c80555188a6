/*
 * Turns a raw JSON notification payload into UserNotifications: Gson parses it into
 * UserNotificationsResponse, and then the nested object's fields are copied across with defaults.
 */
package uk.co.valroro.feature.account.domain

import com.google.gson.Gson
import com.google.gson.JsonElement
import javax.inject.Inject

class UserNotificationsMapper @Inject constructor(
    private val gson: Gson,
) {

    fun toUserNotifications(response: JsonElement): UserNotifications {
        // A missing or null "object" key leaves notifications null, so each count below falls back
        // to 0 and the map to empty.
        val notifications = gson
            .fromJson(response, UserNotificationsResponse::class.java)
            .let { it.`object` }

        return UserNotifications(
            unreadMessagesCount = notifications?.unreadMessagesCount ?: 0,
            unreadPostsCount = notifications?.unreadPostsCount ?: 0,
            unreadPostsCounts = notifications?.unreadPostsCounts ?: emptyMap(),
            newActivitiesCount = notifications?.newActivitiesCount ?: 0,
            totalNotificationsCount = notifications?.totalNotificationsCount ?: 0,
            calculatedAt = notifications?.calculatedAt,
        )
    }
}
