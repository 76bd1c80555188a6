/*
 * Parses server error bodies with Gson into DeleteAccountResponse and checks which
 * DeleteAccountError toError picks. The error string of the delete_content entry selects
 * INVALID_TYPE or MISSING, and any other string gives UNKNOWN. A body with no delete_content entry
 * gives NO_ERROR_BODY.
 */
package uk.co.valroro.feature.account.data.deleteaccount

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import uk.co.valroro.feature.account.domain.deleteaccount.DeleteAccountError

class DeleteAccountResponseTest {

    /**
     * A new Gson with default settings does the parsing, not the app's configured one.
     */
    private fun errorOf(json: String) = Gson().fromJson(json, DeleteAccountResponse::class.java).toError()

    @Test
    fun `the server's delete_content error picks the error shown`() {
        assertEquals(
            DeleteAccountError.INVALID_TYPE,
            errorOf("""{"errors":{"delete_content":[{"error":"invalid_type"}]}}"""),
        )
        assertEquals(
            DeleteAccountError.MISSING,
            errorOf("""{"errors":{"delete_content":[{"error":"missing"}]}}"""),
        )
        assertEquals(
            DeleteAccountError.UNKNOWN,
            errorOf("""{"errors":{"delete_content":[{"error":"locked"}]}}"""),
        )
    }

    @Test
    fun `an error body without a delete_content error is NO_ERROR_BODY`() {
        assertEquals(DeleteAccountError.NO_ERROR_BODY, errorOf("""{"errors":{}}"""))
    }
}
