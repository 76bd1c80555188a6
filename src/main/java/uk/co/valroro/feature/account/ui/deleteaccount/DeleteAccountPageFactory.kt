package uk.co.valroro.feature.account.ui.deleteaccount

import android.app.Application
import androidx.core.text.HtmlCompat
import javax.inject.Inject
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.lib.resources.R

/**
 * Builds the page from the app's texts. A user with an active plan is told to cancel it in the
 * store first, as deleting the account does not end the subscription.
 */
class DeleteAccountPageFactory @Inject constructor(
    private val application: Application,
) {
    fun create(paywall: Paywall?): DeleteAccountPage {
        val subscribed = paywall?.subscribed == true
        return DeleteAccountPage(
            consentRequired = true,
            subscriptionInstructions = if (subscribed) {
                DeleteAccountPage.SubscriptionInstructions(
                    head = application.getString(R.string.delete_account_subscription_head),
                    // The call to action holds a link to the store's subscription page.
                    cancelCta = HtmlCompat.fromHtml(
                        application.getString(R.string.delete_account_subscription_cancel_cta),
                        HtmlCompat.FROM_HTML_MODE_COMPACT,
                    ),
                    footer = application.getString(R.string.delete_account_subscription_footer),
                )
            } else {
                null
            },
            deleteContentInstructions = DeleteAccountPage.DeleteContentInstructions(
                deleteAllText = application.getString(R.string.delete_account_delete_all),
                anonymiseText = application.getString(R.string.delete_account_anonymise),
            ),
        )
    }
}
