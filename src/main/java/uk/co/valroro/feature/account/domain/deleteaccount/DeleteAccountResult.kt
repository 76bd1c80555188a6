/*
 * The server's answer to a delete request: Ok, or Error carrying the refusal reason.
 */
package uk.co.valroro.feature.account.domain.deleteaccount

sealed class DeleteAccountResult {
    data object Ok : DeleteAccountResult()
    data class Error(val error: DeleteAccountError) : DeleteAccountResult()
}
