/*
 * Drives SamlWebViewAuthModel with a MemoryVault and a token source set per test, then checks the
 * model's state LiveData and what the vault stored. The model's work passes through Rx and the
 * main looper. setUp makes computation work synchronous, and each step idles the main looper
 * before the state is read.
 */
package uk.co.valroro.feature.account.ui.saml

import android.os.Looper
import io.reactivex.Maybe
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.valroro.lib.auth.MemoryVault

/** The SAML web login: the token the sign-in page leaves behind is kept, or its absence reported. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SamlWebViewAuthModelTest {

    private val vault = MemoryVault()
    private val model = SamlWebViewAuthModel("https://community.example.com/", vault)

    /**
     * Sending the computation scheduler to trampoline runs that work on the calling thread, so
     * idling the main looper is enough to see its result. tearDown clears every plugin hook.
     */
    @Before
    fun setUp() = RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun `the page's token on the community's redirect signs the member in`() {
        // What the WebView's script evaluation gives back: the JSON quoted, its quotes escaped.
        model.setPwaTokenSource {
            Maybe.just("\"{\\\"authentication_token\\\":{\\\"secret_id\\\":\\\"s-1\\\",\\\"secret\\\":\\\"k\\\"}}\"")
        }
        // A request URL on its own moves the state to TokenLoading.
        model.submitRequestUrl("https://community.example.com/saml/start")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SamlWebViewAuthModel.State.TokenLoading, model.getState().value)

        // The redirect to the community's base URL is what makes the model read the token from the
        // page.
        model.submitRedirectUrl("https://community.example.com/")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(SamlWebViewAuthModel.State.TokenLoaded, model.getState().value)
        // secret_id and secret from the page's JSON become the vault's secretId and secret.
        assertEquals("s-1", vault.stored?.secretId)
        assertEquals("k", vault.stored?.secret)
    }

    @Test
    fun `a page without a token leaves the member signed out`() {
        // This JSON has no authentication_token, so the state ends at TokenMissing, even with no
        // request URL submitted first.
        model.setPwaTokenSource { Maybe.just("\"{}\"") }
        model.submitRedirectUrl("https://community.example.com/")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(SamlWebViewAuthModel.State.TokenMissing, model.getState().value)
        assertNull(vault.stored)
    }
}
