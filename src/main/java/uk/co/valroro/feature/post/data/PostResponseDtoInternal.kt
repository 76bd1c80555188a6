/*
 * Reads the "post" object of a response, keeping only its id, read as a String, through the nested
 * PostDto.
 */
package uk.co.valroro.feature.post.data

import com.google.gson.annotations.SerializedName

data class PostResponseDtoInternal(
        @SerializedName("post") val post: PostDto?
) {
    data class PostDto(
            @SerializedName("id") val id: String? = null
    )
}
