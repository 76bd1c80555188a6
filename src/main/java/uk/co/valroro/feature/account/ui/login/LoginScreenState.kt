/*
 * Immutable snapshot of login screen flags; every field defaults to false.
 */
package uk.co.valroro.feature.account.ui.login

data class LoginScreenState(
    val loading: Boolean = false,
    val allowRegistration: Boolean = false,
    val onUserAuthenticated: Boolean = false,
)
