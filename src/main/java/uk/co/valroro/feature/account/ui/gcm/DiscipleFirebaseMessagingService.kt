/*
 * Receives Firebase push messages and turns their data extras into deep-link arguments. In the
 * foreground the arguments go to the push repository; in the background a system notification is
 * posted. handleIntent rewrites each intent with prepareIntent before the base class dispatches
 * it. onMessageReceived copies the message into a fresh Intent for handleMessage, which also
 * starts alarm rescheduling when the extras report an RSVP change.
 */
package uk.co.valroro.feature.account.ui.gcm

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.deeplink.DeepLinkArguments
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.feature.deeplink.PushNotificationsRepository
import uk.co.valroro.feature.event.domain.RescheduleEventAlarms

@AndroidEntryPoint
class DiscipleFirebaseMessagingService : Hilt_DiscipleFirebaseMessagingService() {

    @Inject
    lateinit var pushNotificationsRepository: PushNotificationsRepository

    @Inject
    lateinit var notificationFactory: NotificationFactory

    @Inject
    lateinit var deepLinkArgumentsFactory: DeepLinkArgumentsFactory

    @Inject
    lateinit var rescheduleEventAlarms: RescheduleEventAlarms

    /**
     * Holds the latest rescheduling subscription; it starts already disposed, so it is never null
     * before the first RSVP push.
     */
    private var eventSubscription: Disposable = Disposables.disposed()

    /**
     * Rewrites the short prefix to the long one, e.g. "gcm.n.e" becomes "gcm.notification.e";
     * other keys come back unchanged.
     */
    private fun normalizeKey(key: String) = if (key.startsWith("gcm.n.")) {
        key.replace("gcm.n.", "gcm.notification.")
    } else {
        key
    }

    private fun handleRsvpChange(extras: Bundle) {
        // Matches when the "dm" extra contains the marker anywhere in its text; a missing extra
        // counts as no match.
        if (extras.getString("dm")?.contains("event_rsvp_changed") == true) {
            Timber.d("receive push about event_rsvp_changed")
            eventSubscription = rescheduleEventAlarms
                .reschedule()
                .subscribeBy(onError = {
                    Timber.e(it, "failed to reschedule alarms")
                })
        } else {
            Timber.d("no event rsvps need to be changed")
        }
    }

    private fun describeExtras(intent: Intent): String =
        (intent.extras ?: Bundle.EMPTY).run {
            // Produces "key=value" pairs joined by ", " for logging; an intent without extras
            // gives an empty string.
            keySet().joinToString(", ") { getBundleValue(this, it) }
        }

    private fun prepareIntent(intent: Intent): Intent {
        (intent.extras ?: Bundle()).apply {
            // Writes the same value under both the short and the long key, then puts the bundle
            // back into the intent so the base class sees it.
            putString("gcm.n.e", "0")
            putString(normalizeKey("gcm.n.e"), "0")
            intent.putExtras(this)
        }
        return intent
    }

    private fun showNotification(extras: Bundle?, deepLinkArguments: DeepLinkArguments) {
        val group = extras?.getString("collapse_key")

        // A collapse_key extra becomes the notification group, so messages sharing it stack under
        // one summary.
        if (group == null) {
            notificationFactory.showSingleNotification(deepLinkArguments)
        } else {
            notificationFactory.showGroupedNotification(deepLinkArguments, group)
        }
    }

    private fun handleMessage(intent: Intent) {
        val extras = intent.extras ?: Bundle.EMPTY
        // Empty extras, or extras the factory turns into null, end handling here, so no
        // notification and no RSVP check happen.
        val deepLink = if (extras.isEmpty) null else deepLinkArgumentsFactory.fromBundle(extras)

        if (deepLink == null) {
            return
        }

        // RESUMED means an app activity is in the foreground. In the background a message with no
        // text is dropped without a notification.
        if (ProcessLifecycleOwner.get().lifecycle.currentState == Lifecycle.State.RESUMED) {
            pushNotificationsRepository(deepLink)
        } else if (!deepLink.message.isNullOrEmpty()) {
            showNotification(extras, deepLink)
        }
        handleRsvpChange(extras)
    }

    override fun handleIntent(intent: Intent?) {
        // The base class runs first and the extras are logged after it.
        super.handleIntent(intent?.let { prepareIntent(it) }).run {
            intent?.let { Timber.d("handleIntent ${describeExtras(it)}") }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.d("Refreshed token")
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val intent = Intent().apply { putExtras(message.toIntent()) }

        Timber.d("onMessageReceived ${describeExtras(intent)}")
        handleMessage(intent)
    }

    companion object {
        /** One extra as the log shows it: key=value. */
        @JvmStatic
        fun getBundleValue(bundle: Bundle, key: String): CharSequence = "$key=${bundle.get(key)}"
    }
}
