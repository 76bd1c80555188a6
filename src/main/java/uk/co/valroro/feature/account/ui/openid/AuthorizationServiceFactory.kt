package uk.co.valroro.feature.account.ui.openid

import android.app.Application
import javax.inject.Inject
import net.openid.appauth.AuthorizationService

/** A new AppAuth service per sign-in attempt; the caller disposes it. */
class AuthorizationServiceFactory @Inject constructor(
    private val application: Application,
) {
    operator fun invoke(): AuthorizationService = AuthorizationService(application)
}
