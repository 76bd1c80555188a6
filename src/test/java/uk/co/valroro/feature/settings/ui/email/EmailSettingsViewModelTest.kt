package uk.co.valroro.feature.settings.ui.email

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.JsonParser
import io.reactivex.Observable
import javax.inject.Provider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.feature.account.data.AccountConverter
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.auth.LoginDataVault
import uk.co.valroro.lib.auth.SessionObserver
import uk.co.valroro.lib.network.AuthInterceptor
import uk.co.valroro.lib.network.NetworkModule
import uk.co.valroro.lib.network.RefreshToken
import uk.co.valroro.stubs.backend.Backend

/** Email preferences job: the settings view model reads and changes the signed-in member's flags on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailSettingsViewModelTest {

    private lateinit var backend: Backend
    private lateinit var repository: AccountRepository

    @Before
    fun setUp() {
        backend = Backend.start("{}")
        val token = signUpAndLogIn("member@example.com", "password1")
        val vault = object : LoginDataVault {
            var stored: AuthenticationToken? = token
            override fun save(authToken: AuthenticationToken) { stored = authToken }
            override fun load(): AuthenticationToken? = stored
            override fun clear() { stored = null }
        }
        val application = ApplicationProvider.getApplicationContext<Application>()
        val refreshToken = RefreshToken(Provider { error("no refresh in this test") }, vault, SessionObserver())
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(application, vault, refreshToken)).build()
        val retrofit = NetworkModule.provideRetrofit(backend.url(), client, Gson())
        val noAccount = object : ObserveAccount {
            override fun invoke(): Observable<Account> = Observable.never()
        }
        repository = AccountRepository(
            Provider { retrofit }, noAccount, vault, AccountConverter(), AccountMapper(ImageMapper()),
            GetConfiguration { Observable.just(Configuration()) },
        )
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun changedFlagsAreShownAndKeptOnTheServer() {
        val viewModel = EmailSettingsViewModel(repository, GetConfiguration { Observable.just(Configuration()) })
        assertEquals(false, viewModel.emailOptIn.value)
        assertEquals(false, viewModel.digestOptIn.value)

        viewModel.sendDigestFlags(globalOptIn = true, digestEmail = false)
        assertEquals(true, viewModel.emailOptIn.value)
        assertEquals(false, viewModel.digestOptIn.value)

        // a screen opened later loads what the server kept
        val reopened = EmailSettingsViewModel(repository, GetConfiguration { Observable.just(Configuration()) })
        assertEquals(true, reopened.emailOptIn.value)
        assertEquals(false, reopened.digestOptIn.value)
    }

    private fun signUpAndLogIn(email: String, password: String): AuthenticationToken {
        val http = OkHttpClient()
        val body = """{"email":"$email","password":"$password"}""".toRequestBody("application/json".toMediaType())
        http.newCall(Request.Builder().url(backend.url() + "/api/v1/accounts").post(body).build()).execute().close()
        val reply = http.newCall(Request.Builder().url(backend.url() + "/api/v1/sessions").post(body).build()).execute()
        val data = JsonParser.parseString(reply.body!!.string()).asJsonObject.getAsJsonObject("data")
        return AuthenticationToken(secretId = data.get("secret_id").asString, secret = data.get("secret").asString)
    }
}
