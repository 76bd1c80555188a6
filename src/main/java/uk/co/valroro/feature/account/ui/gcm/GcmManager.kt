/*
 * Obtains an FCM token, registers it with the backend and caches it in shared preferences together
 * with the app version code. register first checks Play services, then reuses a cached token only
 * if it was saved under the current version code. Otherwise requestToken asks FCM, reports the
 * outcome to a GcmManagerListener and hands the token to persistCommunityToken. That method writes
 * the cache only after the backend accepts the token. registerCloudMessaging wraps register in an
 * RxJava Completable.
 */
package uk.co.valroro.feature.account.ui.gcm

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import uk.co.valroro.feature.account.data.gcm.GcmRepository
import uk.co.valroro.feature.account.data.gcm.Installation

@Singleton
class GcmManager @Inject constructor(
    context: Application,
    private val gcmRepository: GcmRepository,
    private val installation: Installation
) {

    private val context: Context = context
    private val compositeDisposable = CompositeDisposable()
    /**
     * Current token. register fills it from the cache, and requestToken replaces it with the FCM
     * result.
     */
    private var token: String? = null

    private fun isPlayServicesAvailable(): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    /**
     * The Long.MIN_VALUE default means a missing entry never equals a real version code, so the
     * cache counts as stale.
     */
    private fun storedVersionCode(preferences: SharedPreferences): Long =
        preferences.getLong(KEY_APP_VERSION, Long.MIN_VALUE)

    /**
     * Returns "" when no token is stored or its version differs, e.g. stored 41 and current 42
     * gives "", which makes register ask FCM again.
     */
    private fun getRegistrationId(context: Context): String {
        val preferences = getPreferences(context)
        val registrationId = preferences.getString(KEY_REGISTRATION_ID, "")
        if (registrationId.isNullOrBlank()) {
            Timber.d("Registration not found.")
            return ""
        }

        if (storedVersionCode(preferences) != getVersionCode(context)) {
            Timber.d("App version changed.")
            return ""
        }
        return registrationId
    }

    private fun requestToken(listener: GcmManagerListener?) {
        try {
            // Initialization and getInstance can throw IllegalStateException, which the catch
            // below passes to the listener.
            FirebaseApp.initializeApp(context)
            FirebaseMessaging.getInstance()
                .token
                .addOnFailureListener {
                    Timber.w(it, "FCM token request failed")
                }
                .addOnCompleteListener {
                    if (!it.isSuccessful) {
                        listener?.onError(it.exception)
                    } else {
                        // The listener's outcome depends only on the FCM task. The backend call in
                        // persistCommunityToken runs asynchronously, and its result is only
                        // logged.
                        token = it.result
                        persistCommunityToken()

                        // A successful task with a null or blank token is reported as an error
                        // with the task's exception, which may be null; createCompletable then
                        // completes instead of failing.
                        if (token.isNullOrBlank()) {
                            listener?.onError(it.exception)
                        } else {
                            listener?.onSuccess()
                        }
                    }
                }
        } catch (e: IllegalStateException) {
            listener?.onError(e)
        }
    }

    private fun persistCommunityToken() {
        val installationId = this.installation.getInstallationId()
        val currentToken = this.token

        // Without an installation id or a token, nothing is sent and the cache stays unchanged.
        if (installationId == null || currentToken == null) {
            return
        }
        this.gcmRepository.registerToken(installationId, COMMUNITY_FCM, currentToken).subscribe(
            {
                // The cache is written only after the backend accepts the token, so a failed send
                // leaves no cached id and the next register requests a token again.
                saveRegistrationId(context, currentToken)
                Timber.d("FCM token registered in API")
            },
            {
                Timber.e(it, "Sending FCM token failed")
            }).let {
            this.compositeDisposable.add(it)
        }
    }

    fun register(listener: GcmManagerListener?) {
        // Without Play services the listener gets an IllegalStateException. With a valid cached
        // token it succeeds at once, without contacting FCM.
        if (isPlayServicesAvailable()) {
            token = getRegistrationId(context)

            if (token!!.isBlank()) {
                try {
                    requestToken(listener)
                } catch (e: Throwable) {
                    listener?.onError(e)
                }
            } else {
                listener?.onSuccess()
            }
        } else {
            listener?.onError(IllegalStateException(ERROR_PLAY_SERVICES_NOT_AVAILABLE))
        }
    }

    /**
     * Clears the whole preferences file, both token and version code, so the next register
     * requests a fresh token.
     */
    fun clearRegistrationId() {
        getPreferences(context)
            .edit()
            .clear()
            .apply()
    }

    fun registerCloudMessaging(): Completable {
        // Each subscription calls register again.
        return Completable.create { createCompletable(this, it) }
    }

    companion object {
        @JvmStatic
        fun notifyFailure(listener: GcmManagerListener?, exception: Exception) {
            listener?.onError(exception)
        }

        @JvmStatic
        fun createCompletable(manager: GcmManager, emitter: CompletableEmitter) {
            manager.register(object : GcmManagerListener {
                override fun onSuccess() {
                    emitter.onComplete()
                }

                override fun onError(throwable: Throwable?) {
                    if (throwable == null) {
                        emitter.onComplete()
                    } else {
                        emitter.onError(throwable)
                    }
                }
            })
        }

        private const val PREFS_NAME = "c"
        private const val KEY_REGISTRATION_ID = "fcm_registration_id"
        private const val KEY_APP_VERSION = "appVersion"
        private const val COMMUNITY_FCM = "community_fcm"

        private fun getVersionCode(context: Context): Long {
            try {
                // Android 13 and later need the PackageInfoFlags overload; older versions take int
                // flags. If the app's own package is not found, a RuntimeException is thrown.
                val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    context.packageManager.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0))
                else
                    context.packageManager.getPackageInfo(context.packageName, 0)
                return packageInfo.longVersionCode
            } catch (e: PackageManager.NameNotFoundException) {
                throw RuntimeException("Could not get package name: $e")
            }
        }

        private fun getPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

        /**
         * Stores the version code next to the token; getRegistrationId compares it with the
         * current one.
         */
        fun saveRegistrationId(context: Context, regId: String?) {
            val appVersion = this.getVersionCode(context)
            Timber.d("Saving regId on app version=$appVersion")
            getPreferences(context)
                .edit()
                .putString(KEY_REGISTRATION_ID, regId)
                .putLong(KEY_APP_VERSION, appVersion)
                .apply()
        }

        private const val ERROR_PLAY_SERVICES_NOT_AVAILABLE =
            "No valid Google Play Services APK found."
    }

    /**
     * Callback for register; createCompletable adapts it to a Completable.
     */
    interface GcmManagerListener {
        /**
         * Called after a registration token has been obtained.
         */
        fun onSuccess()

        /**
         * Called when an error occurs, in most cases this means registering with GCM service has failed.
         *
         * @param throwable the exception that caused the error
         */
        fun onError(throwable: Throwable?)
    }
}
