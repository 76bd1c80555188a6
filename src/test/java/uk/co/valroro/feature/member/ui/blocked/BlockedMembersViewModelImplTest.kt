/*
 * Checks BlockedMembersViewModelImpl against a Backend stub. One account blocks two others through
 * FriendRequestsRepository. The view model's state Flow is then collected on the main dispatcher
 * into a list, and the last element is checked after each step. MembersRepository's second
 * argument is an Observable that never emits.
 */
package uk.co.valroro.feature.member.ui.blocked

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import io.reactivex.Observable
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.account.domain.FriendRequestsRepository
import uk.co.valroro.feature.group.data.GroupMapper
import uk.co.valroro.feature.group.data.MembersConverter
import uk.co.valroro.feature.group.domain.MembersRepository
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/** Blocked members job: the members blocked on the server are listed, and unblocking one reloads the list without them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlockedMembersViewModelImplTest {

    private val backend = Backend.start("{}")
    /**
     * Dispatchers.Main.immediate runs on Robolectric's main looper, so collected states only
     * advance when that looper is idled.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    @After
    fun tearDown() {
        // The scope is cancelled first, so collection stops before the backend is closed.
        scope.cancel()
        backend.close()
    }

    @Test
    fun blockedMembersAreListedAndAnUnblockedOneLeavesTheList() {
        val accounts = SignedIn(backend)
        accounts.register("ann@example.com")
        val bo = accounts.register("bo@example.com")
        val cy = accounts.register("cy@example.com")
        val retrofit = accounts.retrofit("ann@example.com")
        val friendRequests = FriendRequestsRepository(Provider { retrofit })
        // blockingAwait makes sure both blocks are stored on the server before the view model is
        // created and loads.
        friendRequests.ignoreUser(bo).blockingAwait()
        friendRequests.ignoreUser(cy).blockingAwait()
        val friendMapper = FriendMapper(ImageMapper())
        val viewModel = BlockedMembersViewModelImpl(
            MembersRepository(Provider { retrofit }, { Observable.never() }, MembersConverter(GroupMapper(ImageMapper()), friendMapper), friendMapper, DiscipleEventBus()),
            friendRequests,
            ErrorMapper(ApplicationProvider.getApplicationContext<Application>()),
        )
        val states = mutableListOf<BlockedMembersViewModel.State>()
        // Every emitted state is kept but only the last one is asserted, so intermediate loading
        // states may come and go.
        viewModel.state.onEach { states += it }.launchIn(scope)
        // Idling the main looper runs the queued work, including the delivery of the loaded state.
        idle()
        // The names come back in the same order in which the accounts were blocked.
        assertEquals(listOf("bo", "cy"), states.last().members.map { it.displayName })

        // Unblocking reloads the list. After idling, the final state must no longer be loading and
        // must lack the unblocked account.
        viewModel.unblock(bo)
        idle()
        assertEquals(false, states.last().isLoading)
        assertEquals(listOf("cy"), states.last().members.map { it.displayName })
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
