package uk.co.valroro.lib.network

import com.google.gson.annotations.SerializedName
import uk.co.valroro.lib.auth.AuthenticationToken

/** A session's credentials as the API sends them (and as the login vault stores them). */
data class AuthenticationTokenDto(
    @SerializedName("secret_id") val secretId: String? = null,
    @SerializedName("expires") val expires: String? = null,
    @SerializedName("secret") val secret: String? = null,
    @SerializedName("refresh_token") val refreshToken: String? = null
) {
    /** A token without a secret id is malformed. */
    fun toAuthenticationToken(): AuthenticationToken = AuthenticationToken(
        secretId = requireNotNull(secretId) { "secret_id missing" },
        expires = expires,
        secret = secret,
        refreshToken = refreshToken
    )

    class Mapper {
        fun toDto(token: AuthenticationToken) = AuthenticationTokenDto(
            secretId = token.secretId,
            expires = token.expires,
            secret = token.secret,
            refreshToken = token.refreshToken
        )
    }
}

/** The answer to a login, magic link or session refresh. */
data class LoginResponseDto(@SerializedName("data") val data: AuthenticationTokenDto) {
    val session: AuthenticationTokenDto get() = data

    fun data(): AuthenticationTokenDto = data
}
