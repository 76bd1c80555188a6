/*
 * Exercises TermsPolicyViewModel against a Backend with one signed-in member and a Configuration
 * that versions the terms, privacy and combined policies. viewModel() registers the member, builds
 * a Retrofit acting as that member, and wires the state source, the document reporter and the view
 * model over it. Each test drives the view model's actions and waits on the main looper for its
 * LiveData to change. The first test runs acknowledge, acceptPolicy and refresh in order. The
 * second calls refresh twice on one instance with nothing accepted in between.
 */
package uk.co.valroro.feature.account.ui.policy

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.awaitMain
import uk.co.valroro.feature.account.data.AccountApi
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.account.data.NetworkObserveAccount
import uk.co.valroro.feature.account.data.policy.NetworkGetTermsPolicyState
import uk.co.valroro.feature.account.data.policy.TermsPolicyState
import uk.co.valroro.feature.account.domain.ReportLegalDocuments
import uk.co.valroro.feature.account.domain.policy.LegalType
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/** Terms & privacy job: the pending documents are accepted on the server, after which nothing is pending; declining them logs out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TermsPolicyViewModelTest {

    private val backend = Backend.start("{}")
    /**
     * SignedIn wraps the Backend; it registers members and hands out a Retrofit that acts as one
     * of them.
     */
    private val accounts = SignedIn(backend)

    @After
    fun tearDown() = backend.close()

    @Test
    fun acceptingThePendingDocumentsRecordsTheirVersionsSoNoneIsPendingAfter() {
        val viewModel = viewModel()

        // acknowledge is the first action here, and the test waits for currentState to leave null
        // before reading it.
        viewModel.acknowledge()
        awaitMain { viewModel.state.value.currentState != null }
        val pending = viewModel.state.value.currentState as TermsPolicyState.AuthenticatedUser
        // For a fresh member, terms and privacy are both pending. combinedPolicy is configured too
        // but is not in the expected set.
        assertEquals(setOf(LegalType.TERMS_CONDITIONS, LegalType.PRIVACY_POLICY), pending.policiesToAccept.toSet())

        viewModel.acceptPolicy()
        awaitMain { viewModel.acceptPolicy.value != null }
        // acceptPolicy reports through its own LiveData, whose accepted flag must be true.
        assertEquals(true, viewModel.acceptPolicy.value!!.accepted)

        // Reloading the account recomputes what is pending from the server, which by now has
        // recorded the accepted versions.
        viewModel.refresh()
        awaitMain { (viewModel.state.value.currentState as? TermsPolicyState.AuthenticatedUser)?.hasPoliciesToAccept() == false }
        // No Logout event follows, because nothing is left pending.
        assertNull(viewModel.termsPolicyEvents().value)
    }

    /** Resume guard: documents shown on one resume and still pending on the next were declined, so the member is logged out. */
    @Test
    fun documentsStillPendingOnTheNextResumeLogTheMemberOut() {
        val viewModel = viewModel()

        // The first refresh only loads the pending documents; no event is raised yet.
        viewModel.refresh()
        awaitMain { viewModel.state.value.currentState != null }
        assertNull(viewModel.termsPolicyEvents().value)

        // The same instance refreshed again with the documents still pending must raise Logout, so
        // both calls have to go to one view model.
        viewModel.refresh()
        awaitMain { viewModel.termsPolicyEvents().value != null }
        assertEquals(TermsPolicyViewModel.TermsPolicyEvent.Logout, viewModel.termsPolicyEvents().value)
    }

    private fun viewModel(): TermsPolicyViewModel {
        // Each call registers the member anew on this test's Backend before building the Retrofit
        // for that member.
        accounts.register("member@example.com")
        val retrofit = accounts.retrofit("member@example.com")
        // The tests' pending documents come from these three policies, each a URL with a version.
        val configuration = GetConfiguration {
            Observable.just(
                Configuration(
                    termsAndConditions = Configuration.Policy("https://terms", 3),
                    privacyPolicy = Configuration.Policy("https://privacy", 2),
                    combinedPolicy = Configuration.Policy("https://both", 1),
                )
            )
        }
        return TermsPolicyViewModel(
            SavedStateHandle(),
            configuration,
            NetworkGetTermsPolicyState(NetworkObserveAccount({ retrofit.create(AccountApi::class.java) }, AccountMapper(ImageMapper())), configuration),
            ReportLegalDocuments({ retrofit }, configuration),
            ErrorMapper(ApplicationProvider.getApplicationContext<Application>()),
        )
    }
}
