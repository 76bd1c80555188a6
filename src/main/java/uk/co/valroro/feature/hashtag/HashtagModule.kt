/*
 * Hilt module that builds HashtagsServiceRetrofit from the app's Retrofit instance.
 */
package uk.co.valroro.feature.hashtag

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit
import uk.co.valroro.feature.hashtag.data.HashtagsServiceRetrofit

@InstallIn(SingletonComponent::class)
@Module
object HashtagModule {

    /**
     * The provider is unscoped, so each injection calls retrofit.create again and gets its own
     * proxy.
     */
    @Provides
    fun provideHashtagsServiceRetrofit(retrofit: Retrofit): HashtagsServiceRetrofit =
        retrofit.create(HashtagsServiceRetrofit::class.java)
}
