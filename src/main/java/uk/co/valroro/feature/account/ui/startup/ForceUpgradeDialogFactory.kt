/*
 * Builds the startup dialogs for a required upgrade and for a misconfigured upgrade setup, and
 * opens the right upgrade target when the user accepts. createRequiredDialog picks its button
 * texts and exit behaviour from the strategy, and its positive click goes through openUpgradeUrl.
 * That method opens the enterprise URL through urlNavAction, or else calls openPlayStore, which
 * tries a market intent and then falls back to the web store page. The injected activity supplies
 * every string, intent and snackbar, and a navigation Error result is shown as a snackbar.
 */
package uk.co.valroro.feature.account.ui.startup

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.scopes.ActivityScoped
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.onboarding.UpgradeStrategy
import uk.co.valroro.feature.deeplink.UrlNavAction
import uk.co.valroro.lib.dialog.ThemedDialog
import uk.co.valroro.lib.dialog.messageDialog
import uk.co.valroro.lib.resources.R
import uk.co.valroro.ui.Snackbars

@ActivityScoped
class ForceUpgradeDialogFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val urlNavAction: UrlNavAction,
) {

    fun createRequiredDialog(
        upgradeStrategy: UpgradeStrategy.Required,
        onSkip: () -> Unit,
    ): ThemedDialog {
        // The button text follows isEnterprise alone, but openUpgradeUrl also needs a non-empty
        // enterpriseUrl; an enterprise strategy with no URL shows the enterprise text and still
        // opens the Play Store.
        val primaryBtnRes = if (upgradeStrategy.isEnterprise) {
            R.string.upgrade_enterprise_button
        } else {
            R.string.upgrade_store_button
        }

        // lateinit lets the negative-click lambdas refer to the dialog before messageDialog has
        // returned it; those lambdas run only on a click, after the assignment below.
        lateinit var themedDialog: ThemedDialog

        themedDialog = activity.messageDialog { builder ->
            builder.setTitle(activity.getString(R.string.upgrade_required_title))
            builder.setMessage(
                activity.getString(
                    R.string.upgrade_required_message,
                    activity.getString(R.string.app_name),
                ),
            )
            builder.setPositiveText(activity.getString(primaryBtnRes))
            builder.setOnPositiveClick {
                openUpgradeUrl(upgradeStrategy)
            }

            // A soft upgrade can be skipped: the dialog closes and onSkip lets startup carry on. A
            // hard upgrade offers exit instead, which calls finishAffinity, and it blocks
            // back-press and outside-touch cancelling, so the user can only upgrade or leave.
            if (upgradeStrategy.soft) {
                builder.setNegativeText(activity.getString(R.string.upgrade_skip_button))
                builder.setOnNegativeClick {
                    themedDialog.close()
                    onSkip()
                }
            } else {
                builder.setNegativeText(activity.getString(R.string.upgrade_exit_button))
                builder.setOnNegativeClick {
                    themedDialog.close()
                    activity.finishAffinity()
                }
                builder.setOnDialogCreated { dialog ->
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(false)
                }
            }
        }

        return themedDialog
    }

    fun createMisconfiguredDialog(
        upgradeStrategy: UpgradeStrategy.Misconfigured,
        onSkip: () -> Unit,
    ): ThemedDialog = activity.messageDialog { builder ->
        builder.setTitle(activity.getString(R.string.upgrade_misconfigured_title))
        builder.setMessage(
            activity.getString(
                R.string.upgrade_misconfigured_message,
                upgradeStrategy.version,
            ),
        )
        builder.setPositiveText(activity.getString(android.R.string.ok))
        // The dialog argument is ignored, and OK only forwards to onSkip.
        builder.setOnPositiveClick { invokeOnDismiss(onSkip, it) }
    }

    companion object {
        /** OK on the misconfigured dialog: startup carries on. */
        @JvmStatic
        fun invokeOnDismiss(onSkip: () -> Unit, @Suppress("UNUSED_PARAMETER") dialog: DialogInterface) = onSkip()
    }

    private fun openUpgradeUrl(required: UpgradeStrategy.Required) {
        val enterpriseUrl = required.enterpriseUrl
        // The enterprise URL is used only when isEnterprise is set and the URL is non-null and
        // non-empty; for example, isEnterprise=true with enterpriseUrl="" goes to openPlayStore.
        if (required.isEnterprise && !enterpriseUrl.isNullOrEmpty()) {
            val result = urlNavAction.openUrl(enterpriseUrl, activity)
            // Only an Error result reports anything; any other result that is not OK is dropped
            // without a message.
            if (result != UrlNavAction.NavResult.OK) {
                if (result is UrlNavAction.NavResult.Error) {
                    Snackbars(activity).showMessage(activity.getString(result.messageResId))
                }
            }
        } else {
            openPlayStore()
        }
    }

    private fun openPlayStore() {
        val packageName = activity.packageName
        try {
            val marketIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$packageName"),
            )
            activity.startActivity(marketIntent)
        } catch (e: ActivityNotFoundException) {
            val result = urlNavAction.openUrl(
                "https://play.google.com/store/apps/details?id=$packageName",
                activity,
            )
            if (result != UrlNavAction.NavResult.OK) {
                if (result is UrlNavAction.NavResult.Error) {
                    Snackbars(activity).showMessage(activity.getString(result.messageResId))
                }
            }
        }
    }
}
