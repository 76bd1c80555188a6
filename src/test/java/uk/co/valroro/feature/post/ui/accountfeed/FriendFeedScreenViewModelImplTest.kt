/*
 * Builds FriendFeedScreenViewModelImpl by hand, with repositories that talk to a started Backend
 * over fan's Retrofit, and puts star's id in its saved state. The test watches the state flow and
 * checks two things. The first Ready state offers follow but not unfollow. After followUser is
 * invoked, a later Ready state offers unfollow and no follow. GetPosts and the proxied
 * PostsRepositoryV2 throw on any call, so the test fails if the follow path uses them.
 */
package uk.co.valroro.feature.post.ui.accountfeed

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.test.core.app.ApplicationProvider
import io.reactivex.Observable
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.awaitMain
import uk.co.valroro.feature.account.data.AccountConverter
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.FriendAccountRepository
import uk.co.valroro.feature.account.domain.FriendRequestsRepository
import uk.co.valroro.feature.account.domain.NoAccount
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.mention.ui.Highlight
import uk.co.valroro.feature.message.data.SignedInConversations
import uk.co.valroro.feature.post.domain.GetPosts
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.feature.post.ui.feed.FeedItemFactory
import uk.co.valroro.feature.post.ui.feed.HighlightAnnotator
import uk.co.valroro.feature.post.ui.widgets.account.WidgetCustomField
import uk.co.valroro.lib.auth.MemoryVault
import uk.co.valroro.lib.pubnub.NoPubNub
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/** Member profile job: following a member from the profile turns the offer into unfollow, as the server now says. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FriendFeedScreenViewModelImplTest {

    /**
     * Started when the instance is built, once per test, and closed in tearDown.
     */
    private val backend = Backend.start("{}")

    @After
    fun tearDown() = backend.close()

    @Test
    fun followingTheMemberTurnsTheOfferIntoUnfollow() {
        val accounts = SignedIn(backend)
        accounts.register("fan@example.com")
        // register returns star's id, which the view model reads from saved state under USER_ID.
        val starId = accounts.register("star@example.com")
        // Every repository shares fan's Retrofit, so each request is made as fan.
        val retrofit = accounts.retrofit("fan@example.com")
        val imageMapper = ImageMapper()
        // Always emits a default Configuration.
        val configuration = GetConfiguration { Observable.just(Configuration()) }
        val application = ApplicationProvider.getApplicationContext<Application>()
        // The positional arguments follow the constructor's order, with the follow path's
        // repositories built on the shared Retrofit.
        val viewModel = FriendFeedScreenViewModelImpl(
            SavedStateHandle(mapOf("USER_ID" to starId)),
            AccountRepository({ retrofit }, NoAccount, MemoryVault(), AccountConverter(), AccountMapper(imageMapper), configuration),
            FriendAccountRepository({ retrofit }, FriendMapper(imageMapper)),
            FriendRequestsRepository(Provider { retrofit }),
            SignedInConversations(backend).repositoryFor("fan@example.com"),
            configuration,
            GetPosts { error("the member's wall is not read here") },
            FeedItemFactory(
                application, HighlightAnnotator.Factory(Highlight.Mapper()),
                PostsRepositoryV2::class.java.cast(java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PostsRepositoryV2::class.java)) { _, _, _ -> error("unused") }),
                FriendRequestsRepository(Provider { error("unused") }), { error("unused") }, NoAccount, NoPubNub,
            ),
            WidgetCustomField.Factory(),
        )
        var state: FriendFeedScreenState? = null
        // asLiveData turns the state flow into LiveData, so observeForever can collect it without
        // a lifecycle owner. Each emission is stored in state.
        viewModel.state.asLiveData().observeForever { state = it }

        // awaitMain keeps waiting until the first Ready state arrives.
        awaitMain { state is FriendFeedScreenState.Ready }
        val stranger = state as FriendFeedScreenState.Ready
        // The display name comes from star's server record.
        assertEquals("star", stranger.displayName)
        assertNull(stranger.unfollowUser)

        // followUser is non-null while fan does not follow star, so the !! also checks that the
        // follow action is offered.
        stranger.followUser!!.invoke()
        // Waits for the Ready state that follows the server's answer, in which unfollow is
        // offered.
        awaitMain { (state as? FriendFeedScreenState.Ready)?.unfollowUser != null }
        assertNull((state as FriendFeedScreenState.Ready).followUser)
    }
}
