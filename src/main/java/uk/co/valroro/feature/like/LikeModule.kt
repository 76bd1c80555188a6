/*
 * Lets Hilt supply LikeApi app-wide by having the shared Retrofit build it.
 */
package uk.co.valroro.feature.like

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit
import uk.co.valroro.feature.like.data.LikeApi

@InstallIn(SingletonComponent::class)
@Module
object LikeModule {

    @Provides
    fun provideLikeApi(retrofit: Retrofit): LikeApi = retrofit.create(LikeApi::class.java)
}
