package uk.co.valroro.feature.account.ui.openid

import android.content.Intent
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService

sealed interface OpenidAuthState {

    data object Loading : OpenidAuthState

    data object Cancelled : OpenidAuthState

    class Authorized(
        private val authorizationService: AuthorizationService,
        private val authorizationRequest: AuthorizationRequest,
    ) : OpenidAuthState {

        /** The intent the screen launches: createAuthorizationIntent()'s. */
        val intent: Intent get() = createAuthorizationIntent()

        /**
         * Returns an intent for AuthorizationManagementActivity that carries the browser intent
         * and the serialized request, opening a custom tab when the chosen browser supports one.
         * The body inlined AppAuth's own AuthorizationService.getAuthorizationRequestIntent, whose
         * fields are private to the library, so the call goes through its public API: it throws
         * IllegalStateException once the service is disposed and ActivityNotFoundException when no
         * browser is available.
         */
        fun createAuthorizationIntent(): Intent {
            val service = authorizationService
            val request = authorizationRequest
            val customTabsIntent = service.createCustomTabsIntentBuilder().build()
            return service.getAuthorizationRequestIntent(request, customTabsIntent)
        }
    }

    data object Authenticated : OpenidAuthState

    data class Failure(
        val message: String,
    ) : OpenidAuthState {
        /** The name the screen reads the message by. */
        val errorMessage: String get() = message
    }
}
