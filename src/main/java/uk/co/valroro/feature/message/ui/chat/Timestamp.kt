/*
 * An immutable Joda DateTime that answers every ReadableDateTime query by delegation, and whose
 * plus functions return shifted copies.
 */
package uk.co.valroro.feature.message.ui.chat

import androidx.compose.runtime.Immutable
import org.joda.time.DateTime
import org.joda.time.ReadableDateTime

@Immutable
data class Timestamp(
    val dateTime: DateTime = DateTime.now()
): ReadableDateTime by dateTime {
    val dateTimeValue: DateTime
        get() = dateTime

    /**
     * A negative count moves backwards, so plusDays(-1) gives the same time on the previous day.
     */
    fun plusDays(days: Int) = this.copy(dateTime = dateTime.plusDays(days))
    fun plusMinutes(minutes: Int) = this.copy(dateTime = dateTime.plusMinutes(minutes))
}
