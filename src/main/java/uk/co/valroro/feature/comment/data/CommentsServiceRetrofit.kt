/*
 * Declares the Retrofit endpoints for reading, paging, creating, editing, deleting, reporting and
 * liking comments, and for fetching their badges. Read and write calls return RxJava Single values
 * parsed into DTOs. Delete and like calls return Completable, which signals only success or error.
 * nextPage takes a full or relative URL instead of a path template, so paging can continue from
 * any address given to it.
 */
package uk.co.valroro.feature.comment.data

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface CommentsServiceRetrofit {

    /**
     * The cursor is sent as after_timestamp, and a null value makes Retrofit omit that query
     * parameter. The defaults request 20 items in descending order.
     */
    @GET("/api/v1/{type}/{entity-id}/comments")
    fun getComments(
            @Path("type") entityType: String,
            @Path("entity-id") entityId: String,
            @Query("after_timestamp") lastLoadedId: String? = null,
            @Query("limit") limit: Int = 20,
            @Query("sort_order") order: String = "desc"
    ): Single<CommentsResponseDto>

    /**
     * Unlike getComments, the cursor has no default and must be passed, although null still omits
     * it from the query.
     */
    @GET("/api/v1/comments/{commentId}/replies")
    fun getReplies(
            @Path("commentId") parentId: String,
            @Query("after_timestamp") lastLoadedId: String?,
            @Query("limit") limit: Int = 20,
            @Query("sort_order") order: String = "desc"
    ): Single<CommentsResponseDto>

    @GET
    fun nextPage(@Url nextPageId: String): Single<CommentsResponseDto>

    /**
     * A null parentId leaves reply_to_id out of the query.
     */
    @POST("/api/v1/{type}/{post-id}/comments")
    fun createGenericComment(
            @Path("type") commentableType: String,
            @Path("post-id") postId: String,
            @Query("reply_to_id") parentId: String?,
            @Body request: CreateCommentRequestDto
    ): Single<CommentResponseDto>


    @DELETE("/api/v1/comments/{comment_id}")
    fun deleteComment(
            @Path("comment_id") entryId: String
    ): Completable

    /**
     * Edits go to a v2 path while every other endpoint here uses v1, and the body reuses the
     * create DTO.
     */
    @PATCH("/api/v2/comments/{comment_id}")
    fun editComment(
            @Path("comment_id") entryId: String,
            @Body request: CreateCommentRequestDto
    ): Single<CommentResponseDto>

    @GET("/api/v1/comments/{comment_id}")
    fun getComment(
            @Path("comment_id") commentId: String
    ): Single<CommentResponseDto>

    @POST("/api/v1/comments/{id}/reports")
    fun reportComment(
            @Path("id") id: String,
            @Body request: ReportCommentRequestDto
    ): Single<ReportCommentResponseDto>

    /**
     * The body is typed Any, so the JSON sent depends on what the caller passes and on the
     * configured converter.
     */
    @POST("/api/v1/{likeType}/{comment-id}/like")
    fun createLike(
            @Path("likeType") entityType: String,
            @Path("comment-id") entryId: String,
            @Body body: Any
    ): Completable

    @DELETE("/api/v1/{likeType}/{comment-id}/like")
    fun deleteLike(
            @Path("likeType") entityType: String,
            @Path("comment-id") entryId: String
    ): Completable

    /**
     * Retrofit repeats comment_ids[] once per id in the list, so an empty list sends no such
     * parameter.
     */
    @GET("/api/v1/comments/badges")
    fun getBadges(@Query("comment_ids[]") commentIds: List<String>): Single<CommentBadgeDto.Collection>
}
