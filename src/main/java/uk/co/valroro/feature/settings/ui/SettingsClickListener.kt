/*
 * Maps a settings preference click to one action, chosen by an index fixed at construction.
 * Indexes 0, 3, 4, 5, 7 and 8 navigate by action id through the fragment's nav controller. Index 1
 * opens the paywall, 2 restores purchases and 6 logs out. Index 9 and every other value, including
 * 10 and negatives, open a policy page by deep link. All of them read the services they need from
 * the fragment when clicked.
 */
package uk.co.valroro.feature.settings.ui

import android.net.Uri
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import uk.co.valroro.feature.account.domain.policy.LegalType
import uk.co.valroro.feature.paywall.ui.PaywallNavigation

// `which` selects the action run for the preference this listener is attached to
internal class SettingsClickListener(
    private val fragment: SettingsFragment,
    private val which: Int
) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (which) {
            0 -> {
                fragment.findNavController().navigate(R.id.action_settings_to_push, null, null, null)
            }
            1 -> {
                val paywallNavigation = fragment.paywallNavigation
                val model = fragment.viewModel
                val args = PaywallNavigation.Args()
                // The paywall gets this lambda as its callback, so the view model reloads
                // subscription state whenever the paywall calls back.
                val callback = { model.loadSubscriptionState() }
                paywallNavigation.openPaywall(args, callback)
            }
            2 -> fragment.restoreSubscriptionsAction.restore()
            3 -> fragment.findNavController().navigate(R.id.action_settings_to_followed, null, null, null)
            4 -> fragment.findNavController().navigate(R.id.action_settings_to_blocked, null, null, null)
            5 -> fragment.findNavController().navigate(R.id.action_settings_to_support, null, null, null)
            // Once logged out, the app starts over at the launcher.
            6 -> fragment.clearAppDataAndLogout.logout(activity = fragment.requireActivity()) { fragment.navigationHandler.restartStartup() }
            7 -> fragment.findNavController().navigate(R.id.action_settings_to_help, null, null, null)
            8 -> fragment.findNavController().navigate(R.id.action_settings_to_downloads, null, null, null)
            // Policy pages are reached by a deep-link URI rather than an action id, with the
            // LegalType value's string form as the last path segment.
            9 -> fragment.findNavController().navigate(Uri.parse("deeplink://policy/${LegalType.TERMS_CONDITIONS}"))
            else -> fragment.findNavController().navigate(Uri.parse("deeplink://policy/${LegalType.PRIVACY_POLICY}"))
        }
        // True marks the click as consumed, whichever branch ran.
        return true
    }
}
