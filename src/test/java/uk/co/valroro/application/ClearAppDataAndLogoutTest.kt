/*
 * Runs logout end to end against a stub backend on Robolectric: it logs in through a real
 * AccountRepository, builds ClearAppData from real storage and GCM pieces with never-emitting
 * streams for the rest, then calls ClearAppDataAndLogout and pumps the main looper until the
 * callback fires. The vault links the steps, as the HTTP interceptor reads the stored login from
 * it on every request.
 */
package uk.co.valroro.application

import android.app.Application
import android.content.ComponentName
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import io.reactivex.Observable
import javax.inject.Provider
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.valroro.awaitMain
import uk.co.valroro.feature.account.data.AccountConverter
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.account.data.gcm.GcmRepository
import uk.co.valroro.feature.account.data.gcm.Installation
import uk.co.valroro.feature.account.data.onboarding.LocalDataStorage
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.NoAccount
import uk.co.valroro.feature.account.ui.gcm.GcmManager
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.folder.ui.player.FolderPlaybackService
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.lib.auth.MemoryVault
import uk.co.valroro.lib.network.InMemoryServerUrlStorage
import uk.co.valroro.lib.network.NetworkModule
import uk.co.valroro.lib.network.OnDiskServerUrlStorage
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/** Log out job: the session ends on the server, the stored login is cleared, and the screen that asked is told. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClearAppDataAndLogoutTest {

    /**
     * Started per test instance and closed in tearDown, so each test gets its own backend.
     */
    private val backend = Backend.start("{}")

    @After
    fun tearDown() = backend.close()

    @Test
    fun logOutEndsTheSessionAndClearsTheStoredLogin() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        // the folder player's session service (declared in the manifest); nothing plays here, so
        // it can't be bound
        shadowOf(application).declareComponentUnbindable(ComponentName(application, FolderPlaybackService::class.java))
        // Creates on the backend the account that the login below signs into.
        SignedIn(backend).register("ann@example.com")
        val vault = MemoryVault()
        // Copies the stored login's headers onto each request, so calls made while signed in carry
        // the session and calls after clearing carry none.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            vault.load()?.headers()?.forEach { (name, value) -> request.header(name, value) }
            chain.proceed(request.build())
        }.build()
        // Retrofit needs a base URL ending in a slash, hence the appended one.
        val retrofit = NetworkModule.provideRetrofit(backend.url() + "/", client, NetworkModule.provideGson(NetworkModule.provideBaseGsonBuilder()))
        // Configuration comes from a constant default, not from the backend.
        val getConfiguration = GetConfiguration { Observable.just(Configuration()) }
        val accountRepository = AccountRepository(Provider { retrofit }, NoAccount, vault, AccountConverter(), AccountMapper(ImageMapper()), getConfiguration)
        // The returned token's headers are kept so the old session can be replayed after logout.
        val token = accountRepository.login("ann@example.com", "secret123").blockingGet()
        val installation = Installation(application)
        val clearAppData = ClearAppData(
            LocalDataStorage(application),
            GcmManager(application, GcmRepository(Provider { retrofit }), installation),
            accountRepository,
            vault,
            InMemoryServerUrlStorage(),
            OnDiskServerUrlStorage(application) { false },
            { Observable.never() },
            NoAccount,
            getConfiguration,
            { Observable.never() },
            { Observable.never() },
            { Observable.never() },
        )
        // A started activity for logout to act on and report back to.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var told = false

        ClearAppDataAndLogout(clearAppData, accountRepository, installation).logout(activity) { told = true }
        // The callback may come from work that posts back to the main looper, so the looper is
        // pumped until it runs.
        awaitMain { told }

        assertNull(vault.load())
        // A fresh client without the vault interceptor sends only the old token's headers; a 403
        // shows the server no longer accepts that session.
        val oldSession = Request.Builder().url(backend.url() + "/api/v1/account").headers(token.headers().toHeaders()).build()
        assertEquals(403, OkHttpClient().newCall(oldSession).execute().use { it.code })
    }
}
