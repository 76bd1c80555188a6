/*
 * Groups the home screen's action callbacks in one holder; each starts as a no-op, so calling an
 * unassigned handler does nothing.
 */
package uk.co.valroro.feature.post.ui.home

import androidx.compose.runtime.Immutable
import uk.co.valroro.feature.group.domain.Group

@Immutable
class HomeScreenEvents {

    var onSearchQuery: (query: String) -> Unit = {}
    var onGroupClick: (group: Group) -> Unit = {}
    var onPostClick: (postId: String) -> Unit = {}
    var onTagClick: (tag: String) -> Unit = {}

    /**
     * These handlers take no arguments, unlike those above.
     */
    var onSeeAllEventsClick: () -> Unit = {}
    var onCreatePost: () -> Unit = {}
    var onNotificationsClick: () -> Unit = {}
    var onBackClick: () -> Unit = {}
    var onSeeAllClick: () -> Unit = {}
}
