/*
 * Declares the post endpoints that Retrofit turns into RxJava calls. Reads return a Single of the
 * parsed DTO, and actions with no useful reply return a Completable. Each path starts with a
 * slash, so it resolves against the base URL's host and drops any path the base URL has.
 */
package uk.co.valroro.feature.post.data

import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface PostsServiceRetrofit {

    @GET("/api/v1/walls/{wall}/posts")
    fun getWallPosts(@Path("wall") wall: String, @Query("sort") sort: String): Single<PostsResponseDto>

    @GET("/api/v1/feed/posts")
    fun getOneFeedPosts(): Single<PostsResponseDto>

    @GET("/api/v1/posts/scheduled")
    fun getScheduledPosts(): Single<PostsResponseDto>

    @GET("/api/v1/users/{userId}/posts")
    fun getAccountPosts(@Path("userId") userId: String): Single<PostsResponseDto>

    /**
     * Takes the whole next-page URL. An absolute URL here replaces the base URL, so no path or
     * query is added.
     */
    @GET
    fun nextPage(@Url nextPageUrl: String): Single<PostsResponseDto>

    @GET("/api/v1/hashtags/{text}/posts")
    fun getPostsWithHashtag(@Path("text") text: String): Single<PostsResponseDto>

    @GET("/api/v1/posts/{id}")
    fun getPost(@Path("id") postId: String): Single<PostResponseDto>

    @DELETE("/api/v1/posts/{id}")
    fun deletePost(@Path("id") postId: String): Completable

    @POST("/api/v1/posts/{id}/unpublish")
    fun unpublishPost(@Path("id") postId: String): Completable

    /**
     * togglePin and toggleCommenting use the same PATCH route with different bodies. This one
     * sends a raw RequestBody as is, while toggleCommenting sends a map that the converter
     * serializes.
     */
    @PATCH("/api/v1/posts/{id}")
    fun togglePin(@Path("id") postId: String, @Body body: RequestBody): Completable

    @PATCH("/api/v1/posts/{id}")
    fun toggleCommenting(@Path("id") postId: String, @Body body: Map<String, String>): Completable

    /**
     * type picks the kind of item being liked, so posts and other items share this pair of routes.
     */
    @POST("/api/v1/{type}/{id}/likes")
    fun createLike(@Path("type") type: String, @Path("id") id: String, @Body body: String): Completable

    @DELETE("/api/v1/{type}/{id}/likes")
    fun deleteLike(@Path("type") type: String, @Path("id") id: String): Completable

    @POST("/api/v1/posts/{id}/share_links")
    fun getShareLink(@Path("id") postId: String, @Body body: String): Single<ShareLinkResponseDto>

    @POST("/api/v1/posts/{id}/reports")
    fun reportPost(@Path("id") postId: String, @Body body: ReportRequestDto): Single<ReportResponseDto>

    @GET("/api/v1/posts/{id}/notification_block")
    fun getPostNotificationBlock(@Path("id") postId: String): Single<NotificationBlockDto>

    @POST("/api/v1/posts/{id}/notification_block")
    fun createPostNotificationBlock(@Path("id") postId: String, @Body body: String): Completable

    @DELETE("/api/v1/posts/{id}/notification_block")
    fun deletePostNotificationBlock(@Path("id") postId: String): Completable

    /**
     * Retrofit repeats the key for each element, as in question_ids[]=a&question_ids[]=b, and an
     * empty list adds no such parameter.
     */
    @GET("/api/v1/account/poll_votes")
    fun getPollVotes(@Query("question_ids[]") questionIds: List<String>): Single<VotesResponseDto>

    @POST("/api/v1/poll_questions/{id}/votes")
    fun voteOnPoll(@Path("id") questionId: String, @Body body: String): Single<PollVoteResponseDto>

    /**
     * The vararg arrives as an array, which Retrofit also expands into one post_ids[] parameter
     * per id.
     */
    @GET("/api/v1/account/bookmarks/posts")
    fun getBookmarks(@Query("post_ids[]") vararg postIds: Long): Single<PostBookmarkedDto>

    @GET("/api/v1/posts/badges")
    fun getBadges(@Query("post_ids[]") postIds: List<String>): Single<PostBadgeDto.Collection>
}
