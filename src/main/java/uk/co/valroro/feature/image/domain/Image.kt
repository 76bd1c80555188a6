/*
 * Models an image as a set of named versions and picks one to show by size, height or key name.
 * create copies the versions into a list sorted by ascending height. The lookups search the
 * versions map directly and fall back to findLargestVersion when no version fits. fromUrl and
 * createOriginal each build one "original" version and pass it through create.
 */
package uk.co.valroro.feature.image.domain

import androidx.compose.runtime.Immutable
import java.util.Collections
import java.util.TreeMap
import java.util.UUID
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

/**
 * ascendingVersions is sorted only when built through create; the constructor keeps the list as
 * given.
 */
@Immutable
data class Image(
    override val id: String,
    val versions: Map<String, ImageVersion> = emptyMap(),
    val ascendingVersions: List<ImageVersion> = emptyList(),
) : WithEntityId {

    /**
     * Returns the first version, in the map's iteration order, that meets both bounds. If none
     * does, it returns the largest by width plus height, and it returns null for an empty map.
     */
    fun findVersionAtLeast(width: Float, height: Float): ImageVersion? {
        val candidates = versions.values
        if (candidates.isEmpty()) return null
        return candidates.firstOrNull { it.width >= width && it.height >= height }
            ?: findLargestVersion(candidates)
    }

    /**
     * Only versions whose key contains "height", in any case, are candidates; if there are none,
     * the largest version overall is returned.
     */
    fun findTallestVersion(): ImageVersion? =
        versions.filterKeys { it.contains("height", ignoreCase = true) }
            .values.maxByOrNull { it.height }
            ?: findLargestVersion(versions.values)

    fun getGroupSmall(): ImageVersion? = versions["group_small"]

    class ImageVersionHeightComparator : Comparator<ImageVersion> {
        override fun compare(lhs: ImageVersion, rhs: ImageVersion): Int =
            compareHeights(lhs, rhs)

        /**
         * Orders by height alone, so versions of equal height compare as 0 whatever their widths.
         */
        private fun compareHeights(lhs: ImageVersion, rhs: ImageVersion): Int = when {
            lhs.height < rhs.height -> -1
            lhs.height == rhs.height -> 0
            else -> 1
        }
    }

    // Picks the version with the greatest width plus height; on a tie the later one wins.
    private fun findLargestVersion(versions: Collection<ImageVersion>): ImageVersion? {
        // Keys are width plus height, so of 100x50 (150) and 80x90 (170), 80x90 sorts last and is
        // returned.
        val bySize = TreeMap(versions.associateBy { it.height + it.width })
        return bySize.keys.lastOrNull()?.let { bySize[it] }
    }

    companion object {
        @JvmStatic
        fun create(id: String, versions: Map<String, ImageVersion> = emptyMap()): Image {
            val byAscendingHeight = ArrayList(versions.values)
            // Collections.sort is stable, so versions of equal height keep the order of the map's
            // values.
            Collections.sort(byAscendingHeight, ImageVersionHeightComparator())
            return Image(id, versions, byAscendingHeight)
        }

        /** An image of one "original" version at url, identified by that url (badge icons). */
        @JvmStatic
        fun fromUrl(url: String): Image {
            val imageVersion = ImageVersion(name = "original", baseUrl = url)
            return create(id = url, versions = mapOf(imageVersion.name to imageVersion))
        }

        fun createOriginal(baseUrl: String): Image {
            val imageVersion = ImageVersion(
                name = "original",
                baseUrl = baseUrl,
                extension = "jpeg",
                mimeType = "image/jpeg",
                width = 800,
                height = 200
            )
            // The id is a fresh random UUID, so two calls with the same baseUrl give images that
            // are not equal.
            return create(
                id = UUID.randomUUID().toString(),
                versions = mapOf(imageVersion.name to imageVersion)
            )
        }
    }
}
