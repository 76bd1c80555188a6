/*
 * Keeps the set of event ids with scheduled alarms in the default SharedPreferences, along with a
 * notification title for each event stored under a key built from its id. Ids are added one at a
 * time and removed in batches, and each write reads the current set and stores a new set in its
 * place. Titles are stored apart from the id set, so removing an alarm leaves its saved label in
 * place.
 */
package uk.co.valroro.feature.event.data

import android.app.Application
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import javax.inject.Inject
import timber.log.Timber

/**
 * Repository class that handles recording and retrieving events that need alarms set for notifications.
 */
class EventAlarmRepository @Inject constructor(
    application: Application,
) {
    private val preferences = PreferenceManager.getDefaultSharedPreferences(application)

    fun addScheduledAlarm(eventId: String) {
        Timber.d("Recorded alarm for event $eventId")
        // The set is copied because the set returned by getStringSet must not be modified in
        // place.
        val current = preferences.getStringSet(ALARMS_KEY, mutableSetOf()).orEmpty().toMutableSet()
        current.add(eventId)
        preferences.edit {
            putStringSet(ALARMS_KEY, current)
        }
    }

    fun getScheduledAlarms(): Set<String> {
        val alarmList = preferences.getStringSet(ALARMS_KEY, mutableSetOf()).orEmpty()
        Timber.d("Recorded alarms: $alarmList")
        return alarmList
    }

    fun saveNotificationLabel(eventId: String, eventTitle: CharSequence?) {
        Timber.d("Saved notification label for event $eventId: $eventTitle")
        preferences.edit {
            putString("${LABEL_KEY}_$eventId", eventTitle?.toString())
        }
    }

    fun getNotificationLabel(eventId: String): CharSequence? {
        val eventLabel = preferences.getString("${LABEL_KEY}_$eventId", null)
        Timber.d("Retrieved notification label for event $eventId: $eventLabel")
        return eventLabel
    }

    fun removeScheduledAlarms(ids: Set<String>) {
        val currentIds = getScheduledAlarms()
        val newIds = currentIds subtract ids
        Timber.d("Removed alarms: $ids saving $newIds")
        preferences.edit { putStringSet(ALARMS_KEY, newIds) }
    }

    private companion object {
        const val ALARMS_KEY = "events_scheduled_alarms"
        const val LABEL_KEY = "event_notification_label"
    }
}
