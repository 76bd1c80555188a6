/*
 * Shows a draggable debug box over the livestream screen with the host count and the current video
 * encoder resolution and orientation. The entry composable reads the screen state from the view
 * model and draws the box only for a live host, or for an audience member whose stream is live.
 * The box starts centred. Its first layout writes its position into two remembered float states,
 * and from then on it is placed by those states, which drags keep adding to.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.agora.rtc2.video.VideoEncoderConfiguration
import kotlin.math.roundToInt
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamViewModel

@Composable
fun EncoderConfigDebugOverlay(
    model: LivestreamViewModel = hiltViewModel(),
) {
    // Collects the view-model state only while the lifecycle is at least STARTED, so the overlay
    // stops updating while the screen is in the background.
    val state by model.state.collectAsStateWithLifecycle()
    val displayState = state.displayState
    when (displayState) {
        is LivestreamDisplayState.Loaded -> {
            // A host in the Live state always gets the overlay, an audience member only when its
            // isLive flag is true, and every other role gets nothing.
            when (val livestreamState = displayState.role) {
                is HostState.Live -> {
                    EncoderConfigDebugOverlayContent(model, state)
                }

                is AudienceState.Live -> {
                    if (livestreamState.isLive) {
                        EncoderConfigDebugOverlayContent(model, state)
                    }
                }

                else -> {}
            }
        }

        LivestreamDisplayState.Loading -> {}
    }
}

@Composable
private fun EncoderConfigDebugOverlayContent(
    model: LivestreamViewModel,
    state: LivestreamScreenState
) {
    // Recomposes the content whenever the RTC session publishes a new encoder configuration.
    val encoderConfig by model.rtcEngineSession.encoderConfig.collectAsStateWithLifecycle()
    // Turns the Agora orientation mode into a short label, and any mode outside these three shows
    // as "unknown".
    val orientation = when (encoderConfig.orientationMode) {
        VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE -> "adaptive"
        VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE -> "fixedLandscape"
        VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT -> "fixedPortrait"
        else -> "unknown"
    }
    // The state objects themselves, not their values, are kept across recompositions and handed to
    // the helpers below so that they can read and write the same offsets.
    val offsetXState = remember { mutableFloatStateOf(0f) }
    val offsetYState = remember { mutableFloatStateOf(0f) }
    var offsetX by offsetXState
    var offsetY by offsetYState
    Box(Modifier.fillMaxSize()) {
        // Centred until its first layout records the position; from then on it is placed by the offset.
        val positionModifier = if (offsetX == 0f && offsetY == 0f) {
            Modifier
                .align(Alignment.Center)
                .onGloballyPositioned { onOverlayPositioned(offsetXState, offsetYState, it) }
        } else {
            // The lambda form of offset reads the states while placing, so each drag moves the box
            // to the rounded offsets.
            Modifier.offset { overlayOffset(offsetXState, offsetYState, this) }
        }
        Column(
            modifier = positionModifier
                .pointerInput(Unit) {
                    // Consuming each change stops parent layouts from also reacting to the drag.
                    detectDragGestures { change, dragAmount ->
                        change.consume()
                        // Drag amounts are in pixels and add to the recorded position, so a box
                        // recorded at x 340 and dragged by 12.6 ends up at 352.6, drawn at 353.
                        offsetX += dragAmount.x
                        offsetY += dragAmount.y
                    }
                }
                .border(
                    width = 1.dp,
                    color = Color.White,
                    shape = RectangleShape
                )
                .background(
                    color = Color.Black.copy(alpha = 0.2f), shape = RectangleShape
                )
                .padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "HOSTS: ${state.participants.hosts.size}",
                color = Color.White,
                fontWeight = FontWeight.Bold,
            )

            // Shows the encoded frame size as width x height, for example 1280x720.
            Text(
                text = "${encoderConfig.dimensions.width}x${encoderConfig.dimensions.height}",
                color = Color.White,
                fontWeight = FontWeight.Bold,
            )

            Text(
                text = orientation,
                color = Color.White,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/** Where the overlay is drawn once placed: its offset in pixels, rounded (12.6 becomes 13). */
@Suppress("UNUSED_PARAMETER")
fun overlayOffset(offsetX: MutableFloatState, offsetY: MutableFloatState, density: Density): IntOffset =
    IntOffset(
        x = offsetX.floatValue.roundToInt(),
        y = offsetY.floatValue.roundToInt()
    )

/** Records where the first layout put the centred overlay, in its parent. */
fun onOverlayPositioned(offsetX: MutableFloatState, offsetY: MutableFloatState, layoutCoordinates: LayoutCoordinates) {
    // Gives the overlay's top-left corner in its parent's coordinates, for example x 340 for a
    // 400-pixel-wide box centred in a 1080-pixel parent. With no parent layout it falls back to
    // zero, which keeps the centred branch.
    val positionInRoot =
        layoutCoordinates.parentLayoutCoordinates?.localPositionOf(
            layoutCoordinates,
            Offset.Zero
        ) ?: Offset.Zero
    // Setting the states to the centred position switches the box to offset placement at the same
    // spot, so it does not jump.
    offsetX.floatValue = positionInRoot.x
    offsetY.floatValue = positionInRoot.y
}
