/*
 * Retrofit endpoints for searching members, folders, posts and files, each paged by a query string
 * and a page number and answering with one RxJava Single per request. The nested Hilt module,
 * installed in the ViewModel component, builds the implementation from the injected Retrofit, so
 * base URL, converters and client all come from that instance.
 */
package uk.co.valroro.feature.search.data

import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query
import uk.co.valroro.feature.post.data.PostsResponseDto

interface SearchApi {
    @GET("/api/v1/accounts")
    fun searchPeopleByName(
        @Query("query") query: String,
        @Query("page") page: Int
    ): Single<SearchMembersDto>

    @GET("/api/v3/folders/search")
    fun searchFolders(
        @Query("query") query: String,
        @Query("page") page: Int
    ): Single<SearchFoldersDto>

    @GET("/api/v2/posts")
    fun searchPosts(
        @Query("query") query: String,
        @Query("page") page: Int
    ): Single<PostsResponseDto>

    @GET("/api/v2/files")
    fun searchArticles(
        @Query("query") query: String,
        @Query("page") page: Int
    ): Single<SearchArticlesDto>

    @InstallIn(ViewModelComponent::class)
    @dagger.Module
    object Module {
        @Provides
        fun provideSearchApi(retrofit: Retrofit): SearchApi {
            return retrofit.create(SearchApi::class.java)
        }
    }
}
