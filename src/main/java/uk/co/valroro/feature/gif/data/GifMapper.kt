/*
 * Turns a GIF transfer object into a domain Image by passing its image to ImageMapper. A DTO with
 * no image yields null.
 */
package uk.co.valroro.feature.gif.data

import javax.inject.Inject
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.image.domain.Image

public class GifMapper @Inject public constructor(private val imageMapper: ImageMapper) {
     public fun toImage(dto: GifDto): Image? {
          return dto.image?.let {
               return imageMapper.mapImage(it)
          }
     }
}
