/*
 * Holds the loading flag, the authentication flag and the nullable display state the screen
 * renders.
 */
package uk.co.valroro.feature.account.ui.saml

data class SamlScreenState(
    val isLoading: Boolean = false,
    val onUserAuthenticated: Boolean = false,
    val displayState: SamlDisplayState? = null,
)
