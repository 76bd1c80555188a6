/*
 * Builds the sticker view model against an in-process backend and checks the state it publishes. A
 * signed-in account's Retrofit instance feeds a StickersRepository, and the view model is created
 * with a pack index already saved. The main looper is then drained before the state is read. Each
 * test instance starts its own backend, and tearDown closes it after every test.
 */
package uk.co.valroro.feature.comment.ui.sticker

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.sticker.data.StickersConverter
import uk.co.valroro.feature.sticker.domain.StickersRepository
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/** Stickers job: the sticker picker lists the community's packs with their stickers, on the pack chosen before; a pack without stickers is left out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StickersViewModelTest {

    /**
     * The backend is seeded with an empty JSON object, so only the packs and accounts added in the
     * test exist.
     */
    private val backend = Backend.start("{}")

    @After
    fun tearDown() = backend.close()

    @Test
    fun thePacksAreListedOnTheChosenPack() {
        val accounts = SignedIn(backend)
        accounts.register("ann@example.com")
        backend.addStickerPack("Pots", "pot-1", "pot-2")
        // This middle pack has no stickers, so two of the three added titles are expected back,
        // still in the order they were added.
        backend.addStickerPack("Empty")
        backend.addStickerPack("Kilns", "kiln-1")
        val retrofit = accounts.retrofit("ann@example.com")

        // The view model reads the chosen pack from the "selectedPack" key. The Provider returns
        // the same Retrofit instance every time the repository asks for one.
        val viewModel = StickersViewModel(SavedStateHandle(mapOf("selectedPack" to 1)), StickersRepository(Provider { retrofit }, StickersConverter(ImageMapper())))
        // idle() runs every task queued on the main looper. Without it the state could still be
        // null, and the !! below would throw.
        shadowOf(Looper.getMainLooper()).idle()

        // The state holds a Result. getOrThrow rethrows a load failure, so the test fails with the
        // real cause.
        val state = viewModel.state.value!!.getOrThrow()
        assertEquals(1, state.selectedPack)
        assertEquals(listOf("Pots", "Kilns"), state.packs.map { it.title })
        assertEquals(listOf("pot-1", "pot-2"), state.packs[0].stickers.map { it.id })
        // Once the load has finished, loading must have gone back to false.
        assertEquals(false, viewModel.loading.value)
    }
}
