package uk.co.valroro.feature.account.ui.email

import android.app.Application
import io.reactivex.Observable
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import uk.co.valroro.awaitMain
import uk.co.valroro.feature.account.data.AccountConverter
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.account.data.email.SendEmailConfirmation
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.NoAccount
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.lib.auth.MemoryVault
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/** Email confirmation job: "resend" has the server send the member another confirmation mail, and the screen is told it was sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailConfirmationViewModelTest {

    private val backend = Backend.start("{}")
    private val accounts = SignedIn(backend)

    @After
    fun tearDown() = backend.close()

    private fun viewModel(retrofit: Retrofit) = EmailConfirmationFragment.ViewModel(
        AccountRepository(
            Provider { retrofit },
            NoAccount,
            MemoryVault(),
            AccountConverter(),
            AccountMapper(ImageMapper()),
            GetConfiguration { Observable.just(Configuration()) },
        ),
        SendEmailConfirmation(Provider { retrofit }),
    )

    @Test
    fun resendHasTheServerSendAnotherMail() {
        accounts.register("ann@example.com")
        val viewModel = viewModel(accounts.retrofit("ann@example.com"))
        viewModel.sendConfirmation()
        awaitMain { viewModel.sent.value == true }
        assertEquals(1, backend.confirmationMailsTo("ann@example.com"))
    }
}
