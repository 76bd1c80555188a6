/*
 * Makes the post layer injectable app-wide: the @Binds methods map the GetPosts and
 * PostsRepositoryV2 interfaces to their implementations, and the companion's @Provides methods
 * build Retrofit services from the graph's Retrofit.
 */
package uk.co.valroro.feature.post

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit
import uk.co.valroro.feature.post.data.NetworkGetPosts
import uk.co.valroro.feature.post.data.PostApi
import uk.co.valroro.feature.post.data.PostsServiceRetrofit
import uk.co.valroro.feature.post.domain.GetPosts
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.feature.post.domain.PostsRepositoryV2Impl

/** The post APIs from the app's Retrofit, and the post use cases behind their interfaces. */
@InstallIn(SingletonComponent::class)
@Module
abstract class PostModule {

    /**
     * Asking for GetPosts yields NetworkGetPosts, which Dagger must itself be able to construct.
     */
    @Binds
    abstract fun bindGetPosts(impl: NetworkGetPosts): GetPosts

    @Binds
    abstract fun bindPostsRepositoryV2(impl: PostsRepositoryV2Impl): PostsRepositoryV2

    /**
     * The abstract module is never instantiated, so its providers live in the companion.
     */
    companion object {
        @Provides
        fun providePostsServiceRetrofit(retrofit: Retrofit): PostsServiceRetrofit =
            retrofit.create(PostsServiceRetrofit::class.java)

        /**
         * It is unscoped, so each injection calls retrofit.create again.
         */
        @Provides
        fun providePostApi(retrofit: Retrofit): PostApi = retrofit.create(PostApi::class.java)
    }
}
