package uk.co.valroro.compose.molecule

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Immutable
import androidx.compose.ui.window.SecureFlagPolicy

/**
 * Compose may treat equal instances as unchanged and skip recomposition. Because this is a data
 * class, every default ModalBottomSheetProperties() is equal to the others.
 */
@Immutable
data class ModalBottomSheetProperties(
    val securePolicy: SecureFlagPolicy = SecureFlagPolicy.Inherit,
    /**
     * Whether the bottom sheet dialog can be dismissed by pressing the back button.
     * If true, pressing the back button will dismiss the dialog.
     */
    val shouldDismissOnBackPress: Boolean = true,
) {

    /**
     * Inherit follows the parent window's secure flag setting. Back-press dismissal is on by
     * default.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    fun toMaterialProperties(): androidx.compose.material3.ModalBottomSheetProperties =
        androidx.compose.material3.ModalBottomSheetProperties(securePolicy = securePolicy,
                                                              shouldDismissOnBackPress = shouldDismissOnBackPress)
}
