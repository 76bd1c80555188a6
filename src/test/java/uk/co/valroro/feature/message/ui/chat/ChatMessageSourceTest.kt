/*
 * Builds a one-to-one conversation through ann's repository, posts ann's message and bob's reply
 * to it, then loads one refresh page from ChatMessageSource with a mapper bound to ann's account.
 * The page is checked newest first. bob's reply comes first, as a message from another member
 * carrying its quote, then ann's message as her own sent one, with no further page.
 */
package uk.co.valroro.feature.message.ui.chat

import android.app.Application
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.Relationship
import uk.co.valroro.feature.account.domain.RoleType
import uk.co.valroro.feature.message.data.SignedInConversations
import uk.co.valroro.stubs.backend.Backend

/** Chat: the message pages the chat screen shows, sent by both members through the REST stand-in. */
// Under Robolectric: OkHttp's first TLS set-up (conscrypt) must not run outside the sandbox, or it
// fails for every Robolectric test after this one in the same JVM.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatMessageSourceTest {

    private val backend = Backend.start("{}")
    /**
     * An Unconfined scope handed to the mapper. It is cancelled after each test, along with the
     * backend.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @After
    fun stop() {
        scope.cancel()
        backend.close()
    }

    @Test
    fun ownMessagesArePersonalOthersCanBeReportedAndRepliesCarryTheirQuote() {
        val users = SignedInConversations(backend)
        val ann = users.register("ann@example.com")
        val bob = users.register("bob@example.com")
        val annRepository = users.repositoryFor("ann@example.com")
        // register returns bob's id as a string, so it is converted to Long for the request.
        val conversation = annRepository.createConversation(listOf(bob.toLong())).blockingGet()!!
        val hi = annRepository.createMessage(conversation.id, "hi", null).blockingGet()
        // bob replies through his own repository, passing hi's id as the message he is replying
        // to.
        users.repositoryFor("bob@example.com").createMessage(conversation.id, "hey", hi.id).blockingGet()
        // The account's first field is ann's id, which lets her message map as personal.
        val account = Account(
            ann, "ann@example.com", "ann", Relationship.SELF, RoleType.USER, null, null, false, emptyList(),
            true, false, false, false, false, emptyList(), true, null, false, 0, 0, 0, 0,
        )
        val mapper = ChatMessageMapper(ChatMember.Mapper())
        // Maps each loaded message with this conversation and account, and with emptyFlow for the
        // extra flow argument.
        val source = ChatMessageSource(conversation, annRepository) {
            mapper.toChatMessage(flowOf(conversation), conversation, it, account, emptyFlow(), scope)
        }

        // A refresh with no key and a load size of 20. Both messages fit in one page, so nextKey
        // is null.
        val page = source.loadSingle(LoadParams.Refresh(null, 20, false)).blockingGet() as LoadResult.Page

        val reply = page.data[0] as PlainMessage.RemoteOther
        assertEquals("hey", reply.text.value)
        // The quote holds the original message's id, its author's display name and its text.
        assertEquals(PlainMessage.Reply(hi.id, "ann", "hi"), reply.reply)
        val own = page.data[1] as PlainMessage.Personal.Remote
        assertEquals(hi.id, own.messageId)
        assertTrue(own.messageState is PlainMessage.Personal.Sent)
        assertNull(page.nextKey)
    }
}
