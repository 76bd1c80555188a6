package uk.co.valroro.feature.account.domain

/**
 * A change to the email digest preferences. Only the flags that are set are sent.
 */
data class DigestEmailRequest(
    val isEnabled: Boolean? = null,
    val doNotRemind: Boolean? = null,
    val undoIsEnabled: Boolean? = null,
    val daily: Boolean? = null,
    val weekly: Boolean? = null,
    val monthly: Boolean? = null,
    val globalOptIn: Boolean? = null,
    val digestEmail: Boolean? = null,
) {
    /** The PATCH body: one key per flag that is set. */
    fun toParamDto(): Map<String, Boolean> = listOfNotNull(
        isEnabled?.let { "digest_email" to it },
        doNotRemind?.let { "do_not_remind" to it },
        undoIsEnabled?.let { "undo_is_enabled" to it },
        daily?.let { "daily" to it },
        weekly?.let { "weekly" to it },
        monthly?.let { "monthly" to it },
        globalOptIn?.let { "global_opt_in" to it },
        digestEmail?.let { "digest_email" to it },
    ).toMap()
}
