/*
 * Checks the create-chat view model's lookup-then-create flow. A member set with no chat is
 * reported not found, creating one emits a pending then a done state, and looking the same members
 * up again reports found and re-emits that same done state. Two collectors gather every emission
 * of chatLookupEvents and createChatState into lists, and each call is followed by idling the main
 * looper so queued work has finished before the assertions run.
 */
package uk.co.valroro.feature.message.ui.createchat

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.valroro.feature.message.data.SignedInConversations
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.stubs.backend.Backend

/** Start chat: the create-chat sheet's view model against the REST stand-in, signed in as Ann. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatsViewModelImplTest {

    private lateinit var backend: Backend
    /**
     * Main.immediate runs each collector at once when already on the main thread, so emissions
     * reach the lists without another dispatch; toList never ends by itself, so stop cancels this
     * scope.
     */
    private val collectors = CoroutineScope(Dispatchers.Main.immediate)

    @Before
    fun start() {
        backend = Backend.start("{}")
    }

    @After
    fun stop() {
        collectors.cancel()
        backend.close()
    }

    private fun viewModelSignedInAs(email: String) = ChatsViewModelImpl(
        ErrorMapper(ApplicationProvider.getApplicationContext<Application>()),
        SignedInConversations(backend).repositoryFor(email),
    )

    @Test
    fun aChatIsLookedUpByItsMembersCreatedOnceAndThenFound() {
        // The first member's id is not needed; only the other member's id is passed as the chat's
        // members.
        SignedInConversations(backend).register("ann@example.com")
        val bob = SignedInConversations(backend).register("bob@example.com")
        val viewModel = viewModelSignedInAs("ann@example.com")
        val lookups = mutableListOf<ChatsViewModel.ChatLookup>()
        val creations = mutableListOf<ChatsViewModel.CreateChatState>()
        collectors.launch { viewModel.chatLookupEvents.toList(lookups) }
        collectors.launch { viewModel.createChatState.toList(creations) }

        viewModel.lookupChat(listOf(bob))
        // Idling the main looper runs the posted lookup, so its result is already in lookups when
        // the assertion reads it.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ChatsViewModel.ChatLookupResult(chatFound = false), lookups.last())

        viewModel.createChat(listOf(bob), "")
        shadowOf(Looper.getMainLooper()).idle()
        val created = creations.last() as ChatsViewModel.CreateChatDone

        // The same member set now finds that chat, and reports it as done so the sheet opens it.
        viewModel.lookupChat(listOf(bob))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ChatsViewModel.ChatLookupResult(chatFound = true), lookups.last())
        assertEquals(created, creations.last())
        // The whole history holds only one pending state, from createChat; the second lookup adds
        // the same done value again instead of a new pending state.
        assertEquals(
            listOf(ChatsViewModel.CreateChatPending, created, created),
            creations,
        )
    }
}
