package uk.co.valroro.feature.settings.ui.email

import androidx.preference.Preference

/**
 * The primary constructor is private, so mode is only ever 0 or 1, chosen by which secondary
 * constructor is used.
 */
internal class EmailPreferenceChangeListener private constructor(
    private val mode: Int,
    private val fragment: EmailsSettingsFragment,
    private val viewModel: EmailSettingsViewModel,
) : Preference.OnPreferenceChangeListener {

    /**
     * Mode 0: sends the current emails state together with the new value.
     */
    constructor(viewModel: EmailSettingsViewModel, fragment: EmailsSettingsFragment) : this(0, fragment, viewModel)

    /**
     * Mode 1: applies the new value to the digest preference, then sends it with the digest state.
     */
    constructor(fragment: EmailsSettingsFragment, viewModel: EmailSettingsViewModel) : this(1, fragment, viewModel)

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // Throws if newValue is null or not a Boolean.
        val status = newValue as Boolean
        when (mode) {
            0 -> {
                // The emails preference's X goes first and the new value second; mode 1 sends them
                // in the opposite order.
                viewModel.sendDigestFlags(fragment.emailsPreference.isChecked, status)
            }
            else -> {
                // The digest preference follows the new value
                fragment.digestEmailPreference.isEnabled = status
                fragment.digestEmailPreference.isChecked = status
                viewModel.sendDigestFlags(
                    status,
                    fragment.digestEmailPreference.isChecked
                )
            }
        }
        // Always returns true, whatever the mode or value.
        return true
    }
}
