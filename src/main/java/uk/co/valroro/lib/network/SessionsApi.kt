/*
 * Declares the Retrofit call that trades a session's refresh token for a new session.
 */
package uk.co.valroro.lib.network

import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import uk.co.valroro.lib.auth.AuthenticationToken

/**
 * The secret id and secret travel as headers, the refresh and device tokens as form fields.
 * Retrofit leaves out a header or field whose value is null.
 */
interface SessionsApi {
    /** Trades the refresh token of the current session for a new session. */
    @FormUrlEncoded
    @POST("/api/v1/sessions/refresh")
    fun refreshSession(
        @Header(AuthenticationToken.SECRET_ID_HEADER) secretId: String,
        @Header(AuthenticationToken.SECRET_HEADER) secret: String?,
        @Field("refresh_token") refreshToken: String?,
        @Field("device_token") deviceToken: String
    ): Single<LoginResponseDto>
}
