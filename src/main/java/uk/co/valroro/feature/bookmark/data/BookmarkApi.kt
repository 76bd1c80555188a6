/*
 * Declares the Retrofit endpoints for adding, deleting and listing account bookmarks, and for
 * checking whether a folder or a set of posts is bookmarked. It also defines the Gson request and
 * response shapes those endpoints use, and a Hilt provider that builds the interface from the
 * shared Retrofit instance. Writes return Completable, so only success or failure is reported,
 * while reads return a Single holding the parsed body.
 */
package uk.co.valroro.feature.bookmark.data

import com.google.gson.annotations.SerializedName
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

internal interface BookmarkApi {

    @POST("/api/v2/account/bookmarks")
    fun addBookmark(@Body bookmark: Bookmark): Completable

    @DELETE("/api/v2/account/bookmarks/{type}/{id}")
    fun deleteBookmark(@Path("type") type: String, @Path("id") id: String): Completable

    /**
     * Each vararg type becomes a repeated bookmarkable_type[] query parameter, and Retrofit leaves
     * out page when it is null.
     */
    @GET("/api/v3/account/bookmarks")
    fun getBookmarks(
        @Query("per_page") limit: Int,
        @Query("page") page: Int?,
        @Query("bookmarkable_type[]") vararg bookmarkableTypes: String,
    ): Single<BookmarkListDto>

    /**
     * Fetches from a URL supplied at runtime instead of a fixed path, so paging can follow a link
     * without rebuilding its query.
     */
    @GET
    fun getBookmarks(@Url url: String): Single<BookmarkListDto>

    @GET("/api/v3/folders/{id}")
    fun getFolderBookmarked(@Path("id") folderId: String): Single<Bookmarked>

    @GET("/api/v2/posts/bookmarks")
    fun getPostBookmarked(@Query("ids[]") vararg postIds: String): Single<Bookmarked>

    class Bookmark(
        @SerializedName("bookmarkable_type")
        val type: String,
        @SerializedName("bookmarkable_id")
        val id: String,
    )

    class Bookmarked(
        @SerializedName("bookmarks") val bookmarks: List<Any>?,
        @SerializedName("meta") val meta: Meta? = null,
    ) {
        // A present meta.bookmarked wins; otherwise any item in bookmarks counts. For example,
        // null meta with bookmarks=[x] gives true, meta.bookmarked=false with items gives false,
        // and both null gives false.
        val isBookmarked: Boolean
            get() = meta?.bookmarked ?: bookmarks.orEmpty().isNotEmpty()

        class Meta(
            @SerializedName("bookmarked")
            val bookmarked: Boolean?,
        )
    }

    /**
     * The provider is unscoped, so each injection may call retrofit.create again.
     */
    @dagger.Module
    @InstallIn(SingletonComponent::class)
    object Module {
        @Provides
        fun provideBookmarkApi(
            retrofit: Retrofit,
        ): BookmarkApi = retrofit.create(BookmarkApi::class.java)
    }
}
