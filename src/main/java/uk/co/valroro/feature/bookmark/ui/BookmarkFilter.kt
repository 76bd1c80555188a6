/*
 * Models one bookmark-type filter chip: the type it filters by, whether it is selected, and the
 * key, localized label and icon derived from that type. Each when is an exhaustive expression over
 * BookmarkType, so adding a type stops compilation until every branch is extended.
 */
package uk.co.valroro.feature.bookmark.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.feature.bookmark.domain.BookmarkType
import uk.co.valroro.lib.resources.R

@Immutable
internal data class BookmarkFilter(
    val type: BookmarkType,
    val selected: Boolean = false
) {

    /**
     * A fixed, non-localized key, unlike the resource string from getLabel.
     */
    val labelKey: String = when (type) {
        BookmarkType.FOLDER -> "folders"
        BookmarkType.POST -> "posts"
    }

    @Composable
    fun getLabel(): String = when (type) {
        BookmarkType.FOLDER -> stringResource(R.string.bookmark_filter_folders)
        BookmarkType.POST -> stringResource(R.string.bookmark_filter_posts)
    }

    @Composable
    fun getIcon(): ImageVector = when (type) {
        BookmarkType.FOLDER -> Icons.folderIcon
        BookmarkType.POST -> Icons.postIcon
    }

    companion object {

        /**
         * Both shared instances are unselected; use copy(selected = true) for a selected chip.
         */
        val FOLDER_FILTER = BookmarkFilter(BookmarkType.FOLDER)

        val POST_FILTER = BookmarkFilter(BookmarkType.POST)
    }
}
