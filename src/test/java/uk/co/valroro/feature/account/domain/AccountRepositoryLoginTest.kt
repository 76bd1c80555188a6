/*
 * Drives AccountRepository through Retrofit built by NetworkModule against a Backend started with
 * an empty JSON object. Login stores its token in a MemoryVault that the assertions read directly,
 * so each check on vault.load() shows what the repository kept. Codes and tokens that a member
 * would get by mail are read back from the backend by email address. A new backend is started
 * before each test and closed after it.
 */
package uk.co.valroro.feature.account.domain

import io.reactivex.Observable
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import uk.co.valroro.feature.account.data.AccountConverter
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.account.domain.NoAccount
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.lib.auth.MemoryVault
import uk.co.valroro.lib.network.NetworkModule
import uk.co.valroro.stubs.backend.Backend

/** The sign-in jobs (email login, magic link, password reset) through the repository and the app's Retrofit against the REST stand-in. */
class AccountRepositoryLoginTest {

    private lateinit var backend: Backend
    private val vault = MemoryVault()

    private lateinit var repository: AccountRepository

    @Before
    fun setUp() {
        backend = Backend.start("{}")
        val gson = NetworkModule.provideGson(NetworkModule.provideBaseGsonBuilder())
        val retrofit = NetworkModule.provideRetrofit(backend.url() + "/", OkHttpClient(), gson)
        // Only the Retrofit provider and the vault take part here. NoAccount never emits, and the
        // configuration is an empty Configuration.
        repository = AccountRepository(
            { retrofit },
            NoAccount,
            vault,
            AccountConverter(),
            AccountMapper(ImageMapper()),
            GetConfiguration { Observable.just(Configuration()) },
        )
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun `a registered account signs in and its token is kept, a wrong password keeps nothing new`() {
        val account = repository.register("ann@example.com", "secret-pass").blockingGet()
        assertEquals("ann@example.com", account.email)

        // login returns the token it stored, so the returned object and the vault's content must
        // be the same instance.
        val token = repository.login("ann@example.com", "secret-pass").blockingGet()
        assertNotNull(token)
        assertSame(token, vault.load())

        // A rejected login surfaces as retrofit2.HttpException. The vault still holds the same
        // token object afterwards, so the failure neither overwrites nor clears it.
        repository.login("ann@example.com", "wrong-pass").test().assertError(retrofit2.HttpException::class.java)
        assertSame(token, vault.load())
    }

    @Test
    fun `a magic link code from the mail signs the member in`() {
        repository.register("bo@example.com", "secret-pass").blockingGet()
        repository.sendMagicLink("bo@example.com").blockingAwait()

        // magicCodeFor gives the code the backend mailed for this address. Redeeming it is what
        // fills the vault in this test, since no password login happens.
        repository.loginWithMagicLink(backend.magicCodeFor("bo@example.com")).blockingAwait()
        assertNotNull(vault.load())
    }

    @Test
    fun `a password reset from the mail's token lets the new password sign in`() {
        repository.register("cy@example.com", "old-password").blockingGet()
        repository.requestPasswordReset("cy@example.com").blockingAwait()

        // The reset token comes from the backend's mail. After the change the old password must
        // fail and the new one must return a token.
        repository.changePassword(backend.resetTokenFor("cy@example.com"), "new-password").blockingGet()
        repository.login("cy@example.com", "old-password").test().assertError(retrofit2.HttpException::class.java)
        assertNotNull(repository.login("cy@example.com", "new-password").blockingGet())
    }
}
