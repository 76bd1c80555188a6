/*
 * Retrofit declaration of the messaging REST endpoints, using RxJava Single for calls whose reply
 * body is read and Completable for calls where only success or failure matters. The listing calls
 * return paged DTOs, and the matching NextPage methods take a whole URL through @Url to fetch the
 * following pages. Message ids are strings, while conversation ids are strings for messages and
 * Long for membership and state changes.
 */
package uk.co.valroro.feature.message.data

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ConversationService {

  /**
   * The archived flag is sent as a query parameter, so the same path lists either archived or
   * active conversations.
   */
  @GET("/api/v1/conversations")
  fun getConversations(@Query("archived") archived: Boolean): Single<ConversationsDto>

  @GET("/api/v1/conversations/{conversation_id}/messages")
  fun getMessages(@Path("conversation_id") conversationId: String): Single<MessagesResponseDto>

  /**
   * The caller chooses the body keys and values, and the map is sent as the request body.
   */
  @POST("/api/v1/conversations/{conversation_id}/messages")
  fun createMessage(
      @Path("conversation_id") conversationId: String,
      @Body body: Map<String, String?>
  ): Single<CreateMessageResponseDto>

  /**
   * This shares its path with searchFriendsByName but pages by number instead of filtering by
   * text.
   */
  @GET("/api/v1/conversations/available_users")
  fun getAvailableUsers(@Query("page") page: String): Single<FriendsListResponseDto>

  @POST("/api/v1/conversations")
  fun createConversation(@Body request: CreateConversationRequestDto): Single<ConversationResponseDto>

  @PUT("/api/v1/messages/{message_id}")
  fun editMessage(
      @Path("message_id") messageId: String,
      @Body body: Map<String, String?>
  ): Single<CreateMessageResponseDto>

  @DELETE("/api/v1/messages/{message_id}")
  fun deleteMessage(@Path("message_id") messageId: String): Completable

  @POST("/api/v1/conversations/{conversationId}/archive")
  fun archiveConversation(@Path("conversationId") conversationId: Long): Completable

  @POST("/api/v1/conversations/{conversationId}/unarchive")
  fun unarchiveConversation(@Path("conversationId") conversationId: Long): Completable

  @POST("/api/v1/conversations/{conversationId}/mark_as_unread")
  fun markAsUnreadConversation(@Path("conversationId") conversationId: Long): Completable

  @POST("/api/v1/conversations/mark_all_as_read")
  fun markAllConversationsAsRead(): Completable

  /**
   * The caller decides the shape of obj, which is sent as the request body.
   */
  @POST("/api/v1/messages/{message_id}/mark_as_read")
  fun markMessageRead(@Path("message_id") messageId: String, @Body obj: Any): Completable

  @DELETE("/api/v1/conversations/{conversationId}/membership")
  fun exitConversation(@Path("conversationId") conversationId: Long): Completable

  /**
   * This is a form-encoded PATCH that sends only the name field.
   */
  @FormUrlEncoded
  @PATCH("/api/v1/conversations/{conversation_id}")
  fun renameConversation(
      @Path("conversation_id") conversationId: Long,
      @Field("name") name: String
  ): Single<ConversationResponseDto>

  @GET("/api/v1/conversations/available_users")
  fun searchFriendsByName(@Query("query") text: String?): Single<FriendsListResponseDto>

  /**
   * Each list element becomes its own recipient_ids[] query parameter.
   */
  @GET("/api/v1/conversations")
  fun findConversations(@Query("recipient_ids[]") recipientIds: List<Long>): Single<ConversationsDto>

  @GET("/api/v1/conversations/{conversation_id}")
  fun getConversation(@Path("conversation_id") conversationId: Long): Single<ConversationResponseDto>

  /**
   * The link is used as the whole request URL in place of an annotated path.
   */
  @GET
  fun friendsNextPage(@Url link: String): Single<FriendsListResponseDto>

  @GET
  fun conversationsNextPage(@Url link: String): Single<ConversationsDto>

  @GET
  fun messagesNextPage(@Url link: String): Single<MessagesResponseDto>
}
