package uk.co.valroro.feature.account.ui.openid

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Parcelable
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsSession
import java.util.concurrent.TimeUnit
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.internal.Logger
import net.openid.appauth.internal.UriUtil

sealed interface OpenidAuthState {

    data object Loading : OpenidAuthState

    data object Cancelled : OpenidAuthState

    class Authorized(
        private val authorizationService: AuthorizationService,
        private val authorizationRequest: AuthorizationRequest,
    ) : OpenidAuthState {

        /**
         * Returns an intent for AuthorizationManagementActivity that carries the browser intent
         * and the serialized request. Throws IllegalStateException when service.e is set, and
         * ActivityNotFoundException when service.d is null.
         */
        fun createAuthorizationIntent(): Intent {
            val service = authorizationService
            val request = authorizationRequest
            if (service.e) {
                throw IllegalStateException("Service has been disposed and rendered inoperable")
            }

            // Wait briefly for the custom tabs client to connect
            val customTabManager = service.c
            val clientLatch = customTabManager.c
            try {
                // Waits at most one second. If the client is still absent afterwards, session
                // stays null and the builder gets no session.
                clientLatch.await(1L, TimeUnit.SECONDS)
            } catch (e: InterruptedException) {
                Logger.b().c(4, null, "Interrupted while waiting for browser connection")
                clientLatch.countDown()
            }
            val client = customTabManager.b.get() as CustomTabsClient?
            val session: CustomTabsSession? =
                if (client != null) {
                    val created = client.a()
                    if (created == null) {
                        Logger.b().c(5, null, "Failed to create custom tabs session through custom tabs client")
                    }
                    created
                } else {
                    null
                }
            val customTabsIntent = CustomTabsIntent.Builder(session).a()

            // Checked again because the wait above can block for up to a second.
            if (service.e) {
                throw IllegalStateException("Service has been disposed and rendered inoperable")
            }
            val browser = service.d ?: throw ActivityNotFoundException()
            val useCustomTab = browser.d

            // Build the authorization request URI
            val builder =
                request.a.a.buildUpon()
                    .appendQueryParameter("redirect_uri", request.h.toString())
                    .appendQueryParameter("client_id", request.b)
                    .appendQueryParameter("response_type", request.g)
            UriUtil.a(builder, "display", request.c)
            UriUtil.a(builder, "login_hint", request.d)
            UriUtil.a(builder, "prompt", request.e)
            UriUtil.a(builder, "ui_locales", request.f)
            UriUtil.a(builder, "state", request.j)
            UriUtil.a(builder, "nonce", request.k)
            UriUtil.a(builder, "scope", request.i)
            UriUtil.a(builder, "response_mode", request.o)
            // The code_challenge and code_challenge_method pair is added only when request.l is
            // non-null.
            if (request.l != null) {
                builder.appendQueryParameter("code_challenge", request.m)
                    .appendQueryParameter("code_challenge_method", request.n)
            }
            UriUtil.a(builder, "claims", request.p)
            UriUtil.a(builder, "claims_locales", request.q)
            // Entries of request.r come after the standard parameters. appendQueryParameter adds a
            // second value for a repeated name rather than replacing the first.
            for (entry in request.r.entries) {
                builder.appendQueryParameter(entry.key as String, entry.value as String)
            }
            val uri = builder.build()

            val browserIntent =
                if (useCustomTab) {
                    customTabsIntent.a
                } else {
                    Intent("android.intent.action.VIEW")
                }
            // Setting browser.a as the package makes both the custom tab intent and the plain VIEW
            // intent open in that one browser.
            browserIntent.setPackage(browser.a)
            browserIntent.data = uri
            Logger.a("Using %s as browser for auth, custom tab = %s", browserIntent.getPackage(), useCustomTab.toString())

            val intent = Intent(service.a, AuthorizationManagementActivity::class.java)
            intent.putExtra("authIntent", browserIntent)
            intent.putExtra("authRequest", request.a())
            intent.putExtra("authRequestType", "authorization")
            intent.putExtra("completeIntent", null as Parcelable?)
            intent.putExtra("cancelIntent", null as Parcelable?)
            return intent
        }
    }

    data object Authenticated : OpenidAuthState

    data class Failure(
        val message: String,
    ) : OpenidAuthState
}
