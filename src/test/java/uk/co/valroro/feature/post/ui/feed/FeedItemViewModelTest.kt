/*
 * Builds a real FeedItem for a post on a started Backend. feedItem wires PostsRepositoryV2Impl to
 * reader's Retrofit, fetches the post's details and has FeedItemFactory create the card on a
 * MainScope. It then keeps collecting the card's updates. Tests act through the current value in
 * updates, a composed menu option or pushed PubNub events. They then wait on the card's state or
 * ask the server. The scope is cancelled and the backend closed after each test.
 */
package uk.co.valroro.feature.post.ui.feed

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.lang.reflect.Proxy
import javax.inject.Provider
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.valroro.awaitMain
import uk.co.valroro.compose.ProvideColorFamily
import uk.co.valroro.feature.account.domain.FriendRequestsRepository
import uk.co.valroro.feature.account.domain.NoAccount
import uk.co.valroro.feature.bookmark.domain.BookmarkService
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.like.data.LikeApi
import uk.co.valroro.feature.link.domain.ExternalLink
import uk.co.valroro.feature.mention.ui.Highlight
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.poll.data.PollMapper
import uk.co.valroro.feature.post.data.PostsServiceRetrofit
import uk.co.valroro.feature.post.domain.PostsRepositoryV2Impl
import uk.co.valroro.feature.post.domain.WallPostsSetMetadata
import uk.co.valroro.lib.resources.R
import uk.co.valroro.lib.pubnub.NoPubNub
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/**
 * Post actions job: a feed card's like counts the like on the server, and a second tap takes it back;
 * its menu's delete row deletes the post; a link card no app opens leaves the app running; each
 * message on the post's channel refreshes the card.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedItemViewModelTest {

    @get:Rule
    val compose = createComposeRule()

    private val backend = Backend.start("{}")
    /**
     * Owns the cards' coroutines so that tearDown can cancel them.
     */
    private val scope = MainScope()

    @After
    fun tearDown() {
        // Cancels the cards' collectors before the backend closes.
        scope.cancel()
        backend.close()
    }

    /**
     * pubNub defaults to NoPubNub; only the channel test passes its own client.
     */
    private fun feedItem(accounts: SignedIn, postId: String, pubNub: PubNubClient = NoPubNub): FeedItem {
        val retrofit = accounts.retrofit("reader@example.com")
        // Each get builds a fresh PostsServiceRetrofit from reader's Retrofit. The repository and
        // the metadata step share this provider.
        val posts = Provider { retrofit.create(PostsServiceRetrofit::class.java) }
        val imageMapper = ImageMapper()
        val repository = PostsRepositoryV2Impl(
            posts,
            FriendRequestsRepository(Provider { retrofit }),
            BookmarkService::class.java.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BookmarkService::class.java)) { _, _, _ -> error("unused") }),
            PollMapper(),
            WallPostsSetMetadata(posts, Provider { retrofit.create(LikeApi::class.java) }),
            GetPaywall { Single.just(Paywall()) },
            appPostsConverter(imageMapper),
            OkHttpClient(),
        )
        // The card is created from post details fetched synchronously from the server, on the
        // test's scope.
        val item = FeedItemFactory(
            ApplicationProvider.getApplicationContext(), HighlightAnnotator.Factory(Highlight.Mapper()), repository,
            FriendRequestsRepository(Provider { retrofit }), { Observable.never() }, NoAccount, pubNub,
        ).create(repository.getPostDetails(postId).blockingGet(), scope)
        // A collector that never ends, running on the test scope until tearDown cancels it.
        scope.launch { item.updates.collect {} }
        shadowOf(Looper.getMainLooper()).idle() // the card listens before it is tapped
        return item
    }

    /**
     * Registers reader and writes a post on wall g1 as reader. It must run before feedItem, which
     * builds reader's Retrofit.
     */
    private fun newPost(accounts: SignedIn): String {
        accounts.register("reader@example.com")
        return JsonParser.parseString(accounts.call("reader@example.com", "/api/v1/posts", """{"wall":"g1","content":"Nice"}"""))
            .asJsonObject.getAsJsonObject("post").get("id").asString
    }

    @Test
    fun likingTwiceCountsTheLikeThenTakesItBack() {
        val accounts = SignedIn(backend)
        // newPost is evaluated as an argument first, so reader exists before feedItem runs.
        val item = feedItem(accounts, newPost(accounts))

        // like is read from the current value, and the card answers by replacing that value.
        item.updates.value!!.like()
        awaitMain { item.updates.value!!.liked }
        // After the first like, the count is 1.
        assertEquals(1L, item.updates.value!!.likesCount)

        // The second like is taken from the newer value and undoes the first.
        item.updates.value!!.like()
        awaitMain { !item.updates.value!!.liked }
        // After the second like, the count is back to 0.
        assertEquals(0L, item.updates.value!!.likesCount)
    }

    @Test
    fun theMenusDeleteRowDeletesThePost() {
        val accounts = SignedIn(backend)
        val postId = newPost(accounts)
        // The card's current data is what the menu row acts on.
        val data = feedItem(accounts, postId).updates.value!!
        compose.setContent {
            ProvideColorFamily {
                // The renderer gets a single Delete option, and renderOption(0) draws that row
                // inside a LazyColumn item.
                LazyColumn { item { with(CardMenuOptionRenderer(listOf(FeedItem.Option.Delete), data, FeedCardMenuEffects(), Modifier, 0)) { renderOption(0) } } }
            }
        }
        compose.onNodeWithText(ApplicationProvider.getApplicationContext<Application>().getString(R.string.post_menu_delete)).performClick()
        // Deletion is confirmed on the server, which answers not_found for the post.
        awaitMain { accounts.call("reader@example.com", "/api/v1/posts/$postId").contains("not_found") }
    }

    @Test
    fun eachMessageOnThePostsChannelRefreshesTheCard() {
        val accounts = SignedIn(backend)
        val postId = newPost(accounts)
        // A PublishSubject lets the test send events to the card whenever it wants.
        val pushes = PublishSubject.create<PubNubClient.Event>()
        // Delegates everything to NoPubNub except subscribe, which returns pushes for any channel
        // list.
        val item = feedItem(accounts, postId, object : PubNubClient by NoPubNub {
            override fun subscribe(channelList: List<PubNubClient.ChannelName>) = pushes
        })
        // Sends a message on the channel "posts.<id>" with an empty object as payload, so the
        // count checked next is not carried in the message.
        val push = { pushes.onNext(PubNubClient.Event.Message(PubNubClient.ChannelName.Value("posts.$postId"), JsonObject())) }
        // The index is the number of likes already made: 0 for ann and 1 for bob, so the expected
        // counts are 1 and then 2.
        listOf("ann@example.com", "bob@example.com").forEachIndexed { liked, member ->
            accounts.register(member)
            // Each member likes the post through a raw call with an empty body.
            accounts.call(member, "/api/v1/posts/$postId/likes", "")
            push()
            // Waits until the card, refreshed by the push, shows the count the server now holds.
            awaitMain { item.updates.value!!.likesCount == liked + 1L }
        }
    }

    @Test
    fun aLinkCardThatNoAppOpensLeavesTheAppRunning() {
        // A link to a file with an ftp scheme.
        compose.setContent { ProvideColorFamily { externalLinkCard(externalLink = ExternalLink("ftp://kiln.example/rye.pdf", "Rye notes")) } }
        // With checkActivities on, Robolectric throws ActivityNotFoundException when no activity
        // resolves a started intent.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).checkActivities(true)
        compose.onNodeWithText("Rye notes").performClick()
        // The card must still be on screen after the click, which means the failed launch did not
        // bring down the app.
        compose.onNodeWithText("Rye notes").assertExists()
    }
}
