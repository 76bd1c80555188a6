/*
 * A composed modifier that lets a message be swiped sideways. Pointer input adds each horizontal
 * drag delta to a remembered offset. An animated value follows that offset while a drag is active
 * and returns to zero otherwise, and the graphics layer moves the content by the animated value.
 * When a drag ends, the DragDirection check against the threshold decides whether onDrag runs, and
 * then the offset is cleared.
 */
package uk.co.valroro.feature.message.ui.chat

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

@Composable
public fun Modifier.messageDraggable(
    dragDirection: DragDirection = DragDirection.START_TO_END,
    dragThresholdDp: Float = 100f,
    animationSpec: AnimationSpec<Float> = spring(),
    onDrag: () -> Unit = {}
): Modifier = this.composed {
    // The threshold is converted to pixels with the current density, so it uses the same unit as
    // the drag deltas and offsetX. For example, 100 dp at density 2.0 gives 200 px.
    val dragThresholdPx = with(LocalDensity.current) { dragThresholdDp.dp.toPx() }
    // Holds the raw offset summed from the deltas. Both end and cancel set it back to 0, so each
    // new gesture starts from zero.
    val offsetX = remember { mutableFloatStateOf(0f) }
    val isDragging = remember { mutableStateOf(false) }
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    // The running gesture block reads the latest callback, so a swipe reaches the one last passed.
    val currentOnDrag by rememberUpdatedState(onDrag)

    // Because the target is 0 whenever isDragging is false, a release animates back from the last
    // offset using animationSpec, even though offsetX itself is reset at once.
    val animatedOffsetX = animateFloatAsState(
        targetValue = if (isDragging.value) offsetX.floatValue else 0f,
        animationSpec = animationSpec,
        label = "MessageDragAnimation"
    )

    // The animated value is read inside the graphicsLayer block, so each animation frame updates
    // the layer without recomposing this modifier.
    graphicsLayer { applyDragOffset(animatedOffsetX, this) }.pointerInput(dragDirection, dragThresholdPx, isRtl) {
        // A new direction, threshold or RTL flag restarts this block with the new values. The
        // threshold is checked before the offset is reset, and a cancel never fires onDrag.
        detectHorizontalDragGestures(
            onDragStart = { isDragging.value = true },
            onDragEnd = {
                isDragging.value = false

                if (dragDirection.isDragThresholdMet(offsetX.floatValue, dragThresholdPx, isRtl)) {
                    currentOnDrag()
                }

                offsetX.floatValue = 0f
            },
            onDragCancel = {
                isDragging.value = false
                offsetX.floatValue = 0f
            },
            onHorizontalDrag = { _, dragAmount ->
                if (dragDirection.isValidDragDirection(dragAmount, isRtl)) {
                    // Deltas that fail the direction check for the current isRtl value are
                    // dropped. The accepted sum is then passed to coerceOffset with the pixel
                    // threshold and the RTL flag before it is stored.
                    val newOffset = offsetX.floatValue + dragAmount
                    offsetX.floatValue = dragDirection.coerceOffset(
                        offset = newOffset,
                        threshold = dragThresholdPx,
                        reversed = isRtl
                    )
                }
            }
        )
    }
}

/** The dragged message's layer: moved sideways by the animated offset. */
fun applyDragOffset(animatedOffsetX: State<Float>, scope: GraphicsLayerScope) {
    scope.translationX = animatedOffsetX.value
}
