/*
 * Immutable UI state: loading flag, minimum password length, display mode.
 */
package uk.co.valroro.feature.account.ui.changepassword

data class ChangePasswordScreenState(
    val isLoading: Boolean = false,
    val passwordMinLength: Int = 0,
    val displayState: ChangePasswordDisplayState = FormField
)
