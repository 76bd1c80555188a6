/*
 * Error snackbar data; duration defaults to indefinite.
 */
package uk.co.valroro.compose.molecule

data class ErrorSnackbar(
  override val message: String,
  override val actionLabel: String? = null,
  override val duration: SnackbarDuration = SnackbarDuration.Indefinite
) : SnackbarVisuals {
  /**
   * Declared outside the constructor, so it is always false and excluded from equals and copy.
   */
  override val isDismissible: Boolean = false
}
