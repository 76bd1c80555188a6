/*
 * The badges that getBadges returns, grouped by post id.
 */
package uk.co.valroro.feature.post.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.account.domain.Badge

/** The badges an author wears on one post. */
class PostBadgeDto(
    @SerializedName("post_id") val postId: String? = null,
    @SerializedName("badges") val badges: List<Badge>? = null,
) {
    class Collection(
        @SerializedName("posts") private val posts: List<PostBadgeDto>? = null,
    ) {
        /**
         * Gives an empty list when the posts key is missing or null.
         */
        val items: List<PostBadgeDto>
            get() = posts.orEmpty()
    }
}
