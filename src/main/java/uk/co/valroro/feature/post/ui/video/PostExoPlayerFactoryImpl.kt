/*
 * Builds ExoPlayers for post videos with movie audio attributes and a media source factory whose
 * network reads go through a default HTTP data source. create runs configurePlayer and then
 * onPrepare on the built player before returning it, so settings are in place before anything the
 * caller does to prepare playback.
 */
package uk.co.valroro.feature.post.ui.video

import android.content.Context
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import javax.inject.Inject

class PostExoPlayerFactoryImpl @Inject constructor() : PostExoPlayerFactory {

    override fun create(
        context: Context,
        configurePlayer: ExoPlayer.() -> Unit,
        onPrepare: ExoPlayer.() -> Unit
    ): ExoPlayer {
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
            .setUsage(C.USAGE_MEDIA)
            .build()

        return ExoPlayer.Builder(context)
            .setAudioAttributes(audioAttributes, false)
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(context)
                    .setDataSourceFactory(createDataSourceFactory(context))
            )
            .build()
            .also(configurePlayer)
            .also(onPrepare)
    }

    /**
     * Each call replaces the default CookieHandler with a new, empty CookieManager, so cookies
     * kept by one from an earlier call are not carried over.
     */
    private fun createDataSourceFactory(context: Context): DataSource.Factory {
        // Installs a process-wide cookie handler used by the HTTP data source.
        CookieHandler.setDefault(
            CookieManager().apply {
                // Cookies are accepted only from the server that sent the response.
                setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
            }
        )

        return DefaultDataSource.Factory(context, DefaultHttpDataSource.Factory())
    }
}
