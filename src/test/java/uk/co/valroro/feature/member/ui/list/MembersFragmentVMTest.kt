package uk.co.valroro.feature.member.ui.list

import android.app.Application
import android.os.Looper
import io.reactivex.Observable
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.group.data.GroupMapper
import uk.co.valroro.feature.group.data.MembersConverter
import uk.co.valroro.feature.group.domain.MembersRepository
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/** Member lists job: a group's admin sees the requests to join above the members, and an approved request moves its member into the members. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MembersFragmentVMTest {

    private val backend = Backend.start("{}")

    @After
    fun tearDown() = backend.close()

    private fun repository(retrofit: Retrofit): MembersRepository {
        val friendMapper = FriendMapper(ImageMapper())
        return MembersRepository(Provider { retrofit }, { Observable.never() }, MembersConverter(GroupMapper(ImageMapper()), friendMapper), friendMapper, DiscipleEventBus())
    }

    @Test
    fun anApprovedRequestJoinsTheMembers() {
        val accounts = SignedIn(backend)
        accounts.register("ann@example.com")
        accounts.register("bo@example.com")
        val group = backend.addGroup("Potters", "ann@example.com")
        repository(accounts.retrofit("bo@example.com")).joinGroup(group).blockingAwait()

        val viewModel = MembersFragmentVM(repository(accounts.retrofit("ann@example.com")), DiscipleEventBus(), GetConfiguration { Observable.just(Configuration()) })
        viewModel.entries.observeForever { }
        viewModel.fetchGroupRequests(group)
        shadowOf(Looper.getMainLooper()).idle()
        val entries = viewModel.entries.value!!
        assertEquals(listOf("REQUEST_HEADER", "bo", "MEMBERS_HEADER", "ann"), entries.map(::label))

        viewModel.acceptRequest(group, entries[1])
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("MEMBERS_HEADER", "ann", "bo"), viewModel.entries.value!!.map(::label))
    }

    private fun label(entry: MemberListEntry) = when (entry) {
        is MemberListEntry.MemberRequest -> entry.groupMembershipRequest.user.displayName
        is MemberListEntry.Member -> entry.participant.displayName
        is MemberListEntry.RequestHeader -> "REQUEST_HEADER"
        is MemberListEntry.MembersHeader -> "MEMBERS_HEADER"
        else -> entry.toString()
    }
}
