/*
 * Keeps one payment lock, identified by its createdAt value, in the app's default shared
 * preferences so that a later check can tell whether a given lock is the stored one. saveLock
 * writes it only for a lock that reports itself valid. clearLock removes it, and matchesStoredLock
 * compares a lock against it.
 */
package uk.co.valroro.feature.purchase.data

import android.app.Application
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import timber.log.Timber
import uk.co.valroro.feature.purchase.domain.PaymentLock
import javax.inject.Inject

open class PaymentLockStorage @Inject constructor(application: Application) {

    /**
     * Lazy, so the preferences are looked up on first use rather than when the class is injected.
     */
    private val sharedPreferences by lazy { preferencesFor(application) }

    /**
     * A lock matches only when its createdAt equals the stored string exactly; the result is
     * logged before it is returned.
     */
    open fun matchesStoredLock(lock: PaymentLock): Boolean = (sharedPreferences.getString(LOCK_CREATED_AT_KEY, "") == lock.createdAt).also { Timber.v("$lock -> $it") }

    open fun clearLock() {
        sharedPreferences.edit {
            remove(LOCK_CREATED_AT_KEY)
        }

        Timber.v("removed local lock")
    }

    open fun saveLock(lock: PaymentLock) {
        // An invalid lock is ignored, so any lock saved earlier stays in place and is not cleared.
        if (!lock.isValid) {
            Timber.v("not saving lock: $lock")
            return
        }

        sharedPreferences.edit {
            putString(LOCK_CREATED_AT_KEY, lock.createdAt)
        }

        Timber.v("saved lock: $lock")
    }

    companion object {

        private const val LOCK_CREATED_AT_KEY = "purchase_lock_created_at"

        @JvmStatic
        fun preferencesFor(application: Application): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)
    }
}
