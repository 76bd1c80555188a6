/*
 * Picks one of the two hashtag follow endpoints from a boolean. As with any Retrofit Completable,
 * nothing is sent until it is subscribed.
 */
package uk.co.valroro.feature.hashtag.domain

import io.reactivex.Completable
import javax.inject.Inject
import uk.co.valroro.feature.hashtag.data.HashtagsServiceRetrofit

/** Follows the hashtag when follow is true, else unfollows it. */
class FollowHashTag @Inject constructor(
    private val service: HashtagsServiceRetrofit,
) {

    operator fun invoke(hashtag: String, follow: Boolean): Completable =
        if (follow) service.followHashtag(hashtag) else service.unfollowHashtag(hashtag)

    /**
     * Same as invoke, for callers that do not use operator syntax.
     */
    fun execute(hashtag: String, follow: Boolean): Completable = invoke(hashtag, follow)
}
