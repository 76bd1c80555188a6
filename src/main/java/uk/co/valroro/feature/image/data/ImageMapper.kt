package uk.co.valroro.feature.image.data

import javax.inject.Inject
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.image.domain.ImageVersion

/**
 * Maps an image payload to the domain Image. Each named version becomes an ImageVersion; a payload
 * with only a url becomes one "original" version of that url. The id falls back to the url.
 */
class ImageMapper @Inject constructor() {

    fun map(dto: ImageDto): Image {
        val versions = dto.versions.orEmpty()
            .mapNotNull { (name, version) -> version.url?.let { toVersion(name, it, version) } }
            .associateBy { it.name }
            .ifEmpty {
                dto.url?.let { mapOf(ORIGINAL to ImageVersion(name = ORIGINAL, baseUrl = it)) }.orEmpty()
            }
        return Image.create(id = dto.id ?: dto.url.orEmpty(), versions = versions)
    }

    fun toImage(dto: ImageDto): Image = map(dto)

    fun mapImage(dto: ImageDto): Image = map(dto)

    private fun toVersion(name: String, url: String, dto: ImageDto.Version) = ImageVersion(
        name = name,
        baseUrl = url,
        thumbnailUrl = dto.thumbnailUrl,
        extension = dto.extension,
        mimeType = dto.mimeType,
        width = dto.width ?: 0,
        height = dto.height ?: 0,
    )

    private companion object {
        const val ORIGINAL = "original"
    }
}
