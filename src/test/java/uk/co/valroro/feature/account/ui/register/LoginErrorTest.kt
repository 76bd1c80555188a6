/*
 * Checks how LoginError.fromThrowable maps HttpExceptions, built from a status and a JSON error
 * body, and a plain IOException to login errors or to null.
 */
package uk.co.valroro.feature.account.ui.register

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class LoginErrorTest {

    /**
     * Response.error rejects codes below 400, so only error statuses can be built here. The body
     * is sent as JSON so that its errors object can be read.
     */
    private fun httpError(code: Int, body: String) =
        HttpException(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))

    @Test
    fun `the error body's user code wins over the status`() {
        // A bare 403 maps to INVALID_CREDENTIALS below, so this case shows the body's errors.user
        // code taking precedence over the status.
        assertEquals(LoginError.ACCOUNT_LOCKED, LoginError.fromThrowable(httpError(403, """{"errors":{"user":"locked"}}""")))
        assertEquals(
            LoginError.ONLY_MAGIC_LINKS_SUPPORTED,
            LoginError.fromThrowable(httpError(422, """{"errors":{"registration":"only_magic_links_supported"}}""")),
        )
    }

    @Test
    fun `a bare 403 is invalid credentials, other failures map to nothing`() {
        // An empty error object leaves only the status: 403 falls back to INVALID_CREDENTIALS,
        // while 500 and a non-HTTP failure give null.
        assertEquals(LoginError.INVALID_CREDENTIALS, LoginError.fromThrowable(httpError(403, "{}")))
        assertNull(LoginError.fromThrowable(httpError(500, "{}")))
        assertNull(LoginError.fromThrowable(java.io.IOException("offline")))
    }
}
