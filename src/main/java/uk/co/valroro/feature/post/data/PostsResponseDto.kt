package uk.co.valroro.feature.post.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.lib.pagination.data.MetaDto

/** A page of posts; callers read the list as posts or as data. */
data class PostsResponseDto(
    @SerializedName("posts") val posts: List<PostDto>? = null,
    @SerializedName("meta") val meta: MetaDto? = null,
) {
    val data: List<PostDto>?
        get() = posts
}
