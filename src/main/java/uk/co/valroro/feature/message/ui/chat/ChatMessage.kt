/*
 * Base for chat messages that gives each message a creation time and the date helpers a message
 * list uses to label and group messages by day.
 */
package uk.co.valroro.feature.message.ui.chat

import android.content.Context

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

import uk.co.valroro.lib.date.DateUtils
import uk.co.valroro.lib.resources.R as AppResources

sealed class ChatMessage {
    abstract val messageId: String
    abstract val createdAt: Timestamp

    val timestamp: Timestamp
        get() = createdAt

    fun formatDate(context: Context): String {
        val now = DateTime.now()

        // The year is checked alongside the day of year so that the same day number in another
        // year does not read as today.
        return if (timestamp.dayOfYear == now.dayOfYear && timestamp.year == now.year) {
            context.getString(AppResources.string.today)
        } else {
            val time = timestamp.dateTime
            DateUtils.formatTimestamp(time.withZone(DateTimeZone.UTC).millis, context).toString()
        }
    }

    /**
     * True when the two timestamps fall on different calendar days; day 40 of one year against day
     * 40 of the next gives true through the year check.
     */
    fun isDifferentDay(item: ChatMessage): Boolean {
        val itemTimestamp = item.timestamp
        return timestamp.year != itemTimestamp.year || timestamp.dayOfYear != itemTimestamp.dayOfYear
    }
}
