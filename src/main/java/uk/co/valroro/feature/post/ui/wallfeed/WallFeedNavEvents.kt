/*
 * Holds the wall feed screen's navigation callbacks as mutable lambdas, each a no-op until the
 * host assigns it.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import androidx.compose.runtime.Stable

@Stable
class WallFeedNavEvents {
    var onCreatePost: () -> Unit = {}
    var onAddMembers: () -> Unit = {}
    var onMemberSelected: (Int) -> Unit = {}
    var onRefresh: () -> Unit = {}
    var onCreatePostFab: () -> Unit = {}
    var onBack: () -> Unit = {}
}
