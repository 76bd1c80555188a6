/*
 * Checks the wall feed end to end against a stub backend. One account creates two posts on
 * different walls, and a WallFeedViewModelImpl is wired with real network repositories over that
 * account's Retrofit, plus a ProcessingPosts that listens on a subject the test controls. A post
 * added to ProcessingPosts must head the feed, ahead of the server posts ordered newest first. A
 * message pushed on the channel named after that post's id must then drop it, leaving only the
 * server posts. Collaborators the feed is not expected to reach either never emit or throw when
 * called.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.lang.reflect.Proxy
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.awaitMain
import uk.co.valroro.feature.account.data.FriendMapper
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
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.feature.account.data.AccountConverter
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.group.data.GroupMapper
import uk.co.valroro.feature.group.data.GroupMembershipConverter
import uk.co.valroro.feature.group.domain.GroupsRepository
import uk.co.valroro.feature.member.ui.groupInfo.MemberGroup
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.ui.create.ProcessingPosts
import uk.co.valroro.feature.post.ui.widgets.wall.group.HasScheduledPosts
import uk.co.valroro.lib.auth.MemoryVault
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/** One feed job: the feed lists the posts of every wall newest first, under a post whose uploads are still processing until they are done. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WallFeedViewModelImplTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own backend, and
     * tearDown closes it.
     */
    private val backend = Backend.start("{}")

    @After
    fun tearDown() = backend.close()

    @Test
    fun thePostsOfEveryWallComeNewestFirstUnderTheProcessingPost() {
        val accounts = SignedIn(backend)
        accounts.register("ann@example.com")
        // Creates a post as the signed-in account and returns the id the server put under post.id
        // in its reply.
        fun post(json: String) = JsonParser.parseString(accounts.call("ann@example.com", "/api/v1/posts", json))
            .asJsonObject.getAsJsonObject("post").get("id").asString
        // The posts are created in this order and on two walls, so the expected order also shows
        // that the feed merges walls and puts the later post first.
        val older = post("""{"wall":"g1","content":"First"}""")
        val newer = post("""{"wall":"g2","content":"Second"}""")

        val retrofit = accounts.retrofit("ann@example.com")
        // Each get builds a new service from the same Retrofit, so both the posts source and the
        // metadata step talk to the same signed-in backend.
        val posts = Provider { retrofit.create(PostsServiceRetrofit::class.java) }
        val imageMapper = ImageMapper()
        val friendMapper = FriendMapper(imageMapper)
        val application = ApplicationProvider.getApplicationContext<Application>()
        val configuration = GetConfiguration { Observable.just(Configuration()) }
        // A page source that never emits, so anything that waits on group pages just stays
        // pending.
        val noGroups = { Observable.never<uk.co.valroro.lib.pagination.domain.Page<uk.co.valroro.feature.group.domain.Group>>() }
        // A proxy whose every method throws with the method's name, so the test fails at once if
        // the feed reaches this repository.
        val unusedPosts = PostsRepositoryV2::class.java.let { type ->
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> error("unused: ${method.name}") })
        }
        val uploads = PublishSubject.create<PubNubClient.Event>()
        // Every call except awaitEvent goes to NoPubNub, and awaitEvent hands back the test's
        // subject for any channel.
        val processingPosts = ProcessingPosts(object : PubNubClient by NoPubNub {
            override fun awaitEvent(channel: PubNubClient.ChannelName) = uploads
        })
        val viewModel = WallFeedViewModelImpl(
            NetworkGetPosts(
                posts,
                WallPostsSetMetadata(posts, Provider { retrofit.create(LikeApi::class.java) }),
                GetPaywall { Single.just(Paywall()) },
                appPostsConverter(imageMapper),
            ),
            GroupsRepository(Provider { retrofit }, GroupMembershipConverter(GroupMapper(imageMapper), friendMapper), friendMapper),
            HasScheduledPosts(retrofit, noGroups),
            configuration,
            MemberGroup.Factory(application),
            WallItem.Factory(application, unusedPosts, noGroups, NoAccount),
            AccountRepository({ retrofit }, NoAccount, MemoryVault(), AccountConverter(), AccountMapper(imageMapper), configuration),
            processingPosts,
            FeedItemFactory(
                application, HighlightAnnotator.Factory(Highlight.Mapper()), unusedPosts,
                FriendRequestsRepository(Provider { error("unused") }), noGroups, NoAccount, NoPubNub,
            ),
        )
        // Marks a local post as still uploading; it exists only here and was never sent to the
        // backend.
        processingPosts.addPost(Post(id = "uploading", content = "Holiday photos"))

        val differ = viewModel.collectFeed(viewModel.feedPagingFlow)
        // Three items are expected: the processing post plus the two server posts.
        awaitMain { differ.snapshot().items.size == 3 }

        assertEquals(listOf("uploading", newer, older), differ.snapshot().items.map { it.id })

        // The message goes out on the channel formed from posts. followed by the processing post's
        // id, with an empty JSON body.
        uploads.onNext(PubNubClient.Event.Message(PubNubClient.ChannelName.Value("posts.uploading"), JsonObject()))
        // Once that message arrives, the processing post leaves the feed and the server posts keep
        // their order.
        awaitMain { differ.snapshot().items.size == 2 }
        assertEquals(listOf(newer, older), differ.snapshot().items.map { it.id })
    }
}
