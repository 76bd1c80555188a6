/*
 * Shows one search's posts as a list loaded page by page. The view model's Pager makes a
 * PostsSource per query. Each load asks searchPosts for the query and page, builds a row per post
 * in the Post colour family, and hands the rows and pagination meta to toPage. Errors become an
 * error result rather than ending the stream.
 */
package uk.co.valroro.feature.search.ui

import android.app.Application
import androidx.fragment.app.viewModels
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.search.data.NetworkSearchPosts
import uk.co.valroro.feature.search.ui.component.PostPageElementFactory
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.PageElement

/** Search's posts section in full: the posts the query finds. */
class SubSearchPostsFragment : SubSearchFragment() {
    override val viewModel: SubSearchPostsViewModel by viewModels()

    @HiltViewModel
    class SubSearchPostsViewModel @Inject constructor(
        application: Application,
        private val searchPosts: NetworkSearchPosts,
        elementsFactory: PostPageElementFactory.Factory,
    ) : PagedSubSearchViewModel() {
        private val elements = elementsFactory.create(ColorFamily.Post.getInstance(application))

        override fun createPagingSource(query: String) = PostsSource(query, this)

        class PostsSource(private val query: String, private val viewModel: SubSearchPostsViewModel) : SubSearchSource() {
            // A null key marks the first load, page 1; each later key is the previous page plus
            // one.
            override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, PageElement>> =
                viewModel.searchPosts.searchPosts(query, params.key ?: 1)
                    .map { toLoadResult(this, params, it) }
                    .onErrorReturn { toErrorResult(it) }

            companion object {
                /**
                 * An empty page, or meta with no next page URL, leaves the next key null and ends
                 * the list; no previous key is ever set, so loading only goes forward.
                 */
                @JvmStatic
                fun toLoadResult(source: PostsSource, params: LoadParams<Int>, page: Page<Post>): LoadResult<Int, PageElement> =
                    toPage(params, page.data.map(source.viewModel.elements::createPostRow), page.meta)
            }
        }
    }
}
