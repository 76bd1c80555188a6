/*
 * Turns a wall type into a request for one page of posts, adds the account's data to the response,
 * and then converts it with the paywall into a Page of Post. Each call takes a new service proxy
 * from the provider.
 */
package uk.co.valroro.feature.post.data

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.asSingle
import uk.co.valroro.feature.post.domain.GetPosts
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostsConverter
import uk.co.valroro.feature.post.domain.WallPostsSetMetadata
import uk.co.valroro.feature.post.domain.WallType
import uk.co.valroro.lib.pagination.domain.Page

/**
 * Loads a page of posts for a wall type, fills in the account's likes, votes, bookmarks and
 * badges, and converts it with the current paywall, as PostsRepositoryV2Impl does for one post.
 */
class NetworkGetPosts @Inject constructor(
    private val postsServiceApi: Provider<PostsServiceRetrofit>,
    private val wallPostsSetMetadata: WallPostsSetMetadata,
    private val getPaywall: GetPaywall,
    private val postsConverter: PostsConverter,
) : GetPosts {

    override fun invoke(type: WallType): Single<Page<Post>> {
        val service = postsServiceApi.get()
        // Next follows a full URL taken from an earlier page, and Group sends its sort type's
        // value as the sort query. Because this when is used as a value, it must cover each
        // WallType.
        val response = when (type) {
            is WallType.Next -> service.nextPage(type.url)
            is WallType.Hashtag -> service.getPostsWithHashtag(type.text)
            is WallType.Group -> service.getWallPosts(type.groupKey, type.sortType.value)
            is WallType.Account -> service.getAccountPosts(type.userId)
            WallType.OneFeed -> service.getOneFeedPosts()
            WallType.Scheduled -> service.getScheduledPosts()
        }
        // The paywall is read only after enrichment succeeds. A failure in the request, the
        // enrichment or the paywall lookup fails the whole Single.
        return response
            .flatMap(wallPostsSetMetadata::enrichPosts)
            .flatMap { dto -> getPaywall.asSingle().map { paywall -> postsConverter.toPage(dto, paywall) } }
    }
}
