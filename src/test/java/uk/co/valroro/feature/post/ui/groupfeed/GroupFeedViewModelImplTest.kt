/*
 * Checks that the group wall view model's join action reaches a backend started for each test, and
 * that a refused join surfaces in the view model's join-request state. Each test registers
 * accounts on that backend and builds the view model through viewModel with one account's
 * Retrofit, so every request is sent as that member. Collaborators the join path does not read are
 * given values that never emit, come back empty or throw on use. The admin side is read back
 * through a separate MembersRepository built on the admin's Retrofit, so the request is checked as
 * the server stored it.
 */
package uk.co.valroro.feature.post.ui.groupfeed

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import io.reactivex.Maybe
import io.reactivex.Observable
import java.lang.reflect.Proxy
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import uk.co.valroro.awaitMain
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.account.domain.FriendRequestsRepository
import uk.co.valroro.feature.account.domain.NoAccount
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.group.data.GroupMapper
import uk.co.valroro.feature.group.data.GroupMembershipConverter
import uk.co.valroro.feature.group.data.MembersConverter
import uk.co.valroro.feature.group.domain.GetGroup
import uk.co.valroro.feature.group.domain.GroupsRepository
import uk.co.valroro.feature.group.domain.MembersRepository
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.member.ui.groupInfo.MemberGroup
import uk.co.valroro.feature.mention.ui.Highlight
import uk.co.valroro.feature.post.domain.GetPosts
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.feature.post.ui.create.ProcessingPosts
import uk.co.valroro.feature.post.ui.feed.FeedItemFactory
import uk.co.valroro.feature.post.ui.feed.HighlightAnnotator
import uk.co.valroro.feature.post.ui.widgets.wall.group.HasScheduledPosts
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/** Group wall job: a member asks to join a private group from its wall, and the group's admin then sees the request. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupFeedViewModelImplTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets its own freshly started
     * backend, which tearDown closes.
     */
    private val backend = Backend.start("{}")
    private val accounts = SignedIn(backend)

    @After
    fun tearDown() = backend.close()

    @Test
    fun joiningAPrivateGroupFromItsWallSendsARequestToItsAdmin() {
        // Ann is registered first because she is passed as the group's owner below, which makes
        // her the account that can list membership requests.
        accounts.register("ann@example.com")
        accounts.register("bo@example.com")
        // addGroup returns the group's key, which is used both as the wall's saved-state key and
        // as the key for reading requests.
        val group = backend.addGroup("Potters", "ann@example.com")
        // The view model gets Bo's Retrofit, so the join it sends is made as Bo and not as the
        // group's owner.
        val viewModel = viewModel(accounts.retrofit("bo@example.com"), group)

        // The join completes asynchronously, so the result is not checked on the next line but
        // polled for below.
        viewModel.joinGroup()
        val admin = membersRepository(accounts.retrofit("ann@example.com"))
        // Each poll issues a fresh blocking request as the admin and stops once at least one
        // request is listed.
        awaitMain { admin.getMembershipRequests(group).blockingGet().list.isNotEmpty() }

        val requests = admin.getMembershipRequests(group).blockingGet().list
        // Exactly one request is expected, and its user's display name must be bo; a duplicate
        // request would make this list longer and fail.
        assertEquals(listOf("bo"), requests.map { it.user.displayName })
        // The safe call means this also passes when the join-request state holds no value at all,
        // not only when it holds one without a throwable.
        assertEquals(null, viewModel.getJoinGroupRequest().value?.throwable)
    }

    @Test
    fun aJoinTheServerRefusesReachesTheWallAsAnError() {
        accounts.register("bo@example.com")
        // no-such-group is never added to the backend, so the join is sent for a key the server
        // has no group for.
        val viewModel = viewModel(accounts.retrofit("bo@example.com"), "no-such-group")

        viewModel.joinGroup()
        // Waits until the join-request state holds any value, success or failure; the next line's
        // !! depends on this wait.
        awaitMain { viewModel.getJoinGroupRequest().value != null }

        assertNotNull(viewModel.getJoinGroupRequest().value!!.throwable)
    }

    /**
     * Builds a members repository whose Provider always returns the given Retrofit, and whose
     * second argument is an Observable that never emits.
     */
    private fun membersRepository(retrofit: Retrofit): MembersRepository {
        val friendMapper = FriendMapper(ImageMapper())
        return MembersRepository(Provider { retrofit }, { Observable.never() }, MembersConverter(GroupMapper(ImageMapper()), friendMapper), friendMapper, DiscipleEventBus())
    }

    /** The wall of group [key]; its posts, header loads and configuration are not read here. */
    private fun viewModel(retrofit: Retrofit, key: String): GroupFeedViewModelImpl {
        // Robolectric supplies the Application that the view model and both factories take.
        val application = ApplicationProvider.getApplicationContext<Application>()
        val friendMapper = FriendMapper(ImageMapper())
        // One never-emitting group source is shared by HasScheduledPosts, WallItem.Factory and
        // FeedItemFactory, so none of them ever receives the account's groups.
        val noGroups = ObserveAccountGroups { Observable.never() }
        // The group key travels through SavedStateHandle under ARG_GROUP_KEY; configuration never
        // emits, GetGroup completes empty and GetPosts throws if it is ever invoked.
        return GroupFeedViewModelImpl(
            application,
            SavedStateHandle(mapOf("ARG_GROUP_KEY" to key)),
            GetConfiguration { Observable.never() },
            GetGroup { Maybe.empty() },
            HasScheduledPosts(retrofit, noGroups),
            membersRepository(retrofit),
            GroupsRepository(Provider { retrofit }, GroupMembershipConverter(GroupMapper(ImageMapper()), friendMapper), friendMapper),
            GetPosts { error("the wall's posts are not read here") },
            WallItem.Factory(application, unused(PostsRepositoryV2::class.java), noGroups, NoAccount),
            MemberGroup.Factory(application),
            ProcessingPosts(unused(PubNubClient::class.java)),
            FeedItemFactory(
                application,
                HighlightAnnotator.Factory(Highlight.Mapper()),
                unused(PostsRepositoryV2::class.java),
                FriendRequestsRepository(Provider { error("unused") }),
                noGroups,
                NoAccount,
                unused(PubNubClient::class.java),
            ),
        )
    }

    /**
     * Creates a dynamic proxy that implements the interface type, and every call on it throws with
     * the method's name. Proxy only accepts interfaces, and cast succeeds because the proxy
     * implements type.
     */
    private fun <T> unused(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> error("unused: ${method.name}") })
}
