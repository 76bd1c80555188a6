/*
 * Checks findVersionForWidth on images with square versions: it takes the first version after the
 * smallest whose size reaches the requested width, otherwise the largest.
 */
package uk.co.valroro.feature.image.ui

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.image.domain.ImageVersion
import uk.co.valroro.feature.image.ui.ImageExt.findVersionForWidth

/**
 * Uses a plain Application instead of the app's own, so only a context is provided.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImageExtTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Every version is square and named "h" plus its size, for example "h400" with width and
     * height 400.
     */
    private fun image(vararg heights: Int) = Image(
        id = "1",
        ascendingVersions = heights.map { ImageVersion(name = "h$it", baseUrl = "https://img.example/$it.jpg", width = it, height = it) },
    )

    @Test
    fun theFirstLargerVersionPastTheSmallestReachesTheSizeElseTheLargest() {
        // Width 360: h400 is the first version past h200 that reaches it.
        assertEquals("h400", image(200, 400, 800).findVersionForWidth(context, 360f)?.name)
        // Width 1000 is beyond every version, so the largest, h800, is returned.
        assertEquals("h800", image(200, 400, 800).findVersionForWidth(context, 1000f)?.name)
        // the smallest version is only returned when it is the only one
        assertEquals("h400", image(200, 400).findVersionForWidth(context, 100f)?.name)
        // A single version is returned even though it is the smallest.
        assertEquals("h200", image(200).findVersionForWidth(context, 100f)?.name)
    }
}
