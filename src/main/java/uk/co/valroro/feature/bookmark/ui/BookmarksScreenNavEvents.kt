/*
 * Holds a settable callback that takes a Bookmark and does nothing until it is assigned.
 */
package uk.co.valroro.feature.bookmark.ui

import androidx.compose.runtime.Immutable
import uk.co.valroro.feature.bookmark.domain.Bookmark

@Immutable
class BookmarksScreenNavEvents {
    var onBookmarkSelected: (Bookmark) -> Unit = {}
}
