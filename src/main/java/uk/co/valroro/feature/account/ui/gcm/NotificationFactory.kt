/*
 * Builds and posts system notifications for push messages that arrive while the app is not in the
 * foreground. Each public method first runs ensureChannel. It then builds a PendingIntent that
 * opens StartupActivity with the deep-link arguments attached, and builds the notification on the
 * default channel. postNotification posts it only when POST_NOTIFICATIONS is granted. Grouped
 * messages also post a summary whose id comes from the group name, so later messages of that group
 * update the same summary.
 */
package uk.co.valroro.feature.account.ui.gcm

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.account.ui.startup.StartupActivity
import uk.co.valroro.feature.deeplink.DeepLinkArguments
import uk.co.valroro.lib.resources.R

class NotificationFactory @Inject constructor(
    context: Application,
    private val pushNotificationDeepLink: PushNotificationDeepLink
) {

    private val application: Application = context

    /**
     * Created on first use without synchronization; notificationManager() returns this same
     * instance.
     */
    private val notificationManagerCompat by lazy(LazyThreadSafetyMode.NONE) {
        NotificationManagerCompat.from(application)
    }

    /**
     * Read from resources once at construction; every notification is built on this channel.
     */
    private val defaultChannelId: String = application.getString(R.string.notification_channel_id)

    private fun createNotificationIntent(
        context: Context,
        deepLinkArguments: DeepLinkArguments
    ): Pair<Int, PendingIntent> {
        // The clock value modulo Int.MAX_VALUE fits in an Int. It serves as notification id,
        // request code and action, so notifications made in the same millisecond share an id.
        val id = (System.currentTimeMillis() % Int.MAX_VALUE).toInt()
        return id to Intent(context, StartupActivity::class.java).apply {
            pushNotificationDeepLink.putArguments(this, deepLinkArguments)
            action = id.toString() // distinguish pending intents from each other
        }.let {
            // FLAG_CANCEL_CURRENT replaces an earlier PendingIntent with the same request code and
            // action; FLAG_IMMUTABLE stops the receiver from changing its extras.
            PendingIntent.getActivity(
                context,
                id,
                it,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }

    /**
     * Registers a default-importance channel with the default notification sound, a red light and
     * a fixed vibration pattern.
     */
    private fun createChannel(channelId: String) {
        val channelName = application.getString(R.string.notification_channel_name)
        val channel = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_DEFAULT
        )

        channel.setSound(
            RingtoneManager.getDefaultUri(
                RingtoneManager.TYPE_NOTIFICATION
            ),
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
        )
        channel.lightColor = Color.RED
        channel.enableVibration(true)
        channel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)

        notificationManager().createNotificationChannel(channel)
    }

    private fun notificationManager() = notificationManagerCompat

    /**
     * Deletes the CHANNEL_ID channel if it exists. The default channel is created only when it is
     * not yet registered, since the elvis branch runs only on null.
     */
    private fun ensureChannel() {
        val notificationManagerCompat = notificationManager()

        notificationManagerCompat.getNotificationChannel(CHANNEL_ID)?.let {
            notificationManagerCompat.deleteNotificationChannel(it.id)
        }
        notificationManagerCompat.getNotificationChannel(defaultChannelId)
            ?: createChannel(defaultChannelId)
    }

    /**
     * The lint warning is suppressed because the grant is checked at runtime here; without it the
     * notification is only logged and then dropped.
     */
    @SuppressLint("MissingPermission")
    private fun postNotification(
        notificationManagerCompat: NotificationManagerCompat,
        id: Int,
        notification: Notification
    ) {
        if (ContextCompat.checkSelfPermission(
                application,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            notificationManagerCompat.notify(id, notification)
        } else {
            Timber.w("Can not create notification the permission is not granted")
        }
    }

    fun showGroupedNotification(
        deepLinkArguments: DeepLinkArguments,
        group: String
    ) {
        ensureChannel()

        val (id, intent) = createNotificationIntent(application, deepLinkArguments)

        val notification =
            NotificationCompat.Builder(application, defaultChannelId)
                .apply {
                    // The notification number is left at zero so launchers fall back to their
                    // own count.
                    setNumber(0)
                    setSmallIcon(R.drawable.ic_notification)
                    setContentTitle(application.getString(R.string.notification_title))
                    setContentText(deepLinkArguments.message)
                    setGroup(group)
                    setContentIntent(intent)
                    setAutoCancel(true)
                }
                .build()

        // Sums the group's character codes, e.g. "ab" gives 97 + 98 = 195, so each message of a
        // group updates one summary; reduce needs a non-empty group.
        val summaryId = group.toCharArray().map { it.code }.reduce { acc, i -> acc + i }

        // The summary has no content intent. setGroupSummary makes it the header under which the
        // system nests the group's children.
        val notificationGroup =
            NotificationCompat.Builder(application, defaultChannelId)
                .apply {
                    setNumber(0)
                    setContentTitle(application.getString(R.string.notification_title))
                    setContentText(deepLinkArguments.message)
                    setContentText(deepLinkArguments.message)
                    setSmallIcon(R.drawable.ic_notification)
                    setLargeIcon(
                        BitmapFactory.decodeResource(
                            application.resources,
                            uk.co.valroro.feature.account.R.drawable.notification_large_icon
                        )
                    )
                    setGroup(group)
                    setGroupSummary(true)
                    setAutoCancel(true)
                }
                .build()

        val notificationManagerCompat = notificationManager()
        // The child notification is posted before its summary.
        postNotification(notificationManagerCompat, id, notification)
        postNotification(notificationManagerCompat, summaryId, notificationGroup)
    }

    fun showSingleNotification(deepLinkArguments: DeepLinkArguments) {
        ensureChannel()

        val (id, intent) = createNotificationIntent(application, deepLinkArguments)

        val builder = NotificationCompat.Builder(application, defaultChannelId)
            .apply {
                setSmallIcon(R.drawable.ic_notification)
                setLargeIcon(
                    BitmapFactory.decodeResource(
                        application.resources,
                        uk.co.valroro.feature.account.R.drawable.notification_large_icon
                    )
                )
                setContentTitle(application.getString(R.string.notification_title))
                setAutoCancel(true)

                // BigTextStyle shows the full message when the notification is expanded, and the
                // content text is the collapsed line.
                val bigStyle = NotificationCompat.BigTextStyle()
                bigStyle.bigText(deepLinkArguments.message)
                setStyle(bigStyle)
                setContentText(deepLinkArguments.message)
                setContentIntent(intent)
            }

        postNotification(notificationManager(), id, builder.build())
    }

    private companion object {
        /**
         * ensureChannel deletes this channel whenever the system still has it.
         */
        private const val CHANNEL_ID = "channel-02"
    }
}
