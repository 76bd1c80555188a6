/*
 * Wraps a Material3 sheet state and forwards visibility checks and the show, hide and expand calls
 * to it unchanged. The partialExpand method first checks the delegate's drag anchors and falls
 * back to a full expansion when no partially expanded anchor exists, so callers can ask for it
 * whatever anchors the sheet has.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package uk.co.valroro.compose.molecule

import androidx.compose.runtime.Stable
import androidx.compose.material3.SheetState as MaterialSheetState
import androidx.compose.material3.SheetValue as MaterialSheetValue

/**
 * State of a sheet. It can be used to check, expand or hide the sheet using methods.
 *
 * @param delegate Material3 sheet state that this wraps.
 */
@Stable
class SheetState(
    private val delegate: MaterialSheetState,
) {
    /**
     * The material 3 underlying state of this SheetState.
     */
    val materialState: MaterialSheetState
        get() = delegate

    /**
     * Read from the delegate on each access, so nothing is cached here.
     */
    val isVisible: Boolean
        get() = delegate.isVisible

    suspend fun show() = delegate.show()
    suspend fun hide() = delegate.hide()
    suspend fun expand() = delegate.expand()

    suspend fun partialExpand() {
        val hasPartiallyExpandedState = delegate.anchoredDraggableState.anchors
            .hasAnchorFor(MaterialSheetValue.PartiallyExpanded)

        // For example, a sheet with only Hidden and Expanded anchors gets false from the check
        // above, so it animates to Expanded.
        val targetValue = if (hasPartiallyExpandedState) {
            MaterialSheetValue.PartiallyExpanded
        } else {
            MaterialSheetValue.Expanded
        }

        // Suspends the caller while the delegate animates toward the chosen value.
        delegate.animateTo(targetValue)
    }

    /**
     * Recomputed on every call from the delegate's anchors and its current and target values.
     */
    override fun toString(): String {
        return "SheetState(visible=$isVisible, " +
            "hasExpandedState=${
                delegate.anchoredDraggableState.anchors.hasAnchorFor(
                    MaterialSheetValue.Expanded,
                )
            }, " +
            "hasPartiallyExpandedState=${
                delegate.anchoredDraggableState.anchors
                    .hasAnchorFor(MaterialSheetValue.PartiallyExpanded)
            }, " +
            "currentValue=${delegate.currentValue}, " +
            "targetValue=${delegate.targetValue})"
    }
}
