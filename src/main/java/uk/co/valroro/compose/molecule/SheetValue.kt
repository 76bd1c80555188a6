@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package uk.co.valroro.compose.molecule

import androidx.compose.material3.SheetValue as MaterialSheetValue

/**
 * Possible values of [SheetState] indicate the current sheet state.
 */
enum class SheetValue {
    Hidden,
    Expanded,
    PartiallyExpanded;

    /**
     * The extension lives in the companion, so outside this enum callers must bring it into scope
     * to use it.
     */
    companion object {
        /**
         * Convert Material 3 sheet value to local sheet value.
         *
         * @receiver The Material 3 sheet value to convert.
         *
         * @return The equivalent local sheet value.
         */
        fun MaterialSheetValue.fromMaterial(): SheetValue = when (this) {
            // One-to-one by name. The when must stay exhaustive, so a new Material value has to be
            // mapped here.
            MaterialSheetValue.Hidden -> Hidden
            MaterialSheetValue.Expanded -> Expanded
            MaterialSheetValue.PartiallyExpanded -> PartiallyExpanded
        }
    }
}
