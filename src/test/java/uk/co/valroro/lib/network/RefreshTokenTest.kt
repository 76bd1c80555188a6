/*
 * Tests RefreshToken with a SessionsApi that answers with a fixed Single, a MemoryVault holding
 * the old token, and a SessionObserver. A successful refresh must return the new token and store
 * it; a 403 must clear the vault and post a Logout event while the error still reaches the caller.
 */
package uk.co.valroro.lib.network

import io.reactivex.Single
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.HttpException
import retrofit2.Response
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.auth.LoginDataVault
import uk.co.valroro.lib.auth.MemoryVault
import uk.co.valroro.lib.auth.SessionObserver

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RefreshTokenTest {

    private val oldToken = AuthenticationToken(secretId = "id-1", secret = "s-1", refreshToken = "r-1")

    /**
     * The api comes through a lambda, so each refresher gets an object that answers every
     * refreshSession call with the given Single.
     */
    private fun refresher(answer: Single<LoginResponseDto>, vault: LoginDataVault, observer: SessionObserver) =
        RefreshToken({ sessionsApiAnswering(answer) }, vault, observer)

    private fun sessionsApiAnswering(answer: Single<LoginResponseDto>) = object : SessionsApi {
        override fun refreshSession(secretId: String, secret: String?, refreshToken: String?, deviceToken: String) =
            answer
    }

    @Test
    fun aRefreshedSessionIsStored() {
        val vault = MemoryVault(oldToken)
        val fresh = AuthenticationTokenDto(secretId = "id-2", secret = "s-2", refreshToken = "r-2")

        // blockingGet waits for the refresh; afterwards both the result and the vault hold
        // secretId id-2 where id-1 was.
        val result = refresher(Single.just(LoginResponseDto(fresh)), vault, SessionObserver()).refresh(oldToken).blockingGet()

        assertEquals("id-2", result.secretId)
        assertEquals("id-2", vault.stored?.secretId)
    }

    @Test
    fun aForbiddenRefreshLogsOutAndClearsTheStoredSession() {
        val vault = MemoryVault(oldToken)
        val observer = SessionObserver()
        // A 403 with an empty body, wrapped in retrofit's HttpException as a failed call gives it.
        val forbidden = HttpException(Response.error<LoginResponseDto>(403, "".toResponseBody()))

        // runCatching keeps the error from blockingGet so the vault and observer can be checked
        // after it.
        val outcome = runCatching { refresher(Single.error(forbidden), vault, observer).refresh(oldToken).blockingGet() }
        // Idles the main looper so anything handed to it is delivered before the observer is read.
        ShadowLooper.idleMainLooper()

        assertTrue(outcome.exceptionOrNull() is HttpException)
        assertNull(vault.stored)
        // consume takes the pending event once, and it must be Logout.
        assertEquals(SessionObserver.SessionEvent.Logout, observer.sessionEvents().value?.consume())
    }
}
