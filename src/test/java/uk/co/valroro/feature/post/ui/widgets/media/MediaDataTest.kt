/*
 * Checks MediaData.aspectRatio. In single mode, a 1920×1080 image keeps 16:9, a 1000×2000 image,
 * being taller than 4:5, is capped to 4:5, and a missing height gives null. Without single mode,
 * even a tall image reports 4:3.
 */
package uk.co.valroro.feature.post.ui.widgets.media

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import uk.co.valroro.feature.image.domain.Ratio
import uk.co.valroro.feature.post.domain.PostMediaType

class MediaDataTest {

    @Test
    fun singleModeKeepsMediaWiderThanFourByFiveAndCapsTallerMedia() {
        val wide = MediaData("u", false, PostMediaType.IMAGE, height = 1080, width = 1920, singleMode = true)
        assertEquals(Ratio(16, 9), wide.aspectRatio)
        val tall = wide.copy(height = 2000, width = 1000)
        assertEquals(Ratio(4, 5), tall.aspectRatio)
        assertNull(wide.copy(height = null).aspectRatio)
    }

    @Test
    fun listModeIsAlwaysFourByThree() {
        val media = MediaData("u", false, PostMediaType.IMAGE, height = 2000, width = 1000)
        assertEquals(Ratio(4, 3), media.aspectRatio)
    }
}
