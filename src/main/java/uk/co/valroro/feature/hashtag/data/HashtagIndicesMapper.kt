/*
 * Converts a Gson hashtag match into HashtagIndices, keeping its text and its start and end
 * positions.
 */
package uk.co.valroro.feature.hashtag.data

import javax.inject.Inject
import uk.co.valroro.feature.hashtag.domain.HashtagIndices

class HashtagIndicesMapper @Inject constructor() {

    /** Null when the text or either index is missing. */
    fun toHashtagIndices(dto: HashtagIndicesDto): HashtagIndices? {
        val text = dto.text ?: return null
        // For example, indices [4, 12] give start 4 and end 12. A list with one element gives
        // null, and extra elements are ignored.
        val start = dto.indices?.getOrNull(0) ?: return null
        val end = dto.indices.getOrNull(1) ?: return null
        return HashtagIndices(start, end, text)
    }
}
