/*
 * The links block of a post, holding where its image leads.
 */
package uk.co.valroro.feature.post.data

import com.google.gson.annotations.SerializedName

class LinksDto(
    @SerializedName("image_link") val imageLink: ImageLinkDto? = null,
)
