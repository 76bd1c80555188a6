package uk.co.valroro.feature.post.data

import com.google.gson.annotations.SerializedName

/** The account's bookmarks among the posts asked about. */
class PostBookmarkedDto(
    @SerializedName("bookmarks") val items: List<Item>?,
) {
    class Item(
        @SerializedName("id") val id: String? = null,
        @SerializedName("post_id") val postId: Long? = null,
    )

    /** Bookmark id by post id. */
    val bookmarks: Map<Long?, String?>
        get() = items.orEmpty().associate { it.postId to it.id }
}
