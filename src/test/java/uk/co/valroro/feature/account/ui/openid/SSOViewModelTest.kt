/*
 * Runs the whole OpenID code flow in-process. The two OpenIdProvider shadows answer AppAuth's
 * discovery and token calls, and a Backend started per test plays the community's server. The
 * collaborators are built by hand: one OkHttpClient copies the vault's headers onto every request,
 * one Retrofit sits on the Backend's URL, and one Configuration carries the OpenID settings. The
 * test asks OpenidRequestFactory for an authorization request and hands SSOViewModel a response
 * built from it with a provider code. It then waits on the main looper for a state and checks the
 * resulting session by reading the account with the same client.
 */
package uk.co.valroro.feature.account.ui.openid

import android.app.Application
import android.content.pm.Signature
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import io.reactivex.Observable
import javax.inject.Provider
import net.openid.appauth.AuthorizationResponse
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.valroro.awaitMain
import uk.co.valroro.feature.account.data.AccountApi
import uk.co.valroro.feature.account.data.AccountConverter
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.account.data.NetworkObserveAccount
import uk.co.valroro.feature.account.data.gcm.GcmRepository
import uk.co.valroro.feature.account.data.gcm.Installation
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.onboarding.RefreshUserSession
import uk.co.valroro.feature.account.ui.gcm.GcmManager
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.purchase.data.verify.RestoreOwnedSubscriptionsImpl
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseDto
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseErrorFactory
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseNetwork
import uk.co.valroro.lib.auth.MemoryVault
import uk.co.valroro.lib.billingclient.BillingClientRxFactory
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.network.NetworkModule
import uk.co.valroro.lib.network.OnDiskServerUrlStorage
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn
import uk.co.valroro.stubs.openid.OpenIdProvider

/**
 * SSO OpenID sign-in job: the provider's answer to the app's authorization request (a code) is
 * exchanged for the provider's access token, which the community's server takes for a session;
 * the member ends signed in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = Application::class,
    instrumentedPackages = ["net.openid.appauth"],
    shadows = [OpenIdProvider.Discovery::class, OpenIdProvider.Tokens::class],
)
/**
 * instrumentedPackages makes Robolectric instrument AppAuth's classes, which the two
 * OpenIdProvider shadows need in order to apply to them.
 */
class SSOViewModelTest {

    /**
     * Started with an empty JSON configuration. JUnit creates a new instance for each test, so
     * each test gets its own Backend, and tearDown closes it.
     */
    private val backend = Backend.start("{}")

    @After
    fun tearDown() = backend.close()

    @Test
    fun `the provider's code for a member signs that member in`() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        // AppAuth takes the app's own link handler for a browser and reads its signing certificates, which Robolectric leaves unset
        shadowOf(application.packageManager).getInternalMutablePackageInfo(application.packageName).signatures = arrayOf(Signature("00"))
        // Registers the member on the Backend before any sign-in. The final assertion expects this
        // account's email.
        SignedIn(backend).register("ann@example.com")
        // The same vault is shared by the interceptor, AccountRepository and SSOViewModel. A
        // session the sign-in stores there is therefore sent on every later request through this
        // client, including the final account check.
        val vault = MemoryVault()
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            // When load() gives null, no headers are copied and the request goes out unchanged.
            vault.load()?.headers()?.forEach { (name, value) -> request.header(name, value) }
            chain.proceed(request.build())
        }.build()
        // Retrofit requires its base URL to end in a slash, hence the appended "/".
        val retrofit = NetworkModule.provideRetrofit(backend.url() + "/", client, NetworkModule.provideGson(NetworkModule.provideBaseGsonBuilder()))
        // the community's sign-in settings: the provider's host and this app's client, and where the server takes its tokens
        val openIdConnect = Configuration.OpenIdConnect(
            host = "id.example.com",
            clientId = "community-app",
            mobileRedirectUri = "https://community.example.com/openid",
            callBackUri = "api/v1/openid_connect",
        )
        // Every call returns the same Configuration, so the request factory, OpenidConnect, the
        // repository and RefreshUserSession all see identical OpenID settings.
        val configuration = GetConfiguration { Observable.just(Configuration(openIdConnect = openIdConnect)) }
        val mapper = AccountMapper(ImageMapper())
        // The repository and NetworkObserveAccount both take lambdas over the one Retrofit, so all
        // account calls go through the vault-aware client.
        val accounts = AccountRepository({ retrofit }, NetworkObserveAccount({ retrofit.create(AccountApi::class.java) }, mapper), vault, AccountConverter(), mapper, configuration)
        val requests = OpenidRequestFactory(configuration, CheckRedirectUri(application), FetchAuthServiceConfiguration())
        // All collaborators are real objects. RefreshUserSession also pulls in subscription
        // restore, push registration and server-URL storage, all pointed at the same Retrofit and
        // Backend URL.
        val model = SSOViewModel(
            application,
            configuration,
            OpenidConnect(configuration, retrofit),
            requests,
            vault,
            AuthorizationServiceFactory(application),
            ErrorMapper(application),
            RefreshUserSession(
                accounts,
                configuration,
                RestoreOwnedSubscriptionsImpl(application, VerifyPurchaseNetwork(VerifyPurchaseDto.Factory(), VerifyPurchaseErrorFactory(), { retrofit }), BillingClientRxFactory(application)),
                GcmManager(application, GcmRepository(Provider { retrofit }), Installation(application)),
                OnDiskServerUrlStorage(application) { false },
                Provider { backend.url() + "/" },
            ),
        )

        // the member signs in at the provider, which answers the app's request with a code
        val request = requests.getAuthorizationRequest().blockingGet()
        // The response is built from the factory's own request, because an AppAuth response
        // carries the request it answers. OpenIdProvider.signIn supplies the code for the
        // registered member.
        model.handleAuthResponse(AuthorizationResponse.Builder(request).setAuthorizationCode(OpenIdProvider.signIn("ann@example.com")).build())
        // state starts as null, so this waits for the exchange's first posted value, which must be
        // Authenticated.
        awaitMain { model.state.value != null }

        assertEquals(OpenidAuthState.Authenticated, model.state.value)
        // the session kept on the device is Ann's on the server
        val account = client.newCall(Request.Builder().url(backend.url() + "/api/v1/account").build()).execute().use { it.body!!.string() }
        assertEquals("ann@example.com", JsonParser.parseString(account).asJsonObject.getAsJsonObject("account").get("email").asString)
    }
}
