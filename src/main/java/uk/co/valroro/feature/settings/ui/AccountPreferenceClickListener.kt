/*
 * Handles a click on an account preference in one of three ways fixed at construction. It can open
 * a name-change dialog seeded with the account's display name, open an e-mail-change dialog seeded
 * with its e-mail, or ask the fragment's navigation handler to open the forgotten-password flow
 * for that e-mail. Each dialog gets a SettingsResultHandler with selector 2 or 3 as its callback.
 */
package uk.co.valroro.feature.settings.ui

import android.os.Bundle
import androidx.preference.Preference
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.settings.ui.email.ChangeEmailDialogFragment
import uk.co.valroro.feature.settings.ui.name.ChangeNameDialogFragment

// `which` selects between changing the name, changing the e-mail and the password reset
internal class AccountPreferenceClickListener(
    private val fragment: SettingsFragment,
    private val currentAccount: Account,
    private val which: Int
) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (which) {
            0 -> {
                val currentName = currentAccount.displayName
                val changeNameDialogFragment = ChangeNameDialogFragment()
                val bundle = Bundle()
                // The current value goes into the dialog's arguments Bundle, which Android keeps
                // when the fragment is recreated.
                bundle.putString("username", currentName)
                changeNameDialogFragment.arguments = bundle
                changeNameDialogFragment.callback = SettingsResultHandler(fragment, 2)
                // Shown on the settings fragment's parent fragment manager with no tag.
                changeNameDialogFragment.show(fragment.parentFragmentManager, null)
            }
            1 -> {
                val currentEmail = currentAccount.email
                val changeEmailDialogFragment = ChangeEmailDialogFragment()
                val bundle = Bundle()
                bundle.putString("email", currentEmail)
                changeEmailDialogFragment.arguments = bundle
                changeEmailDialogFragment.callback = SettingsResultHandler(fragment, 3)
                changeEmailDialogFragment.show(fragment.parentFragmentManager, null)
            }
            else -> {
                val currentEmail = currentAccount.email
                fragment.navigationHandler.openForgotPassword(currentEmail)
            }
        }
        // Returning true tells the Preference framework the click was handled.
        return true
    }
}
