package uk.co.valroro.feature.account.ui.changepassword

/** What the change-password page shows. */
sealed interface ChangePasswordDisplayState

/** The form for the new password. */
data object FormField : ChangePasswordDisplayState

/** The reset link's token is no longer valid. */
data object ExpiredResetLink : ChangePasswordDisplayState
