/*
 * A bound service that keeps one AudioPlayerSession per src and shows a playback notification for
 * it. The plugin binds through LocalBinder, calls connect to hand over itself and an intent, then
 * sends each new state to updateNotification; states sent before connect are dropped. The first
 * state for a src creates a session and calls startForeground, while later states for that src
 * re-post the notification under the same id. Media button intents reaching onStartCommand go to
 * every session, unbinding removes the notification and stops the service, and onDestroy releases
 * all sessions.
 */
package uk.co.valroro.feature.lms.ui.capacitor

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.IBinder
import timber.log.Timber

/**
 * Notification manager for audio player.
 */
class MediaSessionService : Service() {

    /**
     * Binder / interface for player.
     */
    inner class LocalBinder : Binder() {
        fun getService(): MediaSessionService = this@MediaSessionService
    }

    /**
     * Both this and intent stay null until connect, and updateNotification does nothing while
     * either is null.
     */
    private var plugin: MediaSessionPlugin? = null
    private var intent: Intent? = null
    private val binder: IBinder = LocalBinder()
    private val sessionFactory = AudioPlayerSession.Factory(this)
    /**
     * Entries are added only in updateNotification and are never removed here; they are released
     * only in onDestroy.
     */
    private val sessions = mutableMapOf<String, AudioPlayerSession>()

    /**
     * Connect plugin to service.
     */
    fun connect(plugin: MediaSessionPlugin, intent: Intent) {
        this.plugin = plugin
        this.intent = intent
        Timber.d("Connected to MediaSessionService")
    }

    /**
     * Update notification data and controls.
     */
    fun updateNotification(state: AudioPlayerState) {
        Timber.d("update plugin=$plugin intent=$intent state=$state")
        plugin?.let { plugin ->
            intent?.let { intent ->
                val sessionExists = sessions.containsKey(state.src)
                val session = sessions[state.src]
                    ?: sessionFactory.create(plugin, intent, state).also { sessions[state.src] = it }
                // The session's hash is the notification id, so each src keeps its own
                // notification slot.
                val notificationId = session.sessionHash
                session.updateMediaSession(state)

                val notificationManager: NotificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                // Create a channel for playback controls
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        "playback",
                        "Playback",
                        NotificationManager.IMPORTANCE_LOW
                    )
                )

                // Build the notification
                val notification = session.buildNotification(state).build()

                // Track notification if it does not exist
                if (sessionExists) {
                    Timber.d("Updating existing notificationId=$notificationId src=${state.src}")
                    notificationManager.notify(notificationId, notification)
                } else {
                    Timber.d("Starting new notificationId=$notificationId src=${state.src}")
                    // Only the first state for a src promotes the service to the foreground, with
                    // the media playback service type.
                    startForeground(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
                }
            }
        }
    }

    override fun onBind(intent: Intent): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.d("onStartCommand intent=$intent flags=$flags startId=$startId")
        // Handle media button intents
        if (intent != null) {
            // Every session receives the same intent.
            sessions.forEach { (_, session) ->
                session.handleMediaButton(intent)
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onUnbind(intent: Intent): Boolean {
        Timber.d("onUnbind $intent")
        // Remove notification
        stopForeground(Service.STOP_FOREGROUND_REMOVE)
        stopSelf()
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        // Sessions are released before the base class finishes destroying the service.
        sessions.values.forEach { it.release() }
        super.onDestroy()
    }
}
