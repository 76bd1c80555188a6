/*
 * Turns an Event's start instant into display strings for calendar badges and for date-and-time
 * rows. Each public method picks one of three paths by the same rule: no timeZone means GMT,
 * useLocalTime means the device zone from timeNow, and otherwise the event's own zone. The private
 * builders format with the shared Joda formatters in the companion object and attach a zone label
 * through formatWithZone or formatWithZoneLabel. When the device zone differs from the event zone,
 * getEventDate returns a two-line styled Spannable rather than a plain String.
 */
package uk.co.valroro.feature.event.ui

import android.app.Application
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.sp
import java.util.TimeZone
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import uk.co.valroro.feature.event.domain.ApiTimeZone
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.resources.R

class EventTimeFactory @Inject constructor(
    private val application: Application,
    private val timeNow: TimeNow,
) {

    /**
     * Splits the chosen zoned instant into weekday, day number and month name; the else branch
     * keeps whatever zone startDate already carries.
     */
    fun getCalendarTime(event: Event): EventCalendarTime {
        val dateTime = when {
            event.timeZone == null -> event.startDate.withZone(gmtZone)
            event.useLocalTime -> event.startDate.withZone(timeNow.get().zone)
            else -> event.startDate
        }

        val day = format(dateTime, dayFormatter)
        val weekDay = format(dateTime, weekdayFormatter)
        val month = format(dateTime, monthFormatter)

        return EventCalendarTime(
            weekDay = weekDay,
            day = day,
            monthName = month,
        )
    }

    /**
     * Zoned events get only the event-zone time here, while getEventDate also adds a local-time
     * line.
     */
    fun getEventTime(event: Event): EventTime {
        val timeZone = event.timeZone
        return when {
            timeZone == null -> buildUtcEventTime(event = event, formatter = shortDateFormatter)
            event.useLocalTime -> buildLocalEventTime(event = event, formatter = shortDateFormatter)
            else -> buildZonedEventTime(event, timeZone, formatter = shortDateFormatter)
        }
    }

    /**
     * Same three-way choice as getEventTime, but uses the full date pattern and the localized
     * builder for zoned events.
     */
    fun getEventDate(event: Event): EventTime {
        val timeZone = event.timeZone
        return when {
            timeZone == null -> buildUtcEventTime(event = event, formatter = dateFormatter)
            event.useLocalTime -> buildLocalEventTime(event = event, formatter = dateFormatter)
            else -> buildLocalizedEventTime(event, timeZone, formatter = dateFormatter)
        }
    }

    private fun buildUtcEventTime(
        event: Event,
        formatter: DateTimeFormatter,
    ): EventTime {
        val time = event.startDate
        val dateTime = time.withZone(gmtZone)
        val eventDate = format(dateTime, formatter)

        // The label is GMT's name key for the current instant, not for the event's instant.
        val zoneAbbreviation: String = gmtZone.getNameKey(DateTimeUtils.currentTimeMillis())

        val fullDate = format(event.startDate.withZone(gmtZone), timeFormatter)

        // Time is "HH:mm (label)" only when hasTime; otherwise null so callers can hide the time
        // row.
        return EventTime(
            date = eventDate,
            time = if (event.hasTime) "$fullDate ($zoneAbbreviation)" else null,
        )
    }

    private fun buildLocalEventTime(
        event: Event,
        formatter: DateTimeFormatter,
    ): EventTime {
        val now = timeNow.get()
        // Converts the same instant into the device zone, so both the date and the time shift; for
        // example 23:30 in the event zone can become 04:30 on the next day.
        val localTime = event.startDate.withZone(now.zone)

        val localDate = format(localTime, formatter)
        val localizedTime = formatWithZone(localTime, timeFormatter)

        return EventTime(
            date = localDate,
            time = if (event.hasTime) localizedTime else null,
        )
    }

    /**
     * The formatter argument only affects the local date prefix on the second line.
     */
    private fun buildLocalizedEventTime(
        event: Event,
        timeZone: ApiTimeZone,
        formatter: DateTimeFormatter,
    ): EventTime {
        // The date always uses the full date pattern, not the passed formatter
        val eventDate = format(event.startDate, dateFormatter)

        val now = timeNow.get()
        val timeNowInLocal: DateTime = event.startDate.withZone(now.zone)

        val eventZone = DateTimeZone.forID(timeZone.id)
        // The event-zone time uses the API abbreviation whenever the Joda-derived label contains
        // digits.
        val timeString = formatWithZoneLabel(event.startDate, timeFormatter, timeZone)

        val time: CharSequence? = if (event.hasTime) {
            // When the device is already in the event zone, the plain single-line time is enough.
            if (now.zone != eventZone) {
                val localDateWithLabel = format(timeNowInLocal, formatter)
                val localTimeWithLabel = formatWithZone(timeNowInLocal, timeFormatter)

                val displayStringResId: Int
                val displayTimeString: String
                val timeToLocalisedString: String

                // Only the day of month is compared. Both branches use the same two string
                // resources; when the days differ, the local part is prefixed with the local date,
                // e.g. "<local date>, 04:30 (<label>)".
                if (timeNowInLocal.dayOfMonth().get() == event.startDate.dayOfMonth().get()) {
                    displayStringResId = R.string.event_time_in_local_zone
                    displayTimeString = application.getString(R.string.event_time_in_event_zone, timeString)
                    timeToLocalisedString = application.getString(displayStringResId, localTimeWithLabel)
                } else {
                    displayStringResId = R.string.event_time_in_local_zone
                    displayTimeString = application.getString(R.string.event_time_in_event_zone, timeString)
                    timeToLocalisedString = application.getString(
                        displayStringResId,
                        "$localDateWithLabel, $localTimeWithLabel"
                    )
                }

                // First line shows the event-zone time, second line the device-zone time.
                buildStyledText(primaryString = displayTimeString, displayString = timeToLocalisedString)
            } else {
                timeString
            }
        } else {
            null
        }

        return EventTime(
            date = eventDate,
            time = time,
        )
    }

    /**
     * Date and time stay in startDate's own zone with no conversion to the device zone.
     */
    private fun buildZonedEventTime(
        event: Event,
        timeZone: ApiTimeZone,
        formatter: DateTimeFormatter,
    ): EventTime {
        val localDate = format(event.startDate, formatter)
        val localTime = if (event.hasTime) {
            formatWithZoneLabel(event.startDate, timeFormatter, timeZone)
        } else {
            null
        }

        return EventTime(
            date = localDate,
            time = localTime,
        )
    }

    /**
     * Builds two lines, primary at 16sp with POST_TEXT colour and secondary at 14sp with
     * POST_DETAIL colour. Each span covers exactly the text appended after its start index was
     * recorded.
     */
    private fun buildStyledText(primaryString: String, displayString: String): SpannableStringBuilder {
        val secondaryTextSize = 14
        val primaryTextSize = 16

        // Converting sp to px through Density applies the app's screen density and font scale.
        val density: Density = Density(application)
        val spannableStringBuilder = SpannableStringBuilder()

        var startSpanIndex = spannableStringBuilder.length
        spannableStringBuilder.append(primaryString)

        var absoluteSizeSpan = AbsoluteSizeSpan(with(density) { primaryTextSize.sp.roundToPx() })
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(ThemeColor.POST_TEXT.colorInt(application)),
            startSpanIndex,
            spannableStringBuilder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        spannableStringBuilder.setSpan(
            absoluteSizeSpan,
            startSpanIndex,
            spannableStringBuilder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )

        // Appended after the first spans are set; because the span end is exclusive, the newline
        // gets no style.
        spannableStringBuilder.append("\n")

        // Reset to the current end so the second spans start after the newline.
        startSpanIndex = spannableStringBuilder.length
        absoluteSizeSpan = AbsoluteSizeSpan(with(density) { secondaryTextSize.sp.roundToPx() })
        spannableStringBuilder.append(displayString)
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(ThemeColor.POST_DETAIL.colorInt(application)),
            startSpanIndex,
            spannableStringBuilder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        spannableStringBuilder.setSpan(
            absoluteSizeSpan,
            startSpanIndex,
            spannableStringBuilder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )

        return spannableStringBuilder
    }

    // utils
    private fun formatWithZone(time: DateTime, formatter: DateTimeFormatter): String {
        // Produces "HH:mm (label)", with a UTC label replaced by GMT's short name.
        val zoneLabel = zoneShortName(zoneLabel(time))
        val timeString = format(time, formatter)
        return "$timeString ($zoneLabel)"
    }

    private fun formatWithZoneLabel(
        time: DateTime,
        formatter: DateTimeFormatter,
        timeZone: ApiTimeZone
    ): String {
        val rawLabel = zoneLabel(time)
        val abbrev = zoneShortName(rawLabel)
        // Digits at this point mean an offset-style label survived both fallbacks, so the
        // abbreviation from the API is shown instead.
        val apiLabel = if (abbrev.contains(digitsRegex)) timeZone.abbreviation else abbrev
        val timeString = format(time, formatter)
        return "$timeString ($apiLabel)"
    }

    /**
     * Returns the "z" short name unless it contains digits, in which case it tries the short name
     * of the zone printed by "ZZZ".
     */
    private fun zoneLabel(time: DateTime): String {
        val zoneName = format(time, zoneNameFormatter)
        // A zone name with digits is an offset; prefer the short name of the offset zone if it has no digits.
        return if (zoneName.contains(digitsRegex)) {
            // Joda's "ZZZ" pattern prints the zone ID, which forID can parse back.
            val offsetFallback = format(time, zoneOffsetFormatter)
            try {
                // Blank names or names still containing digits are rejected, leaving the printed
                // zone string as the label.
                DateTimeZone.forID(offsetFallback).getShortName(DateTimeUtils.currentTimeMillis())
                    ?.takeIf { it.isNotBlank() && !it.contains(digitsRegex) }
                    ?: offsetFallback
            } catch (e: IllegalArgumentException) {
                // forID throws IllegalArgumentException for an unknown ID; the printed string is
                // then used as is.
                offsetFallback
            }
        } else {
            zoneName
        }
    }

    /**
     * Maps a label that parses to the UTC zone onto GMT's short name, so UTC times show a GMT
     * label.
     */
    private fun zoneShortName(zoneId: String): String {
        return try {
            val zone = DateTimeZone.forID(zoneId)
            if (zone == utcZone) {
                gmtZone.getShortName(DateTimeUtils.currentTimeMillis())
            } else {
                zoneId
            }
        } catch (e: IllegalArgumentException) {
            // Labels that are not valid zone IDs, such as most abbreviations, make forID throw and
            // pass through unchanged.
            zoneId
        }
    }

    /**
     * Prints into a StringBuilder using the DateTime's own zone, since the formatters carry no
     * zone override.
     */
    private fun format(time: DateTime, formatter: DateTimeFormatter): String {
        val stringBuilder = StringBuilder()
        formatter.printTo(stringBuilder, time)
        return stringBuilder.toString()
    }

    private companion object {
        val dateFormatter: DateTimeFormatter = DateTimeFormat.forPattern("EEE dd MMM yyyy") // "Tue 05 Sep 2023"
        val shortDateFormatter: DateTimeFormatter = DateTimeFormat.forPattern("EEE dd MMM") // "Tue 05 Sep"
        /**
         * Both zones are resolved through java.util.TimeZone IDs; zoneShortName relies on
         * comparing against utcZone.
         */
        val gmtZone: DateTimeZone = DateTimeZone.forID(TimeZone.getTimeZone("GMT").id)
        val utcZone: DateTimeZone = DateTimeZone.forID(TimeZone.getTimeZone("UTC").id)
        val timeFormatter: DateTimeFormatter = DateTimeFormat.forPattern("HH:mm") // "23:30"
        /**
         * Short zone name; Joda may print an offset here when the zone has no name, which is why
         * the digit checks exist.
         */
        val zoneNameFormatter: DateTimeFormatter = DateTimeFormat.forPattern("z")
        val zoneOffsetFormatter: DateTimeFormatter = DateTimeFormat.forPattern("ZZZ")
        /**
         * Matches any single digit and is used to detect offset-style labels.
         */
        val digitsRegex = "[0-9]".toRegex()

        val weekdayFormatter: DateTimeFormatter = DateTimeFormat.forPattern("EEEE") // "Tuesday"
        val monthFormatter: DateTimeFormatter = DateTimeFormat.forPattern("MMM") // "Sep"
        val dayFormatter: DateTimeFormatter = DateTimeFormat.forPattern("d") // "5"
    }
}
