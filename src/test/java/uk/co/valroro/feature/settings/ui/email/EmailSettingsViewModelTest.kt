/*
 * Checks the email settings view model against a local Backend with one registered, signed-in
 * member. setUp builds an AccountRepository on that member's Retrofit, and every view model in the
 * test reads and writes through it; tearDown closes the backend after each test. The flags are
 * read straight after construction and straight after sendDigestFlags, with no looper idling, so
 * the test expects them to be set synchronously.
 */
package uk.co.valroro.feature.settings.ui.email

import android.app.Application
import io.reactivex.Observable
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.feature.account.data.AccountConverter
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.NoAccount
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.lib.auth.MemoryVault
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/** Email preferences job: the settings view model reads and changes the signed-in member's flags on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailSettingsViewModelTest {

    /**
     * Started fresh before each test with an empty "{}" setup and closed in tearDown, so no server
     * state carries over between tests.
     */
    private lateinit var backend: Backend
    private lateinit var repository: AccountRepository

    @Before
    fun setUp() {
        backend = Backend.start("{}")
        val accounts = SignedIn(backend)
        accounts.register("member@example.com")
        val retrofit = accounts.retrofit("member@example.com")
        // The provider hands out the same Retrofit every time, so each request carries the
        // registered member's session; the configuration source emits a default Configuration.
        repository = AccountRepository(
            Provider { retrofit }, NoAccount, MemoryVault(), AccountConverter(), AccountMapper(ImageMapper()),
            GetConfiguration { Observable.just(Configuration()) },
        )
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun changedFlagsAreShownAndKeptOnTheServer() {
        val viewModel = EmailSettingsViewModel(repository, GetConfiguration { Observable.just(Configuration()) })
        // A newly registered member starts with both flags false.
        assertEquals(false, viewModel.emailOptIn.value)
        assertEquals(false, viewModel.digestOptIn.value)

        // Turns the global flag on and leaves the digest flag off, so only emailOptIn moves, from
        // false to true.
        viewModel.sendDigestFlags(globalOptIn = true, digestEmail = false)
        assertEquals(true, viewModel.emailOptIn.value)
        assertEquals(false, viewModel.digestOptIn.value)

        // a screen opened later loads what the server kept
        val reopened = EmailSettingsViewModel(repository, GetConfiguration { Observable.just(Configuration()) })
        // The second view model shares only the repository with the first, so these values, true
        // and false, come back through it from the server.
        assertEquals(true, reopened.emailOptIn.value)
        assertEquals(false, reopened.digestOptIn.value)
    }
}
