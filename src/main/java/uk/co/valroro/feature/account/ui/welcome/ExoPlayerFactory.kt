/*
 * Builds an ExoPlayer that plays movie-type media audio without managing audio focus, and whose
 * data source chain callers can wrap. create works in a fixed order: it sets the audio attributes,
 * builds a media source factory on the default data source passed through onDataSourceFactory,
 * runs configure, and then builds. The companion Impl is the default, so ExoPlayerFactory.create
 * can be called directly.
 */
package uk.co.valroro.feature.account.ui.welcome

import android.content.Context
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy

@UnstableApi
interface ExoPlayerFactory {
    fun create(
        context: Context,
        onDataSourceFactory: (DataSource.Factory) -> DataSource.Factory = { it },
        configure: (ExoPlayer.Builder) -> Unit = {},
    ): ExoPlayer

    @UnstableApi
    companion object Impl : ExoPlayerFactory {
        override fun create(
            context: Context,
            onDataSourceFactory: (DataSource.Factory) -> DataSource.Factory,
            configure: (ExoPlayer.Builder) -> Unit,
        ): ExoPlayer {
            val builder = ExoPlayer
                .Builder(context)
            val audioAttributes =
                AudioAttributes
                    .Builder()
                    .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                    .setUsage(C.USAGE_MEDIA)
                    .build()
            // With false, the player neither requests nor reacts to audio focus on its own.
            builder.setAudioAttributes(audioAttributes, /* handleAudioFocus = */ false)

            val mediaSourceFactory =
                DefaultMediaSourceFactory(context).apply {
                    // The return value of onDataSourceFactory is used, so the identity default
                    // keeps the plain factory and a caller can wrap it.
                    setDataSourceFactory(
                        onDataSourceFactory(
                            createDataSourceFactory(context)
                        )
                    )
                }
            builder.setMediaSourceFactory(mediaSourceFactory)
            // configure runs after the defaults and before build, so anything it sets on the
            // builder replaces them.
            configure(builder)
            return builder.build()
        }

        /**
         * Each call installs a new CookieManager, so cookies held by the previous default handler
         * are no longer used.
         */
        private fun createDataSourceFactory(context: Context): DataSource.Factory {
            // Installs a process-wide cookie handler before the HTTP data source is created.
            CookieHandler.setDefault(
                CookieManager().apply { setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER) }
            )
            // The HTTP factory is built on HttpURLConnection, which uses the default cookie
            // handler installed above.
            return DefaultDataSource.Factory(context, DefaultHttpDataSource.Factory())
        }
    }
}
