/*
 * Declares how post video players are created and binds the implementation app-wide through Hilt;
 * both lambdas default to doing nothing.
 */
package uk.co.valroro.feature.post.ui.video

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

interface PostExoPlayerFactory {
    fun create(
        context: Context,
        configurePlayer: ExoPlayer.() -> Unit = {},
        onPrepare: ExoPlayer.() -> Unit = {},
    ): ExoPlayer

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    abstract class Module {
        @Binds
        abstract fun bindFactory(impl: PostExoPlayerFactoryImpl): PostExoPlayerFactory
    }
}
