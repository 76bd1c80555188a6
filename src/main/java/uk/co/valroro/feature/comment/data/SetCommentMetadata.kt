/*
 * Adds per-account data to comments that were already fetched. invoke makes two calls in sequence:
 * first the signed-in account's likes, then the authors' badges. It then copies each comment with
 * the merged values. A failure in either call fails the whole Single, and none of the input
 * comments are returned.
 */
package uk.co.valroro.feature.comment.data

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.like.data.LikeApi
import uk.co.valroro.feature.like.data.LikesResponseDto

/**
 * Fills the signed-in account's likes and the authors' badges into comments fetched elsewhere.
 * Retrofit is read from the provider on every call.
 */
class SetCommentMetadata @Inject constructor(
    private val retrofit: Provider<Retrofit>,
) {
    operator fun invoke(comments: List<CommentDto>): Single<List<CommentDto>> {
        // Comments without an id are not looked up, but they are still returned unchanged.
        val ids = comments.mapNotNull { it.id }
        // With no ids at all, no request is made and the input list is returned as it is.
        if (ids.isEmpty()) return Single.just(comments)
        // Only ids that parse as Long are sent to the likes call. For ids "12" and "abc", only 12
        // is sent, and "abc" keeps its own liked flag.
        val likeIds = ids.mapNotNull(String::toLongOrNull).toLongArray()
        // If no id is numeric, the likes call is skipped and the liked set is empty.
        val likes = if (likeIds.isEmpty()) Single.just(emptySet<String>())
        else retrofit.get().create(LikeApi::class.java).getAccountLikes("Comment", *likeIds).map(::mapLikes)
        // Badges are requested for every id, including non-numeric ones. A like can only turn
        // liked on; the code never clears it. A comment with no badge entry keeps its existing
        // badges.
        return likes.flatMap { liked ->
            retrofit.get().create(CommentsServiceRetrofit::class.java).getBadges(ids)
                .map(::mapBadges)
                .map { badges ->
                    comments.map { comment ->
                        comment.copy(
                            liked = if (comment.id in liked) true else comment.liked,
                            badges = badges[comment.id] ?: comment.badges,
                        )
                    }
                }
        }
    }

    /**
     * If a comment id appears twice in the badge response, associate keeps the badges of the last
     * entry.
     */
    companion object {
        /** The ids of the liked comments. */
        @JvmStatic
        fun mapLikes(response: LikesResponseDto): Set<String> = response.likeables.map { it.id }.toHashSet()

        /** Badges by comment id. */
        @JvmStatic
        fun mapBadges(response: CommentBadgeDto.Collection): Map<String?, List<Badge>?> =
            response.items.associate { it.commentId to it.badges }
    }
}
