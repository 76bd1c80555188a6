/*
 * Posts the reminder notification of one event when its alarm fires. It makes sure the channel
 * exists, builds a launch intent that carries a deep link to the event's path, and uses as text
 * the label EventAlarmRepository holds for the event. The event id, parsed as an Int, is both the
 * notification id and the pending intent's request code, so a later reminder for the same event
 * replaces the earlier one. Posting happens only with POST_NOTIFICATIONS granted; otherwise just a
 * warning is logged. The nested module binds this class as the EventNotificationManager.
 */
package uk.co.valroro.feature.event.data

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.app.PendingIntent
import android.content.pm.PackageManager
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.account.ui.gcm.PushNotificationDeepLink
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.feature.event.domain.EventNotificationManager
import uk.co.valroro.lib.resources.R

/**
 * Posts an event's reminder with the label ScheduleEventAlarm saved for it. Tapping it starts the
 * app with a deep link to the event ("/events/<id>").
 */
class EventNotificationManagerImpl @Inject constructor(
    private val application: Application,
    private val pushNotificationDeepLink: PushNotificationDeepLink,
    private val deepLinkArgumentsFactory: DeepLinkArgumentsFactory,
    private val eventAlarmRepository: EventAlarmRepository,
) : EventNotificationManager {

    /**
     * Created on the first reminder and reused after that.
     */
    private val notificationManager by lazy(LazyThreadSafetyMode.NONE) {
        NotificationManagerCompat.from(application)
    }

    /**
     * The notify call below runs only after an explicit POST_NOTIFICATIONS check.
     */
    @SuppressLint("MissingPermission")
    override fun showReminder(eventId: String) {
        val channelId = application.getString(R.string.notification_channel_id)
        // This runs on every reminder. Creating a channel whose id already exists does not add a
        // second channel. The channel id also serves as its visible name.
        notificationManager.createNotificationChannel(
            NotificationChannelCompat.Builder(channelId, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(channelId)
                .build()
        )

        // getLaunchIntentForPackage returns null when the app has no launcher activity. The
        // notification is then built without a content intent, so tapping only dismisses it.
        val intent = application.packageManager.getLaunchIntentForPackage(application.packageName)
            ?.let { pushNotificationDeepLink.putArguments(it, deepLinkArgumentsFactory.fromPath("/events/$eventId")) }
        // One notification and one pending intent per event, keyed like the alarm by the numeric id.
        val id = eventId.toInt()
        val notification = NotificationCompat.Builder(application, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(application.getString(R.string.notification_title))
            .setContentText(eventAlarmRepository.getNotificationLabel(eventId))
            .setAutoCancel(true)
            .apply {
                intent?.let {
                    // FLAG_UPDATE_CURRENT swaps in the new extras when a pending intent with this
                    // request code already exists, so the deep link always points at this event.
                    setContentIntent(
                        PendingIntent.getActivity(application, id, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    )
                }
            }
            .build()

        if (ContextCompat.checkSelfPermission(application, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            notificationManager.notify(id, notification)
        } else {
            Timber.w("Can not show the reminder of event $eventId, the permission is not granted")
        }
    }

    /**
     * Makes Hilt hand out this class wherever an EventNotificationManager is injected in the
     * singleton component.
     */
    @dagger.Module
    @InstallIn(SingletonComponent::class)
    interface Module {
        @Binds
        fun bindEventNotificationManager(impl: EventNotificationManagerImpl): EventNotificationManager
    }
}
