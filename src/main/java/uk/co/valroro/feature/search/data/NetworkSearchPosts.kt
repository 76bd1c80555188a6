/*
 * Runs a post search through SearchApi and converts the response into a Page of Post with
 * PostsConverter. Unlike the folder search, the paywall is fetched after the search response
 * arrives, and only if the search succeeds. The companion functions carry the conversion steps and
 * are handed the instance explicitly.
 */
package uk.co.valroro.feature.search.data

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.firstPaywall
import uk.co.valroro.feature.post.data.PostsResponseDto
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostsConverter
import uk.co.valroro.lib.pagination.domain.Page

class NetworkSearchPosts @Inject constructor(
        private val searchApiProvider: Provider<SearchApi>,
        private val postsConverter: PostsConverter,
        private val getPaywall: GetPaywall
) {

    private fun getSearchApi(): SearchApi = searchApiProvider.get()

    fun searchPosts(query: String, page: Int): Single<Page<Post>> {
        // The query is inserted as-is, with no quoting or escaping, so "cats" becomes "{ query:
        // cats }".
        val postsQueryString = "{ query: $query }"
        return getSearchApi()
                .searchPosts(postsQueryString, page)
                .flatMap { searchPostsSingle(this, it) }
    }

    companion object {
        @JvmStatic
        private fun searchPostsSingle(searchPosts: NetworkSearchPosts, response: PostsResponseDto): Single<Page<Post>> {
            // A failure to get the paywall fails the whole search even though the posts were
            // already loaded.
            return searchPosts.getPaywall.firstPaywall().map { paywall -> searchPostsPage(searchPosts, response, paywall) }
        }

        @JvmStatic
        private fun searchPostsPage(searchPosts: NetworkSearchPosts, response: PostsResponseDto, paywall: Paywall): Page<Post> {
            // The page content and meta come entirely from PostsConverter.toPage.
            return searchPosts.postsConverter.toPage(response, paywall)
        }
    }
}
