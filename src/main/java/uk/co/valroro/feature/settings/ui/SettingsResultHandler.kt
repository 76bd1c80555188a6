/*
 * Applies results published for the settings screen to the fragment's preferences, with the kind
 * of result fixed at construction. Selector 0 binds a loaded view state or, on failure, hides the
 * account and subscription preferences. Selector 1 fills the subscription entries, 2 and 3 are the
 * name and e-mail dialog callbacks, and any other value binds a loaded Account. Every selector
 * except 2 and 3 expects a Kotlin Result, so another type fails the cast.
 */
package uk.co.valroro.feature.settings.ui

import uk.co.valroro.feature.account.domain.Account

// `which` selects the result this handler reacts to: view state, subscription state, dialog result or account
internal class SettingsResultHandler(
    private val fragment: SettingsFragment,
    private val which: Int
) : (Any?) -> Unit {
    /**
     * Because the result is untyped, each branch casts it, and a selector paired with the wrong
     * value throws ClassCastException.
     */
    override fun invoke(result: Any?) {
        when (which) {
            // fold runs only one branch: onSuccess with the contained value or onFailure with its
            // exception.
            0 -> (result as Result<*>).fold(
                onSuccess = { item ->
                    fragment.bindViewState(item as SettingsViewModel.ViewState)
                },
                onFailure = { error ->
                    fragment.subscriptionCategory?.isVisible = false
                    fragment.notificationPreference?.isVisible = false
                    fragment.feedbackPreference?.isVisible = false
                    fragment.supportPreference?.isVisible = false
                    with (fragment.deleteAccountPreference) {
                        this?.isVisible = false
                        // The listener is cleared along with visibility, so the preference drops
                        // any AccountPreferenceClickListener and the Account it captured.
                        this?.onPreferenceClickListener = null
                    }
                    with(fragment.logoutPreference) {
                        this?.isVisible = false
                        // Same hide-and-detach step as above, applied to the logout preference.
                        this?.onPreferenceClickListener = null
                    }
                    with (fragment.subscriptionPreference) {
                        this?.isVisible = false
                        // The subscription preference loses its listener here too. Only a later
                        // successful account result attaches a new one.
                        this?.onPreferenceClickListener = null
                    }
                    fragment.snackbars.showError(error)
                }
            )
            // On success, fresh listeners are created each time: the terms preference gets
            // SettingsClickListener index 1, which opens the paywall, and the privacy preference
            // gets index 2, which restores purchases.
            1 -> (result as Result<*>).fold(
                onSuccess = { item ->
                    item as SettingsViewModel.SubscriptionState
                    fragment.subscriptionCategory?.isVisible = item.isVisible
                    fragment.termsPreference?.title = item.title
                    fragment.termsPreference?.summary = item.summary
                    fragment.termsPreference?.onPreferenceClickListener = SettingsClickListener(fragment, 1)
                    fragment.privacyPreference?.onPreferenceClickListener = SettingsClickListener(fragment, 2)
                },
                onFailure = { error ->
                    fragment.subscriptionCategory?.isVisible = false
                    fragment.snackbars.showError(error)
                }
            )
            // The dialog callbacks ignore their result value.
            2, 3 -> {
                // Asking the view model to observe account state again is how a changed name or
                // e-mail gets reloaded.
                fragment.viewModel.observeAccountState()
            }
            else -> (result as Result<*>).fold(
                onSuccess = { item ->
                    item as Account
                    fragment.deleteAccountPreference?.summary = item.displayName
                    fragment.deleteAccountPreference?.onPreferenceClickListener = AccountPreferenceClickListener(fragment, item, 0)
                    fragment.logoutPreference?.summary = item.email
                    fragment.logoutPreference?.onPreferenceClickListener = AccountPreferenceClickListener(fragment, item, 1)
                    fragment.subscriptionPreference?.onPreferenceClickListener = AccountPreferenceClickListener(fragment, item, 2)
                    fragment.restorePurchasesPreference?.isVisible = !item.isBanned
                },
                onFailure = { error ->
                    fragment.snackbars.showError(error)
                }
            )
        }
    }
}
