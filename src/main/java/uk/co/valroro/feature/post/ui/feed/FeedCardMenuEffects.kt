package uk.co.valroro.feature.post.ui.feed

import androidx.compose.runtime.Stable

// Callbacks for the feed card menu actions; each does nothing until replaced.
@Stable
class FeedCardMenuEffects {
    /**
     * Plain vars, not state, so reassigning one does not trigger recomposition.
     */
    var likeAction: () -> Unit = {}
    var hideAction: () -> Unit = {}
    var commentAction: () -> Unit = {}
    var reportAction: () -> Unit = {}
    var deleteAction: () -> Unit = {}
    var close: () -> Unit = {}
    var edit: () -> Unit = {}
    var report: () -> Unit = {}
    var pin: () -> Unit = {}
    var unpin: () -> Unit = {}
}
