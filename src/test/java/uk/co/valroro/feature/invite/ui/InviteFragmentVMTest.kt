package uk.co.valroro.feature.invite.ui

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import uk.co.valroro.feature.account.data.AccountConverter
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.NoAccount
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.analytics.Event
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.lib.auth.MemoryVault
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/** Invite friends job: the member's referral link loads when the screen shows and a tap copies it; a failed load is retried by the next tap. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InviteFragmentVMTest {

    /**
     * Started with an empty configuration object at construction and closed after each test.
     */
    private val backend = Backend.start("{}")
    private val accounts = SignedIn(backend)

    @After
    fun tearDown() = backend.close()

    /**
     * The repository receives a lambda that reads the caller's current client, so reassigning the
     * captured variable changes the client used from then on.
     */
    private fun viewModel(retrofit: () -> Retrofit) = InviteFragmentVM(
        ApplicationProvider.getApplicationContext(),
        AccountRepository(
            { retrofit() },
            NoAccount,
            MemoryVault(),
            AccountConverter(),
            AccountMapper(ImageMapper()),
            GetConfiguration { Observable.just(Configuration()) },
        ),
        object : AnalyticsClient {
            // Analytics events are discarded.
            override fun send(event: Event) = Unit
        },
    )

    @Test
    fun theLoadedLinkIsCopiedAndStaysTheSameOnTheNextVisit() {
        accounts.register("ann@example.com")
        val retrofit = accounts.retrofit("ann@example.com")
        val copied = mutableListOf<InviteModel>()

        val first = viewModel { retrofit }
        // Observing the state starts the load of the referral link.
        first.copyButtonState.observeForever { }
        first.copyInviteLink { copied += it }
        // A second view model stands for a later visit to the screen.
        val second = viewModel { retrofit }
        second.copyButtonState.observeForever { }
        second.copyInviteLink { copied += it }

        assertTrue(copied[0].link.startsWith(backend.url() + "/invite/"))
        assertEquals("Invite title", copied[0].title)
        // The second visit copies a model equal to the first one.
        assertEquals(copied[0], copied[1])
    }

    @Test
    fun aFailedLoadAsksForRetryAndTheNextTapLoadsAgain() {
        accounts.register("bo@example.com")
        // A client for no account, so the first load fails.
        var retrofit = accounts.retrofit(null)
        val viewModel = viewModel { retrofit }
        viewModel.copyButtonState.observeForever { }
        // After the failed load the button asks for a retry and an error is published.
        assertEquals(InviteCopyButtonState.RETRY, viewModel.copyButtonState.value)
        assertNotNull(viewModel.errors.value)

        // Swapping in a signed-in client lets the next load succeed.
        retrofit = accounts.retrofit("bo@example.com")
        val copied = mutableListOf<InviteModel>()
        viewModel.copyInviteLink { copied += it }
        // A tap in the retry state reloads instead of copying, so nothing is copied yet.
        assertTrue(copied.isEmpty())
        assertEquals(InviteCopyButtonState.COPY, viewModel.copyButtonState.value)
        viewModel.copyInviteLink { copied += it }
        // Once the state is COPY, the next tap copies a non-empty link.
        assertTrue(copied.single().link.isNotEmpty())
    }
}
