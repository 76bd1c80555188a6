/*
 * Drives MembersFragmentVM against a local backend, using real repositories over Retrofit, and
 * checks the order of its entries list. The first test has bo ask to join ann's group. It then
 * reads ann's list, accepts the request and reads the list again. The second test mounts the
 * fragment in an activity with an interceptor that cuts each members or requests response to one
 * item per page, so the list only completes if each shown page asks for the next. Idling the main
 * looper after each call lets the results reach the LiveData before the assertions read them.
 */
package uk.co.valroro.feature.member.ui.list

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import io.reactivex.Observable
import java.time.Duration
import javax.inject.Provider
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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

    /**
     * Started with an empty JSON configuration. JUnit builds a new test instance for each test, so
     * each test gets its own backend, which tearDown closes.
     */
    private val backend = Backend.start("{}")

    @After
    fun tearDown() = backend.close()

    /**
     * Builds the repository around the given signed-in Retrofit. The second argument supplies
     * Observable.never(), so that source never emits here. One FriendMapper is shared by the
     * converter and the repository.
     */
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
        // bo sends the join through his own repository, so the group holds one pending request
        // before ann's view model loads.
        repository(accounts.retrofit("bo@example.com")).joinGroup(group).blockingAwait()

        // The configuration use case emits a default Configuration, so any setting the view model
        // reads from it has its default value.
        val viewModel = MembersFragmentVM(repository(accounts.retrofit("ann@example.com")), DiscipleEventBus(), GetConfiguration { Observable.just(Configuration()) })
        // Attaches an observer that ignores its values, so entries has an active observer while
        // the test reads its value.
        viewModel.entries.observeForever { }
        viewModel.fetchGroupRequests(group)
        // Runs whatever work is queued on the main looper, so the fetch's result is in entries
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val entries = viewModel.entries.value!!
        // The requests header comes first, then the one requester, then the members header and the
        // owner.
        assertEquals(listOf("REQUEST_HEADER", "bo", "MEMBERS_HEADER", "ann"), entries.map(::label))

        // entries[1] is bo's request, the first item under the requests header.
        viewModel.acceptRequest(group, entries[1])
        shadowOf(Looper.getMainLooper()).idle()
        // Once bo is approved, no requests remain and the requests header is gone, and bo follows
        // ann among the members.
        assertEquals(listOf("MEMBERS_HEADER", "ann", "bo"), viewModel.entries.value!!.map(::label))
    }

    @Test
    fun scrollingPastTheLastRequestPageLoadsTheNextMembersPage() {
        val accounts = SignedIn(backend)
        accounts.register("ann@example.com")
        val cy = accounts.register("cy@example.com")
        accounts.register("bo@example.com")
        accounts.register("di@example.com")
        val group = backend.addGroup("Potters", "ann@example.com")
        // cy asks to join and ann approves, so cy becomes a member. bo and di only ask, so they
        // stay requests.
        accounts.call("cy@example.com", "/api/v1/groups/$group/membership", "{}")
        accounts.call("ann@example.com", "/api/v1/groups/$group/membership_requests/$cy/approve", "{}")
        for (member in listOf("bo@example.com", "di@example.com")) accounts.call(member, "/api/v1/groups/$group/membership", "{}")
        // the server pages the requests (bo, di) and the members (ann, cy) one a page
        val signedIn = accounts.retrofit("ann@example.com")
        // Copies ann's Retrofit with its OkHttp client rebuilt from the original by newBuilder,
        // keeping that client's interceptors and adding onePerPage.
        val paged = signedIn.newBuilder().client((signedIn.callFactory() as OkHttpClient).newBuilder().addInterceptor(::onePerPage).build()).build()
        // A factory that gives the fragment a view model built on the paged repository instead of
        // one made by injection.
        val factory = viewModelFactory {
            initializer { MembersFragmentVM(repository(paged), DiscipleEventBus(), GetConfiguration { Observable.just(Configuration()) }) }
        }
        // Screen takes this factory as its default. The arguments open it on the group in REQUESTS
        // mode.
        val screen = Screen(factory).apply { arguments = MembersFragment.createArguments(group, MembersFragment.MembersType.REQUESTS) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its view exists before the looper is
        // advanced.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        // each page shown lays the list out again with its end in sight, which asks for the next page
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

        // ViewModelProvider(screen) returns the instance the fragment already created through its
        // factory, so these entries are the ones the screen shows.
        val entries = ViewModelProvider(screen)[MembersFragmentVM::class.java].entries.value!!
        // Both request pages come before the members header and both member pages after it. A
        // missing name means its page was never requested.
        assertEquals(listOf("REQUEST_HEADER", "bo", "di", "MEMBERS_HEADER", "ann", "cy"), entries.map(::label))
    }

    /** Keeps the n-th item of the stand-in's members or requests for ?page=n, with the next page's link in meta while more are left. */
    private fun onePerPage(chain: Interceptor.Chain): Response {
        // The request is kept so its path and page parameter can be read after the response
        // arrives.
        val request = chain.request()
        val response = chain.proceed(request)
        // Only the two list endpoints are rewritten. Any other response is returned unchanged.
        val key = when {
            request.url.encodedPath.endsWith("/members") -> "members"
            request.url.encodedPath.endsWith("/membership_requests") -> "requests"
            else -> return response
        }
        // A request with no page parameter counts as page 1.
        val page = request.url.queryParameter("page")?.toInt() ?: 1
        // The content type is taken before string() consumes the body, which can be read only
        // once.
        val type = response.body!!.contentType()
        val json = JsonParser.parseString(response.body!!.string()).asJsonObject
        val items = json.getAsJsonArray(key)
        // Replaces the array with its single item at index page - 1. For page 2 of [bo, di], that
        // item is di.
        json.add(key, JsonArray().apply { add(items[page - 1]) })
        // A next link is added only while items remain. With two items, page 1 gets ?page=2 and
        // page 2 gets none, which ends the paging. The body must already hold a meta object.
        if (page < items.size()) json.getAsJsonObject("meta").addProperty("next", request.url.newBuilder().setQueryParameter("page", "${page + 1}").build().toString())
        // Returns the original response with a new body built from the edited JSON and the
        // original content type.
        return response.newBuilder().body(json.toString().toResponseBody(type)).build()
    }

    /** The list screen with its view model made here instead of by Hilt. */
    class Screen(override val defaultViewModelProviderFactory: ViewModelProvider.Factory) : MembersFragment()

    /**
     * Turns each entry into the text the assertions compare: the requesting user's or member's
     * display name, or a fixed tag for either header. Any other entry falls back to toString.
     */
    private fun label(entry: MemberListEntry) = when (entry) {
        is MemberListEntry.MemberRequest -> entry.groupMembershipRequest.user.displayName
        is MemberListEntry.Member -> entry.participant.displayName
        is MemberListEntry.RequestHeader -> "REQUEST_HEADER"
        is MemberListEntry.MembersHeader -> "MEMBERS_HEADER"
        else -> entry.toString()
    }
}
