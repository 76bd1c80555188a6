package uk.co.valroro.feature.account.ui.deleteaccount

/**
 * What the delete-account page shows: the consent box, what to do about a running subscription
 * (null without one) and the choice about the user's content (null when there is none to make).
 */
data class DeleteAccountPage(
    val consentRequired: Boolean,
    val subscriptionInstructions: SubscriptionInstructions?,
    val deleteContentInstructions: DeleteContentInstructions?,
) {
    data class SubscriptionInstructions(
        val head: CharSequence,
        val cancelCta: CharSequence?,
        val footer: CharSequence,
    )

    data class DeleteContentInstructions(
        val deleteAllText: CharSequence,
        val anonymiseText: CharSequence,
    )
}
