/*
 * Writes a boolean into the fragment's email preferences, with mode picking the target: 0 enables
 * or disables both preferences, 1 sets the digest checked state, and any other value sets the
 * emails checked state.
 */
package uk.co.valroro.feature.settings.ui.email

internal class EmailPreferencesUpdater(
    private val fragment: EmailsSettingsFragment,
    private val mode: Int,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        when (mode) {
            0 -> {
                fragment.emailsPreference.isEnabled = enabled
                fragment.digestEmailPreference.isEnabled = enabled
            }
            1 -> {
                fragment.digestEmailPreference.isChecked = enabled
            }
            else -> {
                fragment.emailsPreference.isChecked = enabled
            }
        }
    }
}
