/*
 * Uploads a user avatar in two stages: it POSTs an already-hosted file URL to the account avatar
 * endpoint, then waits on the user's PubNub channel for the first message and turns its JSON into
 * an Image. uploadAvatar chains the two stages with andThen, so the channel subscription begins
 * only after the POST completes, and a failed POST skips the wait entirely. HTTP 400 responses
 * become a ClientError whose Type is picked from keywords in the error body, while other errors
 * pass through unchanged.
 */
package uk.co.valroro.feature.account.domain.onboarding

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Provider

import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

import uk.co.valroro.feature.image.data.ImageDto
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.lib.pubnub.PubNubClient

class OnAvatarUpload @Inject constructor(
    private val pubNubClient: PubNubClient,
    private val imageMapper: ImageMapper,
    private val gson: Gson,
    private val retrofit: Provider<Retrofit>,
) {

    /**
     * Each access fetches the current Retrofit from the provider and builds a fresh Api proxy, so
     * nothing is cached between calls.
     */
    private val api: Api
        get() = retrofit.get().create(Api::class.java)

    fun uploadAvatar(
        awsUrl: String,
        userId: String,
    ): Single<Image> {
        return api
            .sendAvatarUrl(mapOf("file_url" to awsUrl))
            .onErrorResumeNext(::toClientErrorCompletable)
            .andThen(onUploadDone(userId))
    }

    private fun onUploadDone(userId: String): Single<Image> {
        // Only Message events on channel users.<userId> count; other event kinds are dropped, and
        // the Single ends after the first message arrives.
        return pubNubClient
            .subscribe(
                listOf(
                    PubNubClient.ChannelName.Value("users.$userId")
                )
            )
            .share()
            // Wait for the first message published on the user's channel
            .filter { event -> event is PubNubClient.Event.Message }
            .cast(PubNubClient.Event.Message::class.java)
            .take(1)
            .firstOrError()
            .map(::parseAvatarMessage)
    }

    private fun parseAvatarMessage(
        message: PubNubClient.Event.Message
    ): Image {
        val messageJson = message.payload
        val avatarDto = gson.fromJson(messageJson, AvatarDto::class.java)
        // A payload without an avatar key, or with it set to null, fails the returned Single with
        // IllegalArgumentException.
        requireNotNull(avatarDto.avatar) { "received 'avatar' key with null value" }
        return imageMapper.map(avatarDto.avatar)
    }

    interface Api {

        @POST("/api/v1/account/avatar")
        fun sendAvatarUrl(
            @Body avatarUrl: Map<String, String>
        ): Completable
    }

    class AvatarDto(
        @SerializedName("avatar")
        val avatar: ImageDto? = null,
    )

    private fun toClientErrorCompletable(
        throwable: Throwable
    ): Completable {
        return if (throwable is HttpException && throwable.code() == 400) {
            Completable.error(ClientError.fromHttpException(throwable))
        } else {
            Completable.error(throwable)
        }
    }

    internal class ClientError(val type: Type) : Throwable() {
        enum class Type {
            USER_CANNOT_BE_ANONYMOUS,
            ASSETS_INVALID_CONTENT_TYPE,
            ASSETS_DOES_NOT_EXIST,
            ASSETS_INVALID_URL,
            UNKNOWN,
        }

        companion object {
            fun fromHttpException(e: HttpException): ClientError {
                // A missing response or error body falls back to a JSON string that contains none
                // of the keywords below, so it maps to UNKNOWN.
                val errorMessage = e.response()?.errorBody()?.string()
                    ?: """{ "error": "unknown" }"""
                // Checks run in order on the raw body text, so a body holding several keywords
                // takes the first match; for example, a body containing cannot_be_anonymous yields
                // USER_CANNOT_BE_ANONYMOUS.
                return when {
                    "cannot_be_anonymous" in errorMessage ->
                        ClientError(Type.USER_CANNOT_BE_ANONYMOUS)

                    "invalid_content_type" in errorMessage ->
                        ClientError(Type.ASSETS_INVALID_CONTENT_TYPE)

                    "does_not_exist" in errorMessage ->
                        ClientError(Type.ASSETS_DOES_NOT_EXIST)

                    "invalid_url" in errorMessage ->
                        ClientError(Type.ASSETS_INVALID_URL)

                    else -> ClientError(Type.UNKNOWN)
                }
            }
        }
    }

}
