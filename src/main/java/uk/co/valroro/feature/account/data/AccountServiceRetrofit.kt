/*
 * Declares the Retrofit endpoints for registration, login and logout, password reset, magic-link
 * sign-in, badges, custom values, marketing preferences, onboarding, email change and the referral
 * link. Calls that return Completable signal only success or failure, while Single calls deliver
 * one parsed body.
 */
package uk.co.valroro.feature.account.data

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import uk.co.valroro.feature.account.domain.BadgesResponse
import uk.co.valroro.feature.account.domain.CustomValuesBody
import uk.co.valroro.feature.account.domain.MarketingPreferencesResponse
import uk.co.valroro.lib.network.LoginResponseDto

interface AccountServiceRetrofit {

  @GET("/api/v2/custom_user_fields")
  fun customUserFields(): Single<CustomUserFieldsDto>

  @POST("/api/v1/accounts")
  fun register(@Body params: RegisterParamDto): Single<RegisterResponseDto>

  @FormUrlEncoded
  @POST("/api/v1/passwords/reset_by_token")
  fun changePassword(@Field("token") resetToken: String, @Field("new_password") newPassword: String): Single<Map<String, Any>>

  @POST("/api/v1/sessions")
  fun login(@Body params: LoginParamDto): Single<LoginResponseDto>

  @DELETE("/api/v1/session")
  fun logout(@Query(value = "registration_id") registrationId: String): Completable

  @GET("/api/v2/users/{id}/badges")
  fun getBadges(@Path(value = "id") userId: String): Single<BadgesResponse>

  @POST("/api/v1/passwords")
  fun requestPasswordReset(@Body params: PasswordResetParamDto): Completable

  @POST("/api/v2/magic_links")
  fun magicLinks(@Body params : EmailParamDto): Completable

  @POST("/api/v2/magic_sessions")
  fun magicSessions(@Body params: MagicLinkParamDto): Single<LoginResponseDto>

  @PATCH("/api/v2/account/custom_user_values")
  fun updateCustomUserValues(@Body values: CustomValuesBody): Completable

  @GET("/api/v2/account/marketing_preferences")
  fun getDigestEmailStatus(): Single<MarketingPreferencesResponse?>

  @PATCH("/api/v2/account/marketing_preferences")
  fun setDigestEmailStatus(@Body params: Map<String, Boolean>): Single<MarketingPreferencesResponse?>

  @POST("/api/v2/account/complete_onboarding")
  fun completeOnboarding(@Body params: Any): Completable

  @POST("/api/v2/account/email")
  fun changeDisplayEmail(@Body changeEmailRequestDto: EmailParamDto): Single<ChangeEmailResponseDto>

  @GET("/api/v2/account/referral_invite_link")
  fun referralInviteLink(): Single<AccountInviteLinkDto>
}
