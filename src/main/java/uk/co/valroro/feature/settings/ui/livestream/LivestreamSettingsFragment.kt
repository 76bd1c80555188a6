/*
 * Livestream settings screen. It inflates the preference XML, attaches the custom audio-mode
 * summary, and once the view exists queues work against its toolbar. The abstract class is made
 * concrete by the Hilt-annotated EntryPoint subclass.
 */
package uk.co.valroro.feature.settings.ui.livestream

import android.os.Bundle
import android.view.View

import androidx.core.view.ViewCompat
import androidx.appcompat.widget.Toolbar
import androidx.preference.DropDownPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import dagger.hilt.android.AndroidEntryPoint

import java.lang.ref.WeakReference

import toolbar.BadgeDrawablesFieldLookup

import uk.co.valroro.feature.settings.R

internal abstract class LivestreamSettingsFragment : PreferenceFragmentCompat() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // post defers the lookup to the view's message queue, so it runs after the current pass.
        // The WeakReference stops the queued task from keeping the toolbar alive.
        ViewCompat.requireViewById<Toolbar>(requireView(), R.id.toolbar).run {
            post(BadgeDrawablesFieldLookup(WeakReference(this), 0))
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.livestream_preferences)

        // The nullable cast and ?.let skip attaching the provider when the key is missing from the
        // XML.
        val audioModePreference =
            findPreference<Preference>(getString(uk.co.valroro.lib.resources.R.string.livestream_audio_mode_key)) as DropDownPreference?
        audioModePreference?.let { preference ->
            // Setting the provider refreshes the shown summary.
            preference.summaryProvider = AudioModeSummaryProvider
        }
    }

    @AndroidEntryPoint
    class EntryPoint : Hilt_LivestreamSettingsFragment_EntryPoint()
}
