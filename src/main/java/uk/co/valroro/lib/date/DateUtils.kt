package uk.co.valroro.lib.date

import android.content.Context
import android.text.format.DateUtils as AndroidDateUtils

/** Dates shown to the user, in the device's locale and time zone. Times are epoch millis. */
object DateUtils {

    /** The calendar date, e.g. "Mar 4, 2024". */
    fun formatDate(date: Long, context: Context): String? =
        AndroidDateUtils.formatDateTime(
            context,
            date,
            AndroidDateUtils.FORMAT_SHOW_DATE or AndroidDateUtils.FORMAT_SHOW_YEAR or AndroidDateUtils.FORMAT_ABBREV_MONTH
        )

    /** How long ago a post was published, e.g. "5 minutes ago", "Yesterday". */
    fun formatPublishedDate(date: Long, context: Context): CharSequence =
        AndroidDateUtils.getRelativeTimeSpanString(
            date,
            System.currentTimeMillis(),
            AndroidDateUtils.MINUTE_IN_MILLIS,
            AndroidDateUtils.FORMAT_ABBREV_RELATIVE
        )

    /** A moment with date and time, relative when recent, e.g. "2 hours ago". */
    fun formatTimestamp(date: Long, context: Context): CharSequence =
        AndroidDateUtils.getRelativeDateTimeString(
            context,
            date,
            AndroidDateUtils.MINUTE_IN_MILLIS,
            AndroidDateUtils.WEEK_IN_MILLIS,
            0
        )

    @JvmName("formatTimestampOf")
    fun Long.formatTimestamp(context: Context): CharSequence = formatTimestamp(this, context)

    /** The date with the given android.text.format.DateUtils FORMAT_* [flags]. */
    fun dateToString(date: Long, context: Context, flags: Int): String =
        AndroidDateUtils.formatDateTime(context, date, flags)
}
