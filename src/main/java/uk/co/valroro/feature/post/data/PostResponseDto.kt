package uk.co.valroro.feature.post.data

import com.google.gson.annotations.SerializedName

/** The body of GET posts/{id}. */
data class PostResponseDto(
    @SerializedName("post") val post: PostDto,
)
