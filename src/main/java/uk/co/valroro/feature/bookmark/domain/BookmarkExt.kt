package uk.co.valroro.feature.bookmark.domain

import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.post.domain.Post

internal object BookmarkExt {

    /**
     * Gives null, rather than throwing, for any Bookmark other than Folder or Post.
     */
    fun Bookmark.idOrNull(): String? = try {
        idOrThrow()
    } catch (e: UnsupportedOperationException) {
        null
    }

    fun Bookmark.typeOrNull(): BookmarkType? = try {
        typeOrThrow()
    } catch (e: UnsupportedOperationException) {
        null
    }

    /**
     * Any other Bookmark throws UnsupportedOperationException, which the OrNull variants catch.
     */
    fun Bookmark.idOrThrow(): String = when (this) {
        is Folder -> id
        is Post -> id
        else -> throw UnsupportedOperationException("Unsupported bookmark type: $this")
    }

    fun Bookmark.typeOrThrow(): BookmarkType = when (this) {
        is Folder -> BookmarkType.FOLDER
        is Post -> BookmarkType.POST
        else -> throw UnsupportedOperationException("Unsupported bookmark type: $this")
    }

    /** The names the bookmark network actions call; see idOrThrow and typeOrThrow. */
    fun getId(bookmark: Bookmark): String = bookmark.idOrThrow()

    fun getType(bookmark: Bookmark): BookmarkType = bookmark.typeOrThrow()

    /** A key unique across bookmarks of every type: a folder and a post may share an id. */
    fun uniqueId(bookmark: Bookmark): String = "${bookmark.typeOrThrow()}_${bookmark.idOrThrow()}"
}
