/*
 * Checks that the hashtag feed's toolbar state moves from offering follow to offering unfollow
 * once the follow has been stored on the server. A fresh backend and one registered reader are set
 * up before each test. The view model's state flow is observed through LiveData, and the main
 * looper is drained after each step so queued work runs before the state is read. The server's
 * followed-hashtags list is then read back directly to confirm the follow. The feed's pager is
 * never collected, so its item factory receives collaborators that throw on any use.
 */
package uk.co.valroro.feature.post.ui.hashtagfeed

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import java.lang.reflect.Proxy
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.valroro.compose.runtime.PendingResult
import uk.co.valroro.feature.account.domain.FriendRequestsRepository
import uk.co.valroro.feature.account.domain.NoAccount
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.hashtag.data.HashtagsServiceRetrofit
import uk.co.valroro.feature.hashtag.domain.FollowHashTag
import uk.co.valroro.feature.hashtag.domain.SearchHashtags
import uk.co.valroro.feature.mention.ui.Highlight
import uk.co.valroro.feature.post.domain.GetPosts
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.feature.post.ui.feed.FeedItemFactory
import uk.co.valroro.feature.post.ui.feed.HighlightAnnotator
import uk.co.valroro.feature.post.ui.wallfeed.FollowUnfollowButton
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/** Hashtag feed job: the feed's toolbar offers to follow its hashtag, and once followed on the server it offers unfollow. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HashtagFeedScreenViewModelImplTest {

    /**
     * These are assigned in setUp before every test, which is why they can be lateinit.
     */
    private lateinit var backend: Backend
    private lateinit var accounts: SignedIn
    private lateinit var service: HashtagsServiceRetrofit

    @Before
    fun setUp() {
        backend = Backend.start("{}")
        accounts = SignedIn(backend)
        accounts.register("reader@example.com")
        // The hashtag service is created on the reader's Retrofit, so search and follow calls are
        // made as that reader.
        service = accounts.retrofit("reader@example.com").create(HashtagsServiceRetrofit::class.java)
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun followingTheOpenHashtagTurnsTheOfferIntoUnfollow() {
        // A post whose content carries #running is created on wall g1 before the view model is
        // built.
        accounts.call("reader@example.com", "/api/v1/posts", """{"wall":"g1","content":"Morning run #running"}""")
        val viewModel = HashtagFeedScreenViewModelImpl(
            SavedStateHandle(mapOf("ARG_HASHTAG" to "running")),
            SearchHashtags(service),
            FollowHashTag(service),
            GetPosts { error("the feed's posts are not read here") },
            unusedFeedItemFactory(),
        )
        // Converting to LiveData and observing forever starts collecting the state flow, and each
        // emission overwrites state.
        var state: HashtagFeedScreenState? = null
        viewModel.state.asLiveData().observeForever { state = it }
        // Running the looper's queued tasks lets the first state arrive before it is read.
        idle()

        // The cast throws if the state is not Ready.
        val offer = state as HashtagFeedScreenState.Ready
        // The button must already be loaded in FOLLOW mode, with no unfollow action offered at the
        // same time.
        assertEquals(FollowUnfollowButton.Mode.FOLLOW, (offer.followUnfollowButton as PendingResult.Loaded).data.mode)
        assertNull(offer.unfollowAction)

        // followAction is asserted non-null by !!, since the Ready state offers it only in FOLLOW
        // mode.
        offer.followAction!!.run()
        idle()

        // Both actions are checked again to show that the follow action is removed and the
        // unfollow action appears.
        val followed = state as HashtagFeedScreenState.Ready
        assertEquals(FollowUnfollowButton.Mode.UNFOLLOW, (followed.followUnfollowButton as PendingResult.Loaded).data.mode)
        assertNull(followed.followAction)
        assertNotNull(followed.unfollowAction)
        // Reads the reader's followed hashtags straight from the server, independent of the view
        // model.
        val listed = JsonParser.parseString(accounts.call("reader@example.com", "/api/v1/hashtags?filter=followed")).asJsonObject.getAsJsonArray("hashtags")
        // single() fails if the list is empty or holds more than one hashtag.
        assertEquals("running", listed.single().asJsonObject.get("name").asString)
    }

    /**
     * Runs every task queued on Robolectric's main looper before returning.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The pager is never collected here, so the factory's collaborators are never reached. */
    private fun unusedFeedItemFactory() = FeedItemFactory(
        ApplicationProvider.getApplicationContext(),
        HighlightAnnotator.Factory(Highlight.Mapper()),
        unused(PostsRepositoryV2::class.java),
        FriendRequestsRepository(Provider { error("unused") }),
        ObserveAccountGroups { error("unused") },
        NoAccount,
        unused(PubNubClient::class.java),
    )

    /**
     * Returns a dynamic proxy of interface type whose every call throws with the called method's
     * name.
     */
    private fun <T> unused(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> error("unused: ${method.name}") })
}
