/*
 * Material3 `SnackbarVisuals` carrying an extra `SnackbarType`. The defaults give a snackbar with
 * no action or dismiss button that stays until dismissed.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals
import androidx.compose.runtime.Stable

@Stable
data class Material3SnackbarVisualsImpl(
    public override val message: String,
    public override val actionLabel: String? = null,
    public override val withDismissAction: Boolean = false,
    public override val duration: SnackbarDuration = SnackbarDuration.Indefinite,
    public val type: SnackbarType = SnackbarType.Success(),
) : SnackbarVisuals
