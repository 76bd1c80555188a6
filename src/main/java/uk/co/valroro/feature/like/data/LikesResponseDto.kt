package uk.co.valroro.feature.like.data

import com.google.gson.annotations.SerializedName

/** The liked items among those asked for; ids come as text. */
class LikesResponseDto(
    @SerializedName("likeables") val likeables: List<Likeable> = emptyList(),
) {
    class Likeable(
        @SerializedName("id") val id: String,
    )
}
