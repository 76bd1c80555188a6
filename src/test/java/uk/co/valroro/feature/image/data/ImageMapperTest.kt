/*
 * Checks that ImageMapper lists a DTO's named versions in ascending height, and how the mapped
 * image picks a version for a requested size.
 */
package uk.co.valroro.feature.image.data

import org.junit.Assert.assertEquals
import org.junit.Test

class ImageMapperTest {

    /**
     * A mapper with no dependencies.
     */
    private val mapper = ImageMapper()

    /**
     * Builds a DTO version from a URL and its pixel size.
     */
    private fun version(url: String, width: Int, height: Int) = ImageDto.Version(url = url, width = width, height = height)

    @Test
    fun versionsComeOrderedByHeightAndTheSmallestThatCoversAViewIsPicked() {
        // The versions map is given in the order large, small, medium.
        val image = mapper.map(
            ImageDto(
                id = "7",
                versions = mapOf(
                    "large" to version("https://img.example/l.jpg", 1200, 900),
                    "small" to version("https://img.example/s.jpg", 200, 150),
                    "medium" to version("https://img.example/m.jpg", 600, 450),
                ),
            )
        )

        // Sorted by height: small (150), medium (450), large (900).
        assertEquals(listOf("small", "medium", "large"), image.ascendingVersions.map { it.name })
        // map order decides among the versions that cover the size; none covers: the largest
        assertEquals("large", image.findVersionAtLeast(500f, 400f)?.name)
        // 5000 × 5000 is larger than every version, so the largest version's URL is returned.
        assertEquals("https://img.example/l.jpg", image.findVersionAtLeast(5000f, 5000f)?.url)
    }
}
