/*
 * Pairs a bookmark with an action that yields a Boolean result, marked stable for Compose.
 */
package uk.co.valroro.feature.bookmark.ui

import androidx.compose.runtime.Stable
import uk.co.valroro.compose.runtime.ActionWithResult
import uk.co.valroro.feature.bookmark.domain.Bookmark

@Stable
data class BookmarkUiEntity(
    val delegate: Bookmark,
    val toggle: ActionWithResult<Boolean>
)
