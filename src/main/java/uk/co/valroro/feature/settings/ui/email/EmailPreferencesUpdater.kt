package uk.co.valroro.feature.settings.ui.email

internal class EmailPreferencesUpdater(
    private val fragment: EmailsSettingsFragment,
    private val mode: Int,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        // Mode 0 passes the value to both preferences; mode 1 only to digest; other modes only to
        // emails.
        when (mode) {
            0 -> {
                fragment.emailsPreference.B(enabled)
                fragment.digestEmailPreference.B(enabled)
            }
            1 -> {
                fragment.digestEmailPreference.I(enabled)
            }
            else -> {
                fragment.emailsPreference.I(enabled)
            }
        }
    }
}
