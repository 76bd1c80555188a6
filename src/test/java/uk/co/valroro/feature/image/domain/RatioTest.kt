package uk.co.valroro.feature.image.domain

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RatioTest {

    @Test
    fun pixelSizesReduceAndCompareByAspect() {
        assertEquals(Ratio(16, 9), Ratio.reduced(1920, 1080))
        // a zero size (no dimensions known) is square
        assertEquals(Ratio(1, 1), Ratio.reduced(0, 0))
        // wider is greater: 16:9 against 4:3, and the 4:5 portrait limit against a square
        assertTrue(Ratio(16, 9).compareAspect(Ratio(4, 3)) > 0)
        assertTrue(Ratio(4, 5).compareAspect(Ratio.reduced(600, 600)) < 0)
    }
}
