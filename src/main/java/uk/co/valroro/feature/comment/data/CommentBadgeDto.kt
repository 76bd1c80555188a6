/*
 * Gson shapes for the badge lookup response, which pairs comment ids with their badges.
 */
package uk.co.valroro.feature.comment.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.account.domain.Badge

/** The badges an author wears on one comment. */
class CommentBadgeDto(
    @SerializedName("comment_id") val commentId: String? = null,
    @SerializedName("badges") val badges: List<Badge>? = null,
) {
    /**
     * Wraps the response's "comments" array, which Gson leaves null when absent.
     */
    class Collection(
        @SerializedName("comments") private val comments: List<CommentBadgeDto>? = null,
    ) {
        /**
         * Gives an empty list for an absent array, so mapBadges can iterate without a null check.
         */
        val items: List<CommentBadgeDto>
            get() = comments.orEmpty()
    }
}
