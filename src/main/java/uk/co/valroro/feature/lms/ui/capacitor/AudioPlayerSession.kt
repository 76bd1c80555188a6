/*
 * Wraps one MediaSessionCompat per audio source played in a web view and mirrors the player's
 * state into both the session and a media-style notification. Factory.create builds and activates
 * the session with a callback bound to the source, after which updateMediaSession and
 * buildNotification each read a fresh AudioPlayerState. Both go through forEachAvailableAction, so
 * an action appears only when the plugin has a handler for it and, for play and pause, when the
 * playback state allows it. The companion helpers fold each available action either into
 * playback-state flags or into notification buttons with compact-view slots.
 */
package uk.co.valroro.feature.lms.ui.capacitor

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.media.session.MediaButtonReceiver
import kotlin.jvm.internal.Ref
import uk.co.valroro.lib.resources.R

/**
 * Media session of an audio player in the `WebView`. Builds the playback notification and keeps the
 * session's playback state and metadata in sync with the player.
 */
class AudioPlayerSession(
    private val context: Context,
    private val intent: Intent,
    private val mediaSession: MediaSessionCompat,
    private val plugin: MediaSessionPlugin,
    private val notificationActions: Map<String, NotificationCompat.Action>,
    private val playbackStateActions: Map<String, Long>,
    val sessionHash: Int
) {
    companion object {
        /**
         * The order of this array sets the order in which notification buttons are added.
         */
        private val supportedActions = arrayOf(
            "seekbackward",
            "play",
            "pause",
            "seekforward",
            "seekto",
            "stop"
        )

        /**
         * Only these actions can claim one of the three compact-view slots.
         */
        val basicActions: Set<String> = arrayOf(
            "play",
            "pause",
            "stop"
        ).toSet()

        /**
         * numAcked is the index the next added button gets and slotsUsed counts compact slots
         * filled in slotsMax, capped at 3; actions without a button, such as seekto, advance
         * neither counter.
         */
        private fun addActionIfPresent(
            session: AudioPlayerSession,
            builder: NotificationCompat.Builder,
            slotsUsed: Ref.IntRef,
            slotsMax: IntArray,
            numAcked: Ref.IntRef,
            action: String
        ) {
            if (session.notificationActions.containsKey(action)) {
                builder.addAction(session.notificationActions[action])
                if (action in basicActions) {
                    // Indicate that there are buttons that should be shown in compact mode
                    if (slotsUsed.element < 3) {
                        slotsMax[slotsUsed.element++] = numAcked.element
                    }
                }
                numAcked.element++
            }
        }

        /**
         * ORs the action's flags into flags; an action with no mapping is skipped.
         */
        private fun addPlaybackStateAction(session: AudioPlayerSession, flags: Ref.LongRef, action: String) {
            session.playbackStateActions.getOrElse(action) { null }?.also {
                flags.element = flags.element or it
            }
        }
    }

    class Factory(private val context: Context) {
        private fun createNotificationActions(): Map<String, NotificationCompat.Action> = mapOf(
            "play" to NotificationCompat.Action(R.drawable.ic_play, "Play",
                MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PLAY)),
            "pause" to NotificationCompat.Action(R.drawable.ic_pause, "Pause",
                MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PAUSE)),
            "seekbackward" to NotificationCompat.Action(R.drawable.ic_previous, "Previous Track",
                MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_REWIND)),
            "seekforward" to NotificationCompat.Action(R.drawable.ic_next, "Next Track",
                MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_FAST_FORWARD)),
            "stop" to NotificationCompat.Action(R.drawable.ic_stop, "Stop",
                MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP))
        )

        /**
         * Play and pause also carry ACTION_PLAY_PAUSE, so toggle-style media buttons are
         * advertised as supported in either state.
         */
        private fun createPlaybackStateActions(): Map<String, Long> = mapOf(
            "seekbackward" to PlaybackStateCompat.ACTION_REWIND,
            "play" to (PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PLAY_PAUSE),
            "pause" to (PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_PLAY_PAUSE),
            "seekforward" to PlaybackStateCompat.ACTION_FAST_FORWARD,
            "seekto" to PlaybackStateCompat.ACTION_SEEK_TO,
            "stop" to PlaybackStateCompat.ACTION_STOP
        )

        fun create(plugin: MediaSessionPlugin, intent: Intent, state: AudioPlayerState): AudioPlayerSession {
            // The session tag includes the source, so sessions for different sources are told
            // apart.
            val mediaSession = MediaSessionCompat(context, "WebViewMediaSession-${state.src}")
            mediaSession.setCallback(MediaSessionCallback(plugin, state.src), null)
            mediaSession.isActive = true

            // src must be non-empty, since reduce throws on an empty list; for example "ab" gives
            // 97 + 98 = 195, and anagrams such as "ba" give the same value.
            return AudioPlayerSession(
                context, intent, mediaSession, plugin, createNotificationActions(), createPlaybackStateActions(),
                // Sum of the character codes of the source
                state.src.toCharArray().map { it.code }.reduce { sum, code -> sum + code }
            )
        }
    }

    private fun forEachAvailableAction(
        audioPlayerState: AudioPlayerState,
        block: (action: String) -> Unit
    ) =
        supportedActions.forEach { action ->
            if (plugin.hasActionHandler(audioPlayerState.src, action)) {
                // Play is only offered while paused, pause only while playing
                if (action != "play" || audioPlayerState.playbackState == PlaybackStateCompat.STATE_PAUSED) {
                    // In any other state, such as buffering or stopped, neither play nor pause is
                    // offered.
                    if (action != "pause" || audioPlayerState.playbackState == PlaybackStateCompat.STATE_PLAYING) {
                        block(action)
                    }
                }
            }
        }

    private fun buildPlaybackState(audioPlayerState: AudioPlayerState): PlaybackStateCompat.Builder {
        // For example, while playing with handlers for pause and stop the flags become
        // ACTION_PAUSE | ACTION_PLAY_PAUSE | ACTION_STOP.
        val actions = Ref.LongRef().also { flags ->
            forEachAvailableAction(audioPlayerState) { action ->
                addPlaybackStateAction(this, flags, action)
            }
        }

        return PlaybackStateCompat.Builder().apply {
            // The builder keeps the last setActions call, so the flags set at the end of this
            // block replace this value.
            setActions(PlaybackStateCompat.ACTION_PLAY)
            // This paused state is a placeholder that updateMediaSession overwrites with the
            // player's real state.
            setState(
                PlaybackStateCompat.STATE_PAUSED,
                audioPlayerState.position,
                audioPlayerState.playbackSpeed,
                SystemClock.elapsedRealtime()
            )
            setActions(actions.element)
        }
    }

    /**
     * Routes a media-button intent, such as one fired by the notification's buttons, to the
     * session's callback.
     */
    fun handleMediaButton(intent: Intent) {
        MediaButtonReceiver.handleIntent(mediaSession, intent)
    }

    /** Releases the media session; its owner calls this when it is destroyed. */
    fun release() {
        mediaSession.release()
    }

    fun buildNotification(state: AudioPlayerState): NotificationCompat.Builder {
        val style = MediaStyle().apply {
            setMediaSession(mediaSession.sessionToken)
        }

        val notification = NotificationCompat.Builder(context, "playback").apply {
            setStyle(style)
            setSmallIcon(R.drawable.ic_notification)
            // Tapping the notification opens an activity with the intent given to the constructor;
            // the pending intent uses request code 0 and is immutable.
            setContentIntent(PendingIntent.getActivity(context, 0, this@AudioPlayerSession.intent, PendingIntent.FLAG_IMMUTABLE))
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setContentTitle(state.title)
            setContentText("${state.artist} - ${state.album}")

            setLargeIcon(state.loadArtworkBitmap())
        }

        // Add the media playback control buttons if they're mapped and handled by a callback
        val perfEntryVisibilityList = IntArray(3)
        // Ends as the number of buttons added; each new button gets the current value as its
        // index.
        val perfEntryVisibilityPos = Ref.IntRef()
        // Counts the compact slots filled, at most 3.
        val perfEntryCount = Ref.IntRef()

        // Example: while playing with handlers for seekbackward, pause, seekforward, seekto and
        // stop, four buttons get indices 0 to 3; pause (1) and stop (3) are basic, so the array
        // becomes [1, 3, 0] with a count of 2.
        forEachAvailableAction(state) { action ->
            addActionIfPresent(this, notification, perfEntryCount, perfEntryVisibilityList, perfEntryVisibilityPos, action)
        }

        if (perfEntryCount.element > 0) {
            // Only the filled part, here [1, 3], is passed; the unused trailing zeros would
            // otherwise point compact view at button 0.
            style.setShowActionsInCompactView(*perfEntryVisibilityList.copyOfRange(0, perfEntryCount.element))
        } else {
            // With no basic buttons added, compact view gets an empty index list.
            style.setShowActionsInCompactView()
        }

        return notification
    }

    /**
     * Updates the [MediaSessionCompat] from the state of the current [AudioPlayerState] so that
     * the OS media controls are in sync with the webapp.
     */
    fun updateMediaSession(state: AudioPlayerState) {
        // Takes the action flags from buildPlaybackState and replaces its paused placeholder with
        // the player's real state; this three-argument setState takes its update time from
        // SystemClock.elapsedRealtime.
        buildPlaybackState(state).apply {
            setState(
                state.playbackState,
                state.position,
                state.playbackSpeed
            )
        }.also { stateBuilder ->
            val metadataBuilder = MediaMetadataCompat.Builder().apply {
                putLong(MediaMetadataCompat.METADATA_KEY_DURATION, state.duration)
                putString(MediaMetadataCompat.METADATA_KEY_TITLE, state.title)
                putString(MediaMetadataCompat.METADATA_KEY_ARTIST, state.artist)
                putString(MediaMetadataCompat.METADATA_KEY_ALBUM, state.album)

                val artworkBitmap = state.loadArtworkBitmap()

                putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, artworkBitmap)
                putLong(MediaMetadataCompat.METADATA_KEY_DURATION, state.duration)
            }

            mediaSession.setPlaybackState(stateBuilder.build())
            mediaSession.setMetadata(metadataBuilder.build())
        }
    }
}
