/*
 * Formats a schedule instant for display in a chosen zone, the device default unless given, inside
 * the scheduled-for string resource.
 */
package uk.co.valroro.feature.post.ui.addpost

import android.content.Context
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import uk.co.valroro.lib.resources.R as AppResources

fun Context.formatScheduleTime(date: ZonedDateTime, zoneId: ZoneId = ZoneId.systemDefault()): String {
    // Converts the zone but keeps the same instant.
    val scheduleTime = date.withZoneSameInstant(zoneId)
    return getString(AppResources.string.post_scheduled_for, formatter.format(scheduleTime))
}

/**
 * Uses the default locale, so weekday and month names follow the device language.
 */
private val formatter = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm (z)")
