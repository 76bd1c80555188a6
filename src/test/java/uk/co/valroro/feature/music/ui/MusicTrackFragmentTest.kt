/*
 * Opens MusicTrackFragment from a music deep link to an album added to the backend with two
 * tracks. It checks that the track names and album title appear, and that tapping the second track
 * starts FolderPlaybackActivity with the album and track ids. It also checks that the listen
 * button adds a MusicServiceChooserFragment as a child. A NavHostController with a no-op navigator
 * turns the deep link into the arguments the fragment reads. The Screen subclass swaps the
 * fragment's view-model factory, so the view model uses a repository built on the registered
 * member's Retrofit. awaitMain waits for the asynchronous loads to reach the views.
 */
package uk.co.valroro.feature.music.ui

import android.app.Application
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavHostController
import androidx.navigation.NoOpNavigator
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Single
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.valroro.R
import uk.co.valroro.awaitMain
import uk.co.valroro.feature.folder.ui.player.FolderPlaybackActivity
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.music.data.MusicConverters
import uk.co.valroro.feature.music.data.MusicRepository
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.lib.network.NetworkModule
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn
import uk.co.valroro.feature.folder.ui.player.FolderPlayerNavigation as FolderPlayer

/** Music albums job: a music link opens the album with its tracks; a track opens in the folder player and the listen button asks for the streaming app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MusicTrackFragmentTest {

    /**
     * Created per test instance and closed in tearDown.
     */
    private val backend = Backend.start("{}")

    @After
    fun tearDown() = backend.close()

    @Test
    fun aMusicLinkOpensTheAlbumAndItsTracks() {
        val accounts = SignedIn(backend)
        accounts.register("ann@example.com")
        // The CHILD_ID check below expects the track ids to follow the album's: tapping position
        // 1, "Glaze", gives the album id plus 2, so album "5" would give "7".
        val album = backend.addMusicAlbum("Kiln", "spotify:album:7", "Fire", "Glaze")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // An AppCompat theme is needed before the fragment inflates its Toolbar and other
        // AppCompat views.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val navigation = NavHostController(activity).apply {
            // One NoOpNavigator is registered under its own name and as "fragment", so the graph's
            // fragment destinations can be navigated to without a real fragment navigator.
            NoOpNavigator().let { navigatorProvider.addNavigator(it); navigatorProvider.addNavigator("fragment", it) }
            setGraph(R.navigation.nav_graph_bottom_menu)
            // Navigating to the deep link fills the back-stack entry's arguments, including the
            // album id, which are handed to the fragment below.
            navigate(Uri.parse("deeplink://music/$album"))
        }
        val retrofit = accounts.retrofit("ann@example.com")
        val repository = MusicRepository(Provider { retrofit }, NetworkModule.provideBaseGsonBuilder(), MusicConverters(ImageMapper()), GetPaywall { Single.just(Paywall()) })
        // The handle from createSavedStateHandle carries the fragment's arguments into the view
        // model.
        val screen = Screen { MusicTrackActivityViewModel(it, repository) }.apply {
            arguments = navigation.currentBackStackEntry!!.arguments
            // Set before the fragment is added, because a track click goes through this
            // navigation.
            folderPlayerNavigation = FolderPlayerNavigationImpl(FolderPlayer())
        }
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()

        val tracks = screen.requireView().findViewById<RecyclerView>(R.id.content)
        awaitMain { (tracks.adapter as MusicTrackAdapter2).displayedList.items.map { it.name } == listOf("Fire", "Glaze") }
        awaitMain { screen.requireView().findViewById<Toolbar>(R.id.toolbar).title == "Kiln" }
        // The list is measured and laid out by hand at 480 by 800, so rows are bound and
        // findViewHolderForAdapterPosition returns a holder.
        tracks.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        tracks.layout(0, 0, 480, 800)
        tracks.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val player = shadowOf(activity).nextStartedActivity
        assertEquals(FolderPlaybackActivity::class.java.name, player.component!!.className)
        assertEquals(album, player.getStringExtra("PARENT_ID"))
        assertEquals((album.toInt() + 2).toString(), player.getStringExtra("CHILD_ID"))

        val listen = screen.requireView().findViewById<View>(R.id.music_album_listen)
        assertEquals(View.VISIBLE, listen.visibility)
        listen.performClick()
        // The chooser is added to the child fragment manager asynchronously, so the test waits for
        // it.
        awaitMain { screen.childFragmentManager.fragments.isNotEmpty() }
        assertTrue(screen.childFragmentManager.fragments.single() is MusicServiceChooserFragment)
    }

    /**
     * Overrides the default factory, so the fragment's view model comes from create, which
     * receives a SavedStateHandle built from the fragment's arguments.
     */
    class Screen(private val create: (SavedStateHandle) -> MusicTrackActivityViewModel) : MusicTrackFragment() {
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = viewModelFactory { initializer { create(createSavedStateHandle()) } }
    }
}
