package uk.co.valroro.feature.account.data

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * The account settings endpoints: notification blocks, the push flag, display name and email.
 */
interface SettingsServiceRetrofit {
  @GET("/api/v1/account/notification_blocks")
  fun retrieveNotificationBlocksResponse(): Single<NotificationBlocksResponseDto>

  @PUT("/api/v1/account/notification_blocks")
  fun updateNotificationBlocks(@Body request: NotificationBlocksRequestDto): Completable

  @PUT("/api/v1/account/notifications")
  fun setNotificationFlag(@Body enabled: NotificationEnabledDto): Completable

  /** Wrapped in Response so a refusal's error body reaches the caller. */
  @PATCH("/api/v2/account/display_name")
  fun changeDisplayName(@Body request: ChangeDisplayNameRequestDto): Single<Response<ChangeDisplayNameResponseDto>>

  @POST("/api/v2/account/email")
  fun changeDisplayEmail(@Body request: ChangeDisplayEmailRequestDto): Single<ChangeEmailResponseDto>
}
