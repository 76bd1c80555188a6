package uk.co.valroro.feature.settings.ui

import uk.co.valroro.feature.configuration.domain.BundledConfiguration
import uk.co.valroro.feature.configuration.domain.Configuration

/**
 * The view model's subscriber for the account (0 error, 1 account) and the configuration (2 error,
 * 3 configuration). The configuration pair becomes the screen's ViewState; each step then goes to
 * the SettingsViewModelHandler step of the same number.
 */
internal class SettingsViewModelCallback(
    private val model: SettingsViewModel,
    private val which: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val argument = when (which) {
            3 -> {
                val (configuration, bundled) = value as Pair<*, *>
                configuration as Configuration
                bundled as BundledConfiguration
                model.bundledConfiguration = bundled
                toViewState(configuration, bundled)
            }
            else -> value
        }
        SettingsViewModelHandler(model, which).invoke(argument)
    }

    private fun toViewState(configuration: Configuration, bundled: BundledConfiguration) =
        SettingsViewModel.ViewState(
            allowUserDataChange = configuration.isUsernameEditable,
            supportsSubscription = !bundled.isSubscriptionHidden(),
            supportsEmailNotification = configuration.notificationsEnabled,
            supportsTermsAndConditions = configuration.termsAndConditions != null,
            supportsPrivacyPolicy = configuration.privacyPolicy != null
        )
}
