package uk.co.valroro.feature.account.ui.deleteaccount

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import javax.inject.Provider
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.valroro.feature.account.data.AccountConverter
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.account.data.deleteaccount.DeleteAccountNetwork
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.NoAccount
import uk.co.valroro.feature.account.domain.deleteaccount.DeleteAccountResult
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.lib.auth.MemoryVault
import uk.co.valroro.lib.auth.SessionObserver
import uk.co.valroro.lib.network.AuthInterceptor
import uk.co.valroro.lib.network.NetworkModule
import uk.co.valroro.lib.network.RefreshToken
import uk.co.valroro.stubs.backend.Backend

/** Delete account job: the page's view model deletes the signed-in account on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeleteAccountViewModelTest {

    private lateinit var backend: Backend
    private val vault = MemoryVault()
    private lateinit var repository: AccountRepository
    private lateinit var viewModel: DeleteAccountViewModel

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        backend = Backend.start("{}")
        val application = ApplicationProvider.getApplicationContext<Application>()
        val refreshToken = RefreshToken(Provider { error("no refresh in this test") }, vault, SessionObserver())
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(application, vault, refreshToken)).build()
        val gsonBuilder = NetworkModule.provideBaseGsonBuilder()
        val retrofit = NetworkModule.provideRetrofit(backend.url() + "/", client, NetworkModule.provideGson(gsonBuilder))
        repository = AccountRepository(
            { retrofit },
            NoAccount,
            vault,
            AccountConverter(),
            AccountMapper(ImageMapper()),
            GetConfiguration { Observable.just(Configuration()) },
        )
        viewModel = DeleteAccountViewModel(
            DeleteAccountPageFactory(application),
            GetPaywall { Single.never() },
            DeleteAccountNetwork(gsonBuilder, Provider { retrofit }),
        )
    }

    @After
    fun tearDown() {
        backend.close()
        RxJavaPlugins.reset()
    }

    @Test
    fun `a deleted account is gone and can no longer sign in`() {
        repository.register("dee@example.com", "secret-pass").blockingGet()
        repository.login("dee@example.com", "secret-pass").blockingGet()

        viewModel.deleteAccount(deleteAllContent = true)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Result.success(DeleteAccountResult.Ok), viewModel.deleteResult().value)
        repository.login("dee@example.com", "secret-pass").test().assertError(retrofit2.HttpException::class.java)
    }
}
