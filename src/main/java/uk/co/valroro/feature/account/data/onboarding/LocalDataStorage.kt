/*
 * Keeps one timestamp, the last time a deprecation warning was recorded, in an app-private
 * preferences file, and can wipe that file; the class is scoped as a singleton.
 */
package uk.co.valroro.feature.account.data.onboarding

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocalDataStorage
@Inject
constructor(
    private val context: Application
) {

    private val preferences: SharedPreferences
        get() {
            return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        }

    // Removes every key in the file, not only the timestamp; commit writes synchronously, so the
    // caller blocks until the write finishes.
    fun clear() {
        preferences.edit()
            .clear()
            .commit()
    }

    // Returns 0 when nothing was recorded or after clear, so a caller comparing it with the
    // current time sees it as very old.
    fun getLastDeprecationWarningTime(): Long {
        return preferences.getLong(LAST_DEPRECATION_WARNING_TIME_KEY, 0)
    }

    // Stores wall-clock time in epoch milliseconds, the same unit getLastDeprecationWarningTime
    // returns.
    fun recordDeprecationWarningTime() {
        preferences.edit()
            .putLong(LAST_DEPRECATION_WARNING_TIME_KEY, System.currentTimeMillis())
            .commit()
    }

    private companion object {
        const val PREFERENCES_NAME = "preferences"
        const val LAST_DEPRECATION_WARNING_TIME_KEY = "last_deprecation_warning_time"
    }
}
