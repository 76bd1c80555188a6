/*
 * Makes VideosServiceRetrofit injectable app-wide; the provider has no scope, so each injection
 * calls Retrofit.create again.
 */
package uk.co.valroro.feature.video

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit
import uk.co.valroro.feature.video.data.VideosServiceRetrofit

@InstallIn(SingletonComponent::class)
@Module
object VideoModule {

    @Provides
    fun provideVideosServiceRetrofit(retrofit: Retrofit): VideosServiceRetrofit =
        retrofit.create(VideosServiceRetrofit::class.java)
}
