/*
 * Holds a snackbar's message and optional action label; by default it shows indefinitely, and it
 * is never dismissible.
 */
package uk.co.valroro.compose.molecule

data class BoldActionSnackbar(
    override val message: String,
    override val actionLabel: String? = null,
    override val duration: SnackbarDuration = SnackbarDuration.Indefinite,
) : SnackbarVisuals {

    override val isDismissible: Boolean
        get() = false
}
