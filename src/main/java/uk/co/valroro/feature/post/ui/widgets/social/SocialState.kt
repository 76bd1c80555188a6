/*
 * Pairs a post with flags for pending share, like and bookmark actions, all off by default.
 */
package uk.co.valroro.feature.post.ui.widgets.social

import uk.co.valroro.feature.post.domain.Post

data class SocialState(
    val post: Post,
    val shareProgressVisible: Boolean = false,
    val likeProgressVisible: Boolean = false,
    val bookmarkProgressVisible: Boolean = false,
)
