/*
 * Checks that markAllAsRead on the messages view model clears a conversation's unread mark and
 * emits exactly one refresh event. The setup creates a one-to-one chat in which the other member
 * posted. It then wires MessagesViewModel with the signed-in member's repository and realtime
 * observers built on a channel that never emits, and collects refreshEvents on the main
 * dispatcher. The unread state is checked before and after by fetching the conversations again and
 * mapping each one. The result therefore shows what the backend now returns, not the view model's
 * own list. The main looper is idled after the call so the request and the refresh emission
 * complete before the assertions.
 */
package uk.co.valroro.feature.message.ui.messages

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import io.reactivex.Observable
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.valroro.feature.account.data.AccountConverter
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.NoAccount
import uk.co.valroro.feature.account.domain.Relationship
import uk.co.valroro.feature.account.domain.RoleType
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.message.data.ConversationsConverter
import uk.co.valroro.feature.message.data.ObserveConversationUpdates
import uk.co.valroro.feature.message.data.SignedInConversations
import uk.co.valroro.feature.message.domain.ObserveNewMessages
import uk.co.valroro.feature.message.domain.ObservePubNubMessageResponse
import uk.co.valroro.feature.message.domain.ObserveUpdatesChannel
import uk.co.valroro.lib.auth.MemoryVault
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.stubs.backend.Backend

/** Messages list: "mark all as read" from the options sheet, through the view model and the REST stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessagesViewModelTest {

    private val backend = Backend.start("{}")
    /**
     * Collectors run immediately on the main thread; they are cancelled in stop because toList
     * would otherwise never finish.
     */
    private val collectors = CoroutineScope(Dispatchers.Main.immediate)

    @After
    fun stop() {
        collectors.cancel()
        backend.close()
    }

    @Test
    fun markAllAsReadClearsTheUnreadMarksAndReloadsTheList() {
        val users = SignedInConversations(backend)
        val ann = users.register("ann@example.com")
        val bob = users.register("bob@example.com")
        val repository = users.repositoryFor("ann@example.com")
        val withBob = repository.createConversation(listOf(bob.toLong())).blockingGet()!!
        users.repositoryFor("bob@example.com").createMessage(withBob.id, "hey", null).blockingGet()
        val application = ApplicationProvider.getApplicationContext<Application>()
        val mapper = UiMessageEntity.Mapper(application)
        val account = Account(
            ann, "ann@example.com", "ann", Relationship.SELF, RoleType.USER, null, null, false, emptyList(),
            true, false, false, false, false, emptyList(), true, null, false, 0, 0, 0, 0,
        )
        // A lambda, so each call refetches the list: the values before and after markAllAsRead
        // come from separate requests.
        val unread = {
            repository.getConversations(null, false).blockingGet().items
                .map { mapper.mapConversation(it, account, emptyFlow(), collectors, {}, {}).updates.value.hasNewMessages }
        }
        // No realtime events in this test: the PubNub channel stays silent.
        val silentChannel = object : ObserveUpdatesChannel {
            // Observable.never neither emits nor completes, so both update observers built on this
            // channel stay idle.
            override fun invoke(): Observable<PubNubClient.Event.Message> = Observable.never()
        }
        // One converter is shared by the two realtime observers below.
        val converter = ConversationsConverter(FriendMapper(ImageMapper()), MetaDto.Mapper())
        val noSession = MemoryVault()
        // The AccountRepository's page Provider throws as soon as it is used, and its
        // configuration never emits, so any page load through it during this test fails loudly.
        val viewModel = MessagesViewModel(
            AccountRepository(
                Provider { error("the pages are not loaded in this test") },
                NoAccount,
                noSession, AccountConverter(), AccountMapper(ImageMapper()), GetConfiguration { Observable.never() },
            ),
            mapper,
            repository,
            ErrorMapper(application),
            ObserveConversationUpdates(silentChannel, converter, Gson()),
            ObserveNewMessages(ObservePubNubMessageResponse(silentChannel, converter, Gson())),
        )
        val refreshes = mutableListOf<Unit>()
        // Collection starts before markAllAsRead, so the refresh it triggers is recorded.
        collectors.launch { viewModel.refreshEvents.toList(refreshes) }
        // Precondition: the single chat starts unread because its last message is from the other
        // member.
        assertEquals(listOf(true), unread())

        viewModel.markAllAsRead()
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one refresh event follows a single markAllAsRead.
        assertEquals(listOf(Unit), refreshes)
        assertEquals(listOf(false), unread())
    }
}
