/*
 * Holds whether likes and comments are allowed, plus a Provider that loads them as an Rx Single.
 */
package uk.co.valroro.feature.comment.ui

import io.reactivex.Single

data class CommentPermission(
        val likeable: Boolean,
        val commentable: Boolean
) {

    interface Provider {
        fun loadPermission(): Single<CommentPermission>
    }
}
