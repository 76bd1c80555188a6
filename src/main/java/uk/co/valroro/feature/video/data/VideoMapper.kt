package uk.co.valroro.feature.video.data

import javax.inject.Inject
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.video.domain.Video

class VideoMapper @Inject constructor(private val imageMapper: ImageMapper) {

    /** Null when the id or the thumbnail is missing. */
    fun toVideo(dto: VideoDto): Video? {
        val id = dto.id ?: return null
        val thumbnail = dto.thumbnail ?: return null
        return Video(id, imageMapper.map(thumbnail))
    }
}
