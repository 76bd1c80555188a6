/*
 * Checks the order in which GifResult.getDisplayUrl falls back: the original's webp when there is
 * an original, then the still's webp, then the fixed image's plain url once the still has no url
 * and there is no original.
 */
package uk.co.valroro.feature.gif.data

import org.junit.Assert.assertEquals
import org.junit.Test

class GifResultTest {

    @Test
    fun displayUrlPrefersOriginalWebpThenStillThenFixed() {
        val original = GiphyImage(url = "original.gif", webp = "original.webp")
        val still = GiphyImage(url = "still.gif", webp = "still.webp")
        val fixed = GiphyImage(url = "fixed.gif", webp = "fixed.webp")

        // GiphyUrlSet takes the still, the original and the fixed image in that order.
        assertEquals("original.webp", GifResult("1", "u", GiphyUrlSet(still, original, fixed)).getDisplayUrl())
        assertEquals("still.webp", GifResult("1", "u", GiphyUrlSet(still, null, fixed)).getDisplayUrl())
        // Here the fixed image's url is chosen even though it also has a webp.
        assertEquals("fixed.gif", GifResult("1", "u", GiphyUrlSet(GiphyImage(url = null), null, fixed)).getDisplayUrl())
    }
}
