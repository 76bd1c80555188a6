/*
 * Tags a snackbar as success, error or unknown, and success and error also carry a bold flag.
 */
package uk.co.valroro.compose.molecule

sealed interface SnackbarType {
    data class Success(val bold: Boolean = false) : SnackbarType
    data class Error(val bold: Boolean = false) : SnackbarType
    data object Unknown : SnackbarType
}
