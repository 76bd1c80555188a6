/*
 * Runs GiphyViewModel against a stub backend that answers Giphy-style search calls. The test seeds
 * 25 cat gifs and one dog gif, searches for "cat", and expects the first 24 results. loadNextPage
 * must then add the 25th gif for the same query. awaitReady polls on the main thread until results
 * reach the Ready state with the expected size, then returns the ids in order.
 */
package uk.co.valroro.feature.gif.ui

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import uk.co.valroro.awaitMain
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.feature.gif.GiphyKeyModule
import uk.co.valroro.feature.gif.data.GiphyConverter
import uk.co.valroro.feature.gif.data.GiphyRepository
import uk.co.valroro.stubs.backend.Backend

/** GIF job: searching Giphy lists the matching gifs, the next page follows the same query, and a picked gif shows its original rendition. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiphyViewModelTest {

    private val backend = Backend.start("{}")

    @After
    fun tearDown() = backend.close()

    @Test
    fun searchPagesThroughTheMatchingGifs() {
        // 25 matches are one more than the first page holds, so the last one has to come from the
        // next page; the dog gif must not match.
        val cats = (1..25).map { backend.addGif("Cat $it") }
        backend.addGif("Dog")
        val retrofit = Retrofit.Builder().baseUrl(backend.url() + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        // The key provider is built from the app context the way the app's module provides it.
        val keys = GiphyKeyModule.provideGiphyKeyProvider(ApplicationProvider.getApplicationContext())
        val viewModel = GiphyViewModel(GiphyRepository(retrofit, keys, GiphyConverter()))

        viewModel.search("cat")
        assertEquals(cats.take(24), awaitReady(viewModel, 24))

        viewModel.loadNextPage()
        val gifs = awaitReady(viewModel, 25)
        assertEquals(cats, gifs)
        // The display url of the first gif is the original webp rendition served by the backend.
        assertEquals("${backend.url()}/media/${cats[0]}/original.webp", viewModel.results.value!!.items[0].getDisplayUrl())
    }

    private fun awaitReady(viewModel: GiphyViewModel, size: Int): List<String> {
        // Polling ends only in the Ready state with exactly the expected count, so an earlier or
        // partial list never passes.
        awaitMain { viewModel.results.value.let { it is EndlessList.Ready && it.items.size == size } }
        return viewModel.results.value!!.items.map { it.id }
    }
}
