/*
 * Checks FriendsPagerActivityVM's two lists against a Backend stub where follows are created as
 * different accounts before the view model exists. The view model is driven by hand:
 * startObserving, then refresh, then idling the main looper. After that, getFollowersList and
 * getFollowingList hold the loaded pages. The member comes either from the SavedStateHandle
 * arguments or, when those are absent, from the ObserveAccount passed in.
 */
package uk.co.valroro.feature.member.ui.follower

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.FriendRequestsRepository
import uk.co.valroro.feature.account.domain.NoAccount
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.member.data.FriendsAndFollowingsRepository
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/** Followers/following job: a member's two tabs list who follows them and whom they follow. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FriendsPagerActivityVMTest {

    private val backend = Backend.start("{}")

    @After
    fun tearDown() = backend.close()

    @Test
    fun theTabsListFollowersAndFollowing() {
        val accounts = SignedIn(backend)
        val ann = accounts.register("ann@example.com")
        val bo = accounts.register("bo@example.com")
        val cy = accounts.register("cy@example.com")
        // The second and third accounts follow the first, and the first follows the third. The
        // first account therefore has two followers and follows one.
        FriendRequestsRepository(Provider { accounts.retrofit("bo@example.com") }).followUser(ann).blockingAwait()
        FriendRequestsRepository(Provider { accounts.retrofit("cy@example.com") }).followUser(ann).blockingAwait()
        FriendRequestsRepository(Provider { accounts.retrofit("ann@example.com") }).followUser(cy).blockingAwait()

        val retrofit = accounts.retrofit("ann@example.com")
        val viewModel = FriendsPagerActivityVM(
            SavedStateHandle(mapOf(FriendsPagerActivityVM.ARG_USER_ID to ann.toLong(), FriendsPagerActivityVM.ARG_USERNAME to "ann")),
            FriendsAndFollowingsRepository(FriendMapper(ImageMapper()), GetConfiguration { Observable.just(Configuration()) }, Provider { retrofit }),
            NoAccount,
        )
        // Calls run in this order: startObserving, then refresh, then idling the main looper so
        // that results posted there land before the asserts.
        viewModel.startObserving()
        viewModel.refresh()
        shadowOf(Looper.getMainLooper()).idle()

        // The followers list comes back as the second then the third account, and the following
        // list holds only the third.
        assertEquals(listOf(bo, cy), viewModel.getFollowersList().value!!.items.map { it.friend.id })
        assertEquals(listOf(cy), viewModel.getFollowingList().value!!.items.map { it.friend.id })
    }

    @Test
    fun `without a member given, the tabs list the signed-in account's followers after a pause before the account arrived`() {
        val accounts = SignedIn(backend)
        val ann = accounts.register("ann@example.com")
        val bo = accounts.register("bo@example.com")
        FriendRequestsRepository(Provider { accounts.retrofit("bo@example.com") }).followUser(ann).blockingAwait()

        val retrofit = accounts.retrofit("ann@example.com")
        // A PublishSubject does not replay, so an account emitted while nobody is subscribed is
        // not seen by later subscribers.
        val account = PublishSubject.create<Account>()
        val viewModel = FriendsPagerActivityVM(
            SavedStateHandle(),
            FriendsAndFollowingsRepository(FriendMapper(ImageMapper()), GetConfiguration { Observable.just(Configuration()) }, Provider { retrofit }),
            object : ObserveAccount {
                override fun invoke(): Observable<Account> = account
            },
        )
        // The screen pauses before the account arrives, then resumes.
        viewModel.clearDisposables()
        account.onNext(Account.anonymous.copy(id = ann))
        viewModel.startObserving()
        viewModel.refresh()
        shadowOf(Looper.getMainLooper()).idle()

        // Only the second account follows the first, so exactly one follower is expected.
        assertEquals(listOf(bo), viewModel.getFollowersList().value!!.items.map { it.friend.id })
    }
}
