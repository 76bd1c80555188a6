/*
 * Runs MembersDirectoryVM end to end against a Backend stub with four registered accounts,
 * searching as the first account and messaging a match. setUp builds one members repository and
 * shares it between the view model and FiltersDataSource. Conversations come from
 * SignedInConversations, so the test can later read the recipient's conversation list through that
 * account's own repository.
 */
package uk.co.valroro.feature.member.ui.directory

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import io.reactivex.Observable
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.awaitMain
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.account.domain.FieldSource
import uk.co.valroro.feature.account.domain.FieldType
import uk.co.valroro.feature.account.domain.FilterSource
import uk.co.valroro.feature.group.data.GroupMapper
import uk.co.valroro.feature.group.data.MembersConverter
import uk.co.valroro.feature.group.domain.MembersRepository
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.member.data.FiltersDataSource
import uk.co.valroro.feature.member.domain.CreateConversationImpl
import uk.co.valroro.feature.member.ui.filter.MembersSearchParamFactory
import uk.co.valroro.feature.message.data.SignedInConversations
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/** Members directory job: a search lists the matching members, and a member can be messaged. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MembersDirectoryVMTest {

    private lateinit var backend: Backend
    private lateinit var accounts: SignedInConversations
    private lateinit var viewModel: MembersDirectoryVM

    @Before
    fun setUp() {
        backend = Backend.start("{}")
        accounts = SignedInConversations(backend)
        // Two of the four names contain bob, and the other two must not match.
        listOf("alice", "bob", "bobby", "carol").forEach { accounts.register("$it@example.com") }
        // A fresh SignedIn over the same backend supplies the Retrofit for an account registered
        // through accounts. This relies on the registrations above being held by the shared
        // backend.
        val retrofit = SignedIn(backend).retrofit("alice@example.com")
        val friendMapper = FriendMapper(ImageMapper())
        val membersRepository = MembersRepository(
            Provider { retrofit },
            { Observable.never() },
            MembersConverter(GroupMapper(ImageMapper()), friendMapper),
            friendMapper,
            DiscipleEventBus(),
        )
        // The empty SavedStateHandle starts the view model with no preset arguments.
        viewModel = MembersDirectoryVM(
            SavedStateHandle(),
            membersRepository,
            FiltersDataSource(membersRepository, FilterSource.Mapper(FieldSource.Mapper(FieldType.Mapper()))),
            CreateConversationImpl(accounts.repositoryFor("alice@example.com")),
            MemberDirectoryListItem.Factory(),
            MembersSearchParamFactory(),
        )
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun aSearchListsTheMatchingMembersUnderTheirHeaderAndOneOfThemCanBeMessaged() {
        // The query is upper case while the names are lower case, so matching must ignore case.
        viewModel.search("BOB")
        awaitMain { viewModel.membersItemsLiveData.value != null }

        val items = viewModel.membersItemsLiveData.value!!
        // The header row comes first and counts the two matches.
        assertEquals(MemberDirectoryListItem.Header("2 members"), items.first())
        val members = items.drop(1).map { it as MemberDirectoryListItem.Member }
        assertEquals(listOf("bob", "bobby"), members.map { it.title })

        // The first matching row's identifier names the member to message.
        viewModel.createConversation(members.first().identifier)
        awaitMain { viewModel.conversationIdEvents.value != null }

        // consume yields the event's payload, which is the new conversation's id as a Long.
        val conversationId = viewModel.conversationIdEvents.value!!.consume()!!
        // The check is made from the recipient's side, so the conversation must exist on the
        // backend and not only in the view model.
        val bobsConversations = accounts.repositoryFor("bob@example.com").getConversations(null, false).blockingGet()
        assertTrue(bobsConversations.data.any { it.id.toLong() == conversationId })
    }
}
