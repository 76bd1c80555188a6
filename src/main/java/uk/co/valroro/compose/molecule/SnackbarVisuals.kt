package uk.co.valroro.compose.molecule

import androidx.compose.runtime.Stable

@Stable
interface SnackbarVisuals {
    /**
     * Main text to be displayed in the snackbar.
     */
    val message: String

    /**
     * Optional action label to show as button in the snackbar.
     */
    val actionLabel: String?

    /**
     * Whether this snackbar can be dismissed by the user.
     */
    val isDismissible: Boolean

    /**
     * Duration to keep the snackbar visible.
     */
    val duration: SnackbarDuration
}
