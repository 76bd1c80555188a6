package uk.co.valroro.feature.account.ui.saml

import com.google.gson.annotations.SerializedName
import uk.co.valroro.lib.network.AuthenticationTokenDto

/** What the web login leaves in window.pwaToken: the session token, when sign-in succeeded. */
data class PwaToken(
    @SerializedName("authentication_token") val authenticationToken: AuthenticationTokenDto? = null,
)
