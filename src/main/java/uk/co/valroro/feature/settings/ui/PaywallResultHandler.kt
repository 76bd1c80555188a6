/*
 * Reloads the settings configuration when the paywall reports a successful result, and ignores any
 * other result.
 */
package uk.co.valroro.feature.settings.ui

import uk.co.valroro.feature.paywall.ui.PaywallNavigation

internal class PaywallResultHandler(val viewModel: SettingsViewModel) : (PaywallNavigation.Result) -> Unit {
    override fun invoke(result: PaywallNavigation.Result) {
        if (result is PaywallNavigation.Result.Success) {
            viewModel.loadConfiguration()
        }
    }
}
