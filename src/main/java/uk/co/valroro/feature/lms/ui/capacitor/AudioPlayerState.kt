/*
 * Holds one snapshot of track metadata and playback state read from a Capacitor plugin call, and
 * turns its artwork into a Bitmap. fromPluginCall builds the snapshot, mapping the state string to
 * a PlaybackState constant and scaling times by 1000. loadArtworkBitmap takes the "src" of the
 * first artwork object and passes it to decodeBitmap, which rejects blob sources, then tries an
 * HTTP fetch, then a base64 data string, in that order.
 */
package uk.co.valroro.feature.lms.ui.capacitor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.session.PlaybackState
import android.util.Base64
import com.getcapacitor.JSArray
import com.getcapacitor.PluginCall
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import timber.log.Timber

data class AudioPlayerState(
    val title: String? = "",
    val artist: String? = "",
    val album: String? = "",
    val artwork: JSArray? = null,
    val duration: Long = 0,
    val position: Long = 0,
    val playbackSpeed: Float = 1.0f,
    val playbackState: Int = PlaybackState.STATE_NONE,
    val src: String
) {
    /**
     * Loads the first available artwork bitmap.
     * Supports http(s) URL and base64 data sources.
     */
    fun loadArtworkBitmap(): Bitmap? {
        val array = artwork ?: return null

        // Iterate over array.
        val iterator: Iterator<Any> = (array.toList() as List<Any>).iterator()
        // The loop returns on its first pass, so only the first artwork entry is ever decoded and
        // later entries are not consulted.
        while (iterator.hasNext()) {
            // An element that is not a JSONObject throws ClassCastException, and a missing "src"
            // key makes getString throw JSONException.
            val jsObj: JSONObject = iterator.next() as JSONObject
            val src: String = jsObj.getString("src")

            return decodeBitmap(src)
        }

        return null
    }

    private fun decodeBitmap(source: String): Bitmap? {
        // Blob images are not supported
        if (source.contains("blob:")) {
            Timber.w("Blob images are not supported")
            return null
        }

        // Try load from HTTP(S) url
        if (source.contains("http")) {
            // Create new stream
            val connection = URL(source).openConnection() as HttpURLConnection
            try {
                connection.doInput = true
                connection.connect()
                // decodeStream yields null for data it cannot decode, and use closes the stream
                // even when decoding throws.
                return connection.inputStream.use { BitmapFactory.decodeStream(it) }
            } finally {
                connection.disconnect()
            }
        }

        // Try load from base64 string if others failed
        val tokenPos = source.indexOf(";base64,");
        if (tokenPos != -1) {
            // The offset 8 is the length of ";base64,", so "data:image/png;base64,<payload>"
            // leaves only the payload.
            val data = source.substring(tokenPos + 8)
            // Flag 0 is Base64.DEFAULT; malformed input makes decode throw
            // IllegalArgumentException.
            val imageBytes: ByteArray = Base64.decode(data, 0)
            return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size);
        }

        return null
    }

    companion object {
        fun fromPluginCall(call: PluginCall): AudioPlayerState {
            val title = call.getString("title", "")
            val artist = call.getString("artist", "")
            val album = call.getString("album", "")
            val artwork = call.getArray("artwork")
            val stateString = call.getString("playbackState", "none")
            // Any other value, including a missing one, maps to STATE_NONE.
            val state: Int = when (stateString) {
                "playing" -> PlaybackState.STATE_PLAYING
                "paused" -> PlaybackState.STATE_PAUSED
                else -> PlaybackState.STATE_NONE
            }
            // Rounding after scaling turns, for example, 2.5 into 2500 and 1.0004 into 1000.
            val duration: Long = Math.round(call.getDouble("duration", 0.0).toDouble() * 1000)
            val currentPos: Long = Math.round(call.getDouble("position", 0.0).toDouble() * 1000)
            // A rate of zero is replaced by 1.0f; negative rates pass through unchanged.
            val speed: Float = call.getDouble("playbackRate", 1.0).toDouble().let {
                if (it == 0.0) 1.0f else it.toFloat()
            }
            // src is required because the service keys its sessions by it.
            val src: String = call.getString("src", null) ?: throw IllegalArgumentException("AudioPlayerState must have a src")

            return AudioPlayerState(title, artist, album, artwork, duration, currentPos, speed, state, src)
        }
    }
}
