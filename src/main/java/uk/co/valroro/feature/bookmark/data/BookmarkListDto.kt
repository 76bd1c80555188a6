/*
 * Gson model of one page of the bookmark list: a nullable list of bookmarks plus pagination meta.
 * Each bookmark wraps a bookmarkable that can carry a folder or a post. Every field is nullable
 * with a null default, so missing JSON keys deserialize to null.
 */
package uk.co.valroro.feature.bookmark.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.folder.data.FolderDtoV3
import uk.co.valroro.feature.post.data.PostDto
import uk.co.valroro.lib.pagination.data.MetaDto

internal class BookmarkListDto(
    @SerializedName("bookmarks")
    val bookmarks: List<Bookmark>? = null,
    @SerializedName("meta")
    val meta: MetaDto? = null,
) {
    class Bookmark(
        @SerializedName("bookmarkable")
        val bookmarkable: Bookmarkable? = null,
        @SerializedName("id")
        val id: String? = null,
    ) {
        /**
         * BookmarkMapper reads post before folder, so an entry carrying both becomes a post.
         */
        class Bookmarkable(
            @SerializedName("folder")
            val folder: FolderDtoV3? = null,
            @SerializedName("post")
            val post: PostDto? = null,
            @SerializedName("type")
            val type: String? = null,
        )
    }
}
