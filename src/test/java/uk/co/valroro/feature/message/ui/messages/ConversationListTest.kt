/*
 * Builds three conversations for the signed-in member through the repository: a one-to-one chat
 * with a reply from the other member, an unnamed group, and a named one-to-one chat. Each listed
 * conversation is mapped through UiMessageEntity.Mapper, and the test checks row titles, group
 * flags, participant ids, the preview text and unread marks. Each row is the current value of the
 * mapped entity's updates, built with an empty update flow, so rows reflect only the fetched
 * conversation data.
 */
package uk.co.valroro.feature.message.ui.messages

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.Relationship
import uk.co.valroro.feature.account.domain.RoleType
import uk.co.valroro.feature.message.data.SignedInConversations
import uk.co.valroro.stubs.backend.Backend

/** Conversations: the list rows the messages screen shows, from the REST stand-in's conversations. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConversationListTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own backend, closed in
     * stop.
     */
    private val backend = Backend.start("{}")
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @After
    fun stop() {
        scope.cancel()
        backend.close()
    }

    @Test
    fun rowsAreTitledByChatNameElseByTheOtherMembers() {
        val users = SignedInConversations(backend)
        val ann = users.register("ann@example.com")
        val bob = users.register("bob@example.com")
        val cy = users.register("cy@example.com")
        val repository = users.repositoryFor("ann@example.com")
        // blockingGet finishes each creation before the next starts, giving the order the
        // assertions below expect from the list.
        val withBob = repository.createConversation(listOf(bob.toLong())).blockingGet()!!
        // The other member posts, so from the signed-in side this chat's last message comes from
        // someone else.
        users.repositoryFor("bob@example.com").createMessage(withBob.id, "hey", null).blockingGet()
        repository.createConversation(listOf(bob.toLong(), cy.toLong())).blockingGet()
        // Naming the chat titles it "Coffee" even though it has a single other member.
        repository.createConversation(listOf(cy.toLong()), "Coffee").blockingGet()
        // The account carries the signed-in member's id, so titles leave that member out: the
        // two-member chat is titled "bob", not a list including the member.
        val account = Account(
            ann, "ann@example.com", "ann", Relationship.SELF, RoleType.USER, null, null, false, emptyList(),
            true, false, false, false, false, emptyList(), true, null, false, 0, 0, 0, 0,
        )
        val mapper = UiMessageEntity.Mapper(ApplicationProvider.getApplicationContext())

        val rows = repository.getConversations(null, false).blockingGet().items
            .map { mapper.mapConversation(it, account, emptyFlow(), scope, {}, {}).updates.value }

        assertEquals(listOf("bob", "bob, cy", "Coffee"), rows.map { it.title })
        assertEquals(listOf(false, true, false), rows.map { it.isGroupChat })
        // Group rows are mapped to null so that only the one-to-one rows' participant ids are
        // compared.
        assertEquals(listOf(bob, null, cy), rows.map { if (it.isGroupChat) null else it.participant?.id })
        // Another member's last message is previewed under their name and counts as unread.
        assertEquals("bob: hey", rows[0].subtitle)
        // Only the first chat holds a message from another member; the other two have no messages
        // and are not marked unread.
        assertEquals(listOf(true, false, false), rows.map { it.hasNewMessages })
    }
}
