package uk.co.valroro.feature.account.ui.saml

import android.app.Application
import android.os.Looper
import io.reactivex.Maybe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.auth.LoginDataVault

/** SSO SAML job: once the web login comes back to the community's host, the page's window.pwaToken signs the member in; a page without it ends as token missing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SamlWebViewAuthModelTest {

    private var stored: AuthenticationToken? = null
    private val vault = object : LoginDataVault {
        override fun save(authToken: AuthenticationToken) { stored = authToken }
        override fun load(): AuthenticationToken? = stored
        override fun clear() { stored = null }
    }

    private fun model(pwaToken: String?) = SamlWebViewAuthModel("https://community.example/", vault).apply {
        setPwaTokenSource { if (pwaToken == null) Maybe.empty() else Maybe.just(pwaToken) }
    }

    @Test
    fun theTokenLeftByTheWebLoginIsStoredOnlyAfterReturningToTheCommunity() {
        // as WebView.evaluateJavascript hands it over: a quoted, escaped JSON string
        val model = model("\"{\\\"authentication_token\\\":{\\\"secret_id\\\":\\\"id-1\\\",\\\"secret\\\":\\\"s-1\\\"}}\"")
        model.submitRequestUrl("https://community.example/saml/start")
        awaitState(model) { it == SamlWebViewAuthModel.State.TokenLoading }

        model.submitRedirectUrl("https://idp.example/login")
        assertNull(stored)
        model.submitRedirectUrl("https://community.example/home")
        awaitState(model) { it == SamlWebViewAuthModel.State.TokenLoaded }
        assertEquals(AuthenticationToken(secretId = "id-1", secret = "s-1"), stored)
    }

    @Test
    fun aPageWithoutATokenEndsAsTokenMissing() {
        val model = model("\"{}\"")
        model.submitRedirectUrl("https://community.example/home")
        awaitState(model) { it == SamlWebViewAuthModel.State.TokenMissing }
        assertNull(stored)
    }

    private fun awaitState(model: SamlWebViewAuthModel, condition: (SamlWebViewAuthModel.State?) -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition(model.getState().value)) return
            check(System.currentTimeMillis() < deadline) { "timed out in ${model.getState().value}" }
            Thread.sleep(20)
        }
    }
}
