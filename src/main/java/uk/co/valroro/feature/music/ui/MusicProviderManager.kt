/*
 * Opens an album in a streaming app that the user picks. playAlbum first works out a provider. A
 * stored preference is used directly; otherwise a chooser dialog is shown, and its pick is saved
 * before going on. The album's streaming id for that provider is then launched as a view intent.
 * If no app can handle it, a toast and the provider's market link are the fallback. The preference
 * is kept as the enum ordinal under PREFERRED_KEY in a private SharedPreferences file.
 */
package uk.co.valroro.feature.music.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import uk.co.valroro.feature.music.data.MusicAlbum
import uk.co.valroro.feature.music.data.MusicProvider

class MusicProviderManager(private val activity: FragmentActivity) {

    fun playAlbum(musicAlbum: MusicAlbum, fragmentManager: FragmentManager) {
        selectProvider(fragmentManager) { provider ->
            openAlbumWithProvider(fragmentManager, musicAlbum, provider)
        }
    }

    // A stored OTHER choice counts as no choice, so the chooser is shown again
    private fun selectProvider(
        fragmentManager: FragmentManager,
        afterChoice: (MusicProvider) -> Unit
    ) {
        (getPreferredProvider()?.takeIf { it != MusicProvider.OTHER } ?: run {
            // The return leaves selectProvider at once, so afterChoice runs later and only when
            // the dialog's callback fires.
            showProviderChooser(fragmentManager) { provider ->
                onProviderSelected(afterChoice, provider)
            }
            return
        }).let { afterChoice(it) }
    }

    /**
     * The stored int is an enum ordinal written by savePreferredProvider, and -1, the default when
     * nothing is saved, maps to null.
     */
    private fun getPreferredProvider(): MusicProvider? {
        getPreferences().let {
            val number = it.getInt(PREFERRED_KEY, -1)
            return if (number == -1) null else MusicProvider.entries[number]
        }
    }

    private fun getPreferences(): SharedPreferences {
        return activity.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
    }

    private fun showProviderChooser(
        fragmentManager: FragmentManager,
        selectFunction: (MusicProvider) -> Unit
    ) {
        MusicServiceChooserFragment.createInstance()
            .also { fragment -> fragment.setCallback(selectFunction) }
            .show(fragmentManager, null)
    }

    private fun onProviderSelected(afterChoice: (MusicProvider) -> Unit, musicProvider: MusicProvider) {
        // Saving before going on means the next playAlbum skips the chooser, unless OTHER was
        // picked.
        savePreferredProvider(musicProvider)
        afterChoice(musicProvider)
    }

    private fun savePreferredProvider(musicProvider: MusicProvider) {
        getPreferences().edit().also { editor ->
            editor.putInt(PREFERRED_KEY, musicProvider.ordinal)
        }.apply()
    }

    private fun openAlbumWithProvider(
        fragmentManager: FragmentManager,
        album: MusicAlbum,
        provider: MusicProvider?
    ) {
        // A null provider stores OTHER, so the next call shows the chooser again; this time it
        // shows the info dialog and opens nothing.
        @Suppress("NAME_SHADOWING")
        (provider ?: run {
            savePreferredProvider(MusicProvider.OTHER)
            MusicServiceInfoFragment.createInstance().show(fragmentManager, null)
            return
        }).let { provider -> normalizeProvider(provider) }.let { provider ->
            openAlbumInProvider(provider, album)
        }
    }

    private fun normalizeProvider(provider: MusicProvider) = when (provider) {
        MusicProvider.OTHER -> MusicProvider.OTHER
        MusicProvider.SPOTIFY -> MusicProvider.SPOTIFY
        MusicProvider.APPLE_MUSIC -> MusicProvider.APPLE_MUSIC
    }

    private fun openAlbumInProvider(
        provider: MusicProvider,
        album: MusicAlbum
    ) {
        // If the album has no streaming id for this provider, nothing is launched and no message
        // is shown.
        album.getStreamingId(provider)?.let { streamingId ->
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(streamingId)))
            } catch (e: ActivityNotFoundException) {
                // For example, if no installed app handles the id's URI, the user sees this toast,
                // and then the provider's market URL opens if the provider has one.
                Toast.makeText(activity, "You must first install ${provider.serviceName}", Toast.LENGTH_LONG).show()
                provider.marketUrl?.let { Uri.parse(it) }?.let { marketUri ->
                    try {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, marketUri))
                    } catch (ignored: ActivityNotFoundException) {
                        // No app handles the market URL either, so only the toast shows.
                    }
                }
            }
        }
    }

    companion object {
        private const val PREFS_FILE = "fq.t"
        const val PREFERRED_KEY = "PREFERRED"
    }
}
