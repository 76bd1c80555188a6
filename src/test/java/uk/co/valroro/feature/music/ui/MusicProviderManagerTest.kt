/*
 * Calls MusicProviderManager.playAlbum four times on one activity, one call for each outcome. With
 * no choice yet, it shows MusicServiceChooserFragment, and clicking the streaming option starts a
 * view of the album's link. The next call skips the chooser and starts the same link. Once
 * activity resolution is enforced and only the store page resolves, it opens the store page. With
 * nothing resolving, only a toast appears. The same manager and activity are reused so the first
 * call's choice drives the later ones.
 */
package uk.co.valroro.feature.music.ui

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import uk.co.valroro.feature.music.data.AlbumMetadata
import uk.co.valroro.feature.music.data.MusicAlbum
import uk.co.valroro.lib.resources.R

/** Music albums job: the first album asks for the streaming app and opens there; later ones open in the kept choice, or its store page when the app is missing, or only say to install it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MusicProviderManagerTest {

    @Test
    fun theChosenAppOpensTheAlbumNowAndLater() {
        // setup drives the activity to resumed, so the chooser fragment can be added and build its
        // view.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val album = MusicAlbum(id = "7", name = "Kiln", metadata = AlbumMetadata(spotifyId = "spotify:album:7"))
        val manager = MusicProviderManager(activity)

        manager.playAlbum(album, activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        // single() also checks that the chooser is the only fragment present.
        val chooser = activity.supportFragmentManager.fragments.single() as MusicServiceChooserFragment
        chooser.requireView().findViewById<android.view.View>(R.id.music_service_spotify).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The started intent's data is the album's spotifyId exactly as given.
        assertEquals("spotify:album:7", shadowOf(activity).nextStartedActivity.data.toString())

        manager.playAlbum(album, activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        // No chooser is added on the second call: the earlier choice is reused and the link starts
        // directly.
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
        assertEquals("spotify:album:7", shadowOf(activity).nextStartedActivity.data.toString())

        // no app opens Spotify links: the store page opens instead
        shadowOf(activity.application).checkActivities(true)
        shadowOf(activity.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=com.spotify.music")),
            android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "store"; name = "Store" } },
        )
        manager.playAlbum(album, activity.supportFragmentManager)
        assertEquals("market://details?id=com.spotify.music", shadowOf(activity).nextStartedActivity.data.toString())

        // nor any store: only the install message shows
        shadowOf(activity.packageManager).removeResolveInfosForIntent(
            Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=com.spotify.music")), "store",
        )
        // With the store resolver removed, neither intent resolves, and the toast text is the only
        // outcome checked.
        manager.playAlbum(album, activity.supportFragmentManager)
        assertEquals("You must first install Spotify", ShadowToast.getTextOfLatestToast())
    }
}
