package uk.co.valroro.lib.network

import android.app.Application
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.auth.LoginDataVault

/**
 * Signs calls with the stored session. A 401 answer triggers one session refresh and one retry
 * with the new session; without a stored session calls go out unsigned.
 */
class AuthInterceptor @Inject constructor(
    private val application: Application,
    private val loginDataVault: LoginDataVault,
    private val refreshToken: RefreshToken
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = loginDataVault.load() ?: return chain.proceed(chain.request())
        val response = chain.proceed(chain.request().signedWith(token))
        if (response.code != 401 || token.refreshToken == null) return response

        val refreshed = runCatching { refreshToken.refresh(token).blockingGet() }
            .onFailure { Timber.tag("Session").e(it, "Refresh after 401 failed") }
            .getOrNull() ?: return response
        response.close()
        return chain.proceed(chain.request().signedWith(refreshed))
    }

    private fun Request.signedWith(token: AuthenticationToken): Request =
        newBuilder().apply { token.headers().forEach { (name, value) -> header(name, value) } }.build()
}
