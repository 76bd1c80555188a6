/*
 * Wraps the account settings HTTP service for notification blocks, the notification flag, and
 * display name and email changes. Each call builds a new service from the injected Retrofit
 * provider and returns the service's Rx type unchanged, except for the email change. That call
 * also keeps only the account email from its response.
 */
package uk.co.valroro.feature.account.domain

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import retrofit2.Response
import retrofit2.Retrofit
import uk.co.valroro.feature.account.data.ChangeDisplayEmailRequestDto
import uk.co.valroro.feature.account.data.ChangeDisplayNameRequestDto
import uk.co.valroro.feature.account.data.ChangeDisplayNameResponseDto
import uk.co.valroro.feature.account.data.ChangeEmailResponseDto
import uk.co.valroro.feature.account.data.NotificationBlocksRequestDto
import uk.co.valroro.feature.account.data.NotificationBlocksResponseDto
import uk.co.valroro.feature.account.data.NotificationEnabledDto
import uk.co.valroro.feature.account.data.SettingsChangeResponse
import uk.co.valroro.feature.account.data.SettingsServiceRetrofit

@Singleton
class SettingsRepository @Inject constructor(
    private val retrofit: Provider<Retrofit>
) {
    fun retrieveNotificationBlocks(): Single<NotificationBlocksResponseDto> =
        createSettingsService().retrieveNotificationBlocksResponse()

    fun updateNotificationBlocks(
        notificationBlocksRequest: NotificationBlocksRequestDto
    ): Completable =
        createSettingsService().updateNotificationBlocks(notificationBlocksRequest)

    fun setNotificationFlag(enabled: Boolean): Completable =
        createSettingsService().setNotificationFlag(NotificationEnabledDto(enabled))

    /**
     * Returns the raw Retrofit Response, so an HTTP error status arrives as a value with its code
     * and error body rather than as an error signal.
     */
    fun changeDisplayName(name: String): Single<Response<ChangeDisplayNameResponseDto>> =
        createSettingsService().changeDisplayName(ChangeDisplayNameRequestDto(name))

    /**
     * Only this call is subscribed on Schedulers.io(); the others run on whatever scheduler the
     * caller subscribes on.
     */
    fun changeDisplayEmail(email: Email): Single<SettingsChangeResponse> =
        createSettingsService()
            .changeDisplayEmail(ChangeDisplayEmailRequestDto(email.email))
            .subscribeOn(Schedulers.io())
            .map(::toSettingsChangeResponse)

    /**
     * The service proxy is recreated on every call instead of being held in a field, so each
     * request reads the provider again.
     */
    private fun createSettingsService(): SettingsServiceRetrofit =
        retrofit.get().create(SettingsServiceRetrofit::class.java)
}

/**
 * Reduces the email-change response to just the account's updated email.
 */
private fun toSettingsChangeResponse(response: ChangeEmailResponseDto) =
    SettingsChangeResponse(response.account.email)
