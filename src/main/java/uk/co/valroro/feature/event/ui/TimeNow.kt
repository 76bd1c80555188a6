package uk.co.valroro.feature.event.ui

import javax.inject.Inject
import org.joda.time.DateTime

/** The current time in the device's zone, read anew on each call. */
class TimeNow @Inject constructor() {
    fun get(): DateTime = DateTime.now()
}
