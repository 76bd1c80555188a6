/*
 * Checks that the scheduled feed view model lists only the author's scheduled posts. The author
 * creates one published and one scheduled post on a backend started for the test. The view model
 * is then wired to fetch posts through NetworkGetPosts on the author's Retrofit. The feed's paging
 * data is collected into a differ, and once items arrive their ids must equal only the scheduled
 * post's id. Collaborators the listing does not use throw on use or never emit.
 */
package uk.co.valroro.feature.post.ui.scheduledfeed

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Proxy
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.awaitMain
import uk.co.valroro.feature.account.domain.FriendRequestsRepository
import uk.co.valroro.feature.account.domain.NoAccount
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.like.data.LikeApi
import uk.co.valroro.feature.mention.ui.Highlight
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.post.data.NetworkGetPosts
import uk.co.valroro.feature.post.data.PostsServiceRetrofit
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.feature.post.domain.WallPostsSetMetadata
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.feature.post.ui.feed.FeedItemFactory
import uk.co.valroro.feature.post.ui.feed.HighlightAnnotator
import uk.co.valroro.feature.post.ui.feed.collectFeed
import uk.co.valroro.feature.post.ui.feed.appPostsConverter
import uk.co.valroro.lib.pubnub.NoPubNub
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/** Scheduled posts job: the feed lists the member's posts scheduled for later, not the published ones. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScheduledFeedViewModelTest {

    /**
     * A new backend is started for each test instance and closed in tearDown.
     */
    private val backend = Backend.start("{}")

    @After
    fun tearDown() = backend.close()

    @Test
    fun theFeedListsOnlyTheMembersScheduledPosts() {
        val accounts = SignedIn(backend)
        accounts.register("author@example.com")
        // Creates a post as the author and returns the id read from the response's post object; a
        // response without it throws here.
        fun post(json: String) = JsonParser.parseString(accounts.call("author@example.com", "/api/v1/posts", json))
            .asJsonObject.getAsJsonObject("post").get("id").asString
        // This published post is created only to show that the feed leaves it out.
        post("""{"wall":"g1","content":"Out now"}""")
        // scheduled_at is set far in the future, which makes this the post that should be listed.
        val scheduled = post("""{"wall":"g1","content":"Coming soon","scheduled_at":"2030-01-01T10:00:00.000Z"}""")

        val retrofit = accounts.retrofit("author@example.com")
        // Each get() creates a new service from the author's Retrofit, so every request is sent as
        // the author.
        val posts = Provider { retrofit.create(PostsServiceRetrofit::class.java) }
        val imageMapper = ImageMapper()
        val application = ApplicationProvider.getApplicationContext<Application>()
        // Any call on this proxy throws with the called method's name; the repository is passed to
        // both item factories.
        val unusedPosts = PostsRepositoryV2::class.java.let { type ->
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> error("unused: ${method.name}") })
        }
        val viewModel = ScheduledFeedViewModel(
            NetworkGetPosts(
                posts,
                WallPostsSetMetadata(posts, Provider { retrofit.create(LikeApi::class.java) }),
                GetPaywall { Single.just(Paywall()) },
                appPostsConverter(imageMapper),
            ),
            WallItem.Factory(application, unusedPosts, { error("unused") }, NoAccount),
            FeedItemFactory(
                application, HighlightAnnotator.Factory(Highlight.Mapper()), unusedPosts,
                FriendRequestsRepository(Provider { error("unused") }), { Observable.never() }, NoAccount, NoPubNub,
            ),
        )

        // collectFeed gathers the view model's paging data into a differ whose snapshot holds the
        // items loaded so far.
        val differ = viewModel.collectFeed(viewModel.feedPagingData)
        // Items load asynchronously, so this polls until at least one is present.
        awaitMain { differ.snapshot().items.isNotEmpty() }

        // Compares ids as a list, so an extra published post, a duplicate or an empty result all
        // fail.
        assertEquals(listOf(scheduled), differ.snapshot().items.map { it.id })
    }
}
