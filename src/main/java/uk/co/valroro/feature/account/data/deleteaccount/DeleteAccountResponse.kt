/*
 * Models the JSON error body of the delete-account request and reduces it to a single
 * DeleteAccountError through toError.
 */
package uk.co.valroro.feature.account.data.deleteaccount

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.account.domain.deleteaccount.DeleteAccountError

data class DeleteAccountResponse(
    @SerializedName("errors")
    val errors: Errors? = null
) {

    data class Errors(
        @SerializedName("delete_content")
        val deleteContent: List<Error>? = null
    ) {

        data class Error(
            @SerializedName("error")
            val error: String? = null
        )
    }

    // Only the first error reported for "delete_content" is taken into account.
    fun toError(): DeleteAccountError {
        // For example, {"errors":{"delete_content":[{"error":"missing"}]}} gives MISSING, while an
        // unlisted string gives UNKNOWN. A missing level, an empty list or a null string gives
        // NO_ERROR_BODY.
        return errors
            ?.deleteContent
            ?.firstOrNull()
            ?.error
            ?.let {
                when (it) {
                    "invalid_type" -> DeleteAccountError.INVALID_TYPE
                    "missing" -> DeleteAccountError.MISSING
                    else -> DeleteAccountError.UNKNOWN
                }
            }
            ?: DeleteAccountError.NO_ERROR_BODY
    }
}
