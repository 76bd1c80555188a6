package uk.co.valroro.feature.livestream.ui.streamer

import android.app.Application
import androidx.preference.PreferenceManager
import javax.inject.Inject
import uk.co.valroro.lib.resources.R

/** The audio mode a host picks in the livestream settings; the names are the preference values. */
enum class AudioMode {
    DEFAULT,
    CHATROOM,
    ROLE_PLAY,
    KTV,
    VOICE_RADIO,
    MUSIC_TEACHING,
    DUAL_TEACHER;

    /** Reads the mode chosen in the livestream settings; DEFAULT until one is chosen. */
    class Provider @Inject constructor(private val application: Application) {
        fun get(): AudioMode {
            val value = PreferenceManager.getDefaultSharedPreferences(application)
                .getString(application.getString(R.string.livestream_audio_mode_key), null)
            return value?.let(AudioMode::valueOf) ?: DEFAULT
        }
    }
}
