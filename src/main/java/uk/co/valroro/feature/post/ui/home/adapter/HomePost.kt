package uk.co.valroro.feature.post.ui.home.adapter

import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.lib.pageelement.SetImage
import uk.co.valroro.lib.pageelement.SetText

/**
 * A post of the home screen's recent-posts row with its card parts worked out at load time.
 */
data class HomePost(
    val post: Post,
    val avatar: SetImage?,
    val title: SetText?,
    val subtitle: SetText?,
    val content: SetText?,
)
