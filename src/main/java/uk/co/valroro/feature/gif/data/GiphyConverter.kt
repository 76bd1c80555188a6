/*
 * Converts a Giphy search response into domain GIF results, discarding entries that lack an id or
 * url.
 */
package uk.co.valroro.feature.gif.data

import javax.inject.Inject

public class GiphyConverter @Inject public constructor() {
     private fun convertImage(dto: GiphyImageDto?): GiphyImage? {
          return dto?.let {
               // Missing width, height or size become 0, while the URLs stay nullable.
               return GiphyImage(dto.url, dto.width ?: 0, dto.height ?: 0, dto.size ?: 0, dto.webp, dto.mp4)
          }
     }

     private fun convertResult(dto: GifResultDto): GifResult? {
          // GifResult requires both fields, and convertResults drops the resulting nulls from its
          // list.
          return if (dto.id == null || dto.url == null) null else GifResult(dto.id!!, dto.url!!, convertUrlSet(dto.images))
     }

     private fun convertUrlSet(dto: GiphyUrlSetDto?): GiphyUrlSet? {
          return dto?.let {
               return GiphyUrlSet(convertImage(dto.still), convertImage(dto.original), convertImage(dto.fixed))
          }
     }

     public fun convertResults(dto: GiphySearchResultDto): List<GifResult> {
          return dto.results.mapNotNull { convertResult(it) }
     }
}
