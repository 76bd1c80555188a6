package uk.co.valroro.feature.mention.data

import javax.inject.Inject
import uk.co.valroro.feature.mention.domain.MentionIndices

class MentionIndicesMapper @Inject constructor() {

    /** Null when the user id, the username or either index is missing. */
    fun toMentionIndices(dto: MentionIndicesDto): MentionIndices? {
        val userId = dto.userId ?: return null
        val username = dto.username ?: return null
        val start = dto.indices?.getOrNull(0) ?: return null
        val end = dto.indices.getOrNull(1) ?: return null
        return MentionIndices(start, end, username, userId)
    }
}
