/*
 * Shows two switches from prefs_emails and keeps them in step with EmailSettingsViewModel. Each
 * switch's change listener sends both flags, the new value for the changed switch and the current
 * checked state of the other, and accepts the change at once; the view model's LiveData later set
 * the checked states from the server's answer and hide the global switch when emails are
 * unavailable. The switch fields are set in onViewCreated and must not be read before it. Hilt
 * injection goes through the nested EntryPoint subclass.
 */
package uk.co.valroro.feature.settings.ui.email

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import uk.co.valroro.lib.resources.R as AppResources

abstract class EmailsSettingsFragment : PreferenceFragmentCompat() {

    @AndroidEntryPoint
    class EntryPoint : Hilt_EmailsSettingsFragment_EntryPoint()

    internal lateinit var emailsPreference: SwitchPreference
    internal lateinit var digestEmailPreference: SwitchPreference

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // A null root key loads the whole preference hierarchy.
        setPreferencesFromResource(R.xml.prefs_emails, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast fails if the key is missing or the preference is not a switch.
        emailsPreference = findPreference<Preference>(getString(AppResources.string.emails_preference_key)) as SwitchPreference
        digestEmailPreference = findPreference<Preference>(getString(AppResources.string.digest_email_preference_key)) as SwitchPreference

        // The view model is scoped to this fragment and created on first use.
        val viewModel : EmailSettingsViewModel by viewModels()

        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        // Only a weak reference to the toolbar reaches the posted runnable.
        val toolbarReference = WeakReference(toolbar)
        // Without a toolbar nothing is posted.
        toolbar?.post(ToolbarTitleRunnable(toolbarReference))

        // Any new value other than true, including null, sends false.
        emailsPreference.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { _, newValue ->
                    viewModel.sendDigestFlags(
                        globalOptIn = newValue == true,
                        digestEmail = digestEmailPreference.isChecked
                    )
                    // Returning true keeps the new state before the server replies; setting
                    // isChecked from the observers below does not call these listeners, so no
                    // request loop starts.
                    true
                }


        digestEmailPreference.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { _, newValue ->
                    viewModel.sendDigestFlags(
                        globalOptIn = emailsPreference.isChecked,
                        digestEmail = newValue == true
                    )
                    true
                }

        viewModel.run {
            emailsAvailable.observe(viewLifecycleOwner) {
                // Only the global switch is hidden; the digest switch stays visible.
                emailsPreference.isVisible = it
            }

            digestOptIn.observe(viewLifecycleOwner) {
                digestEmailPreference.isChecked = it
            }

            emailOptIn.observe(viewLifecycleOwner) {
                emailsPreference.isChecked = it
            }
        }

    }

}
