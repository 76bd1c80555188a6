/*
 * Exchanges an AppAuth token response for the app's own login by posting the access token to the
 * callback URI from the current configuration. login takes the first configuration emitted, builds
 * the request through requestLogin, and subscribes on the IO scheduler. Retrofit creates the Api
 * implementation on each call, and Gson sends the token under the JSON name access_token.
 */
package uk.co.valroro.feature.account.ui.openid

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import net.openid.appauth.TokenResponse
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.lib.network.LoginResponseDto

class OpenidConnect
    @Inject
    constructor(
        private val getConfiguration: GetConfiguration,
        private val retrofit: Retrofit,
    ) {
        fun login(tokenResponse: TokenResponse): Single<LoginResponseDto> {
            // firstOrError uses only the first configuration and fails with NoSuchElementException
            // if the stream completes without emitting one.
            return getConfiguration()
                .firstOrError()
                .flatMap(requestLogin(tokenResponse))
                .subscribeOn(Schedulers.io())
        }

        private fun requestLogin(tokenResponse: TokenResponse): (Configuration) -> Single<LoginResponseDto> {
            return {
                // A missing callBackUri or access token is thrown inside flatMap, so the Single
                // fails before any request is sent.
                val callbackUri = it.openIdConnect.callBackUri ?: throw IllegalArgumentException("missing callBackUri in ${it.openIdConnect}")
                val accessToken = tokenResponse.accessToken ?: throw IllegalArgumentException("accessToken should not be null")

                // Because of @Url, the callback URI is the request URL, resolved against
                // Retrofit's base URL when it is relative.
                retrofit.create(Api::class.java).openidConnect(callbackUri, OpenIdRequest(accessToken))
            }
        }

        class OpenIdRequest(
            @SerializedName("access_token")
            val accessToken: String,
        )

        interface Api {
            @POST
            fun openidConnect(
                @Url callbackUrl: String,
                @Body requestBody: OpenIdRequest,
            ): Single<LoginResponseDto>
        }
    }
