/*
 * A dialog where the user picks Spotify or another service; the pick goes to the callback set by
 * the caller. Each choice closes the dialog. It also writes the provider's service name to the
 * default shared preferences, which is a different store from the one MusicProviderManager reads.
 * Picking OTHER also adds MusicServiceInfoFragment to the activity.
 */
package uk.co.valroro.feature.music.ui

import android.os.Bundle
import android.view.View
import androidx.preference.PreferenceManager
import uk.co.valroro.lib.resources.R
import uk.co.valroro.feature.music.data.MusicProvider

class MusicServiceChooserFragment : DiscipleDialogFragment<MusicProvider>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_music_service_chooser
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.music_service_spotify)?.setOnClickListener { chooseSpotify() }
        view.findViewById<View>(R.id.music_service_other)?.setOnClickListener { chooseOther() }
    }

    private fun chooseSpotify() {
        // With no callback set, a tap does nothing: the dialog stays open and nothing is saved.
        getCallback()?.let {
            dismiss()

            // Here the callback runs before the name is saved, while chooseOther saves first and
            // then notifies.
            MusicProvider.SPOTIFY.also { notifyCallback(it) }.also {
                savePreferredService(it)
            }
        }
    }

    private fun chooseOther() {
        getCallback()?.let {
            dismiss()

            MusicProvider.OTHER.also {
                savePreferredService(it)

                notifyCallback(it)

                // The info dialog is added through the activity's fragment manager under
                // INFO_FRAGMENT_TAG, not through this dismissed dialog.
                MusicServiceInfoFragment().also { fragment ->
                    requireActivity().supportFragmentManager
                        .beginTransaction()
                        .add(fragment, INFO_FRAGMENT_TAG)
                        .commit()
                }
            }
        }
    }

    private fun savePreferredService(musicProvider: MusicProvider) {
        // Nothing is saved when the fragment is no longer attached to an activity.
        activity?.let { context ->
            PreferenceManager.getDefaultSharedPreferences(context).also { prefs ->
                prefs.edit().also { editor ->
                    editor.putString(PREF_STREAMING_SERVICE_KEY, musicProvider.serviceName)
                }.apply()
            }
        }
    }

    companion object {
        private const val PREF_STREAMING_SERVICE_KEY = "pref_streaming_service"

        private const val INFO_FRAGMENT_TAG = "music_service_info_fragment"

        @JvmStatic
        fun createInstance(): MusicServiceChooserFragment {
            return MusicServiceChooserFragment()
        }
    }
}
