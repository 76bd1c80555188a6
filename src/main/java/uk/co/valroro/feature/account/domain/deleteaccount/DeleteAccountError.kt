package uk.co.valroro.feature.account.domain.deleteaccount

/** Why the server refused to delete an account. */
enum class DeleteAccountError {
    INVALID_TYPE,
    MISSING,
    UNKNOWN,
    NO_ERROR_BODY,
}
