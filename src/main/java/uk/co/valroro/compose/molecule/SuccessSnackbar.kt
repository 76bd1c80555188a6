/*
 * Success visuals that by default stay until dismissed in code and never let the user dismiss
 * them.
 */
package uk.co.valroro.compose.molecule

data class SuccessSnackbar(
    override val message: String,
    override val actionLabel: String? = null,
    override val duration: SnackbarDuration = SnackbarDuration.Indefinite
) : SnackbarVisuals {
    override val isDismissible: Boolean = false
}
