/*
 * Installs a PlaybackIconButton that, while the folder player reports a timeline, shows an
 * equalizer icon which navigates back when tapped. The navigation handler comes from a Hilt entry
 * point and the player state from the connection's LiveData. Three bars share one infinite
 * transition and stay at minimum height unless the player is playing.
 */
package uk.co.valroro.compose.molecule

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dagger.hilt.EntryPoints
import uk.co.valroro.compose.semantics.testTagAsResourceId
import uk.co.valroro.feature.folder.ui.player.folderPlayerConnection
import uk.co.valroro.lib.resources.R

object PlatformPlaybackIconButton {
    fun setup() {
        PlaybackIconButton.setImplementation(object : PlaybackIconButton {
            // Outside a ComponentActivity nothing is drawn, since both the entry point and the
            // player connection need the activity.
            @Composable
            override fun Content(modifier: Modifier, color: Color) {
            (LocalActivity.current as? ComponentActivity)?.let { activity ->
                val navigationHandler = remember { EntryPoints.get(activity, PlaybackIconEntryPoint::class.java).getNavigationHandler() }
                fun navigateBack() = navigationHandler.navigateBack()

                // Remembered without keys, so the connection is fetched once, when this composable
                // first enters composition.
                val connection = remember { activity.folderPlayerConnection() }
                val state by connection.stateLiveData.observeAsState()

                // A null state, before the LiveData first emits, also hides the button.
                if (state?.hasTimeline() == true)
                    IconButton(
                            modifier = modifier.testTagAsResourceId("player_icon"),
                            onClick = ::navigateBack
                    ) {
                        EqualizerIconButton(Modifier.size(24.dp), state?.isPlaying() == true, color)
                    }
            }
            }
        })
    }
}

@Composable
private fun EqualizerIconButton(modifier: Modifier = Modifier, enabled: Boolean, color: Color) {
    val infiniteTransition = rememberInfiniteTransition(label = "equalizer")
    // Each bar sweeps from 0.2 to 1.0 and back in 100 ms steps, with its delay growing by 20 ms
    // per index so the bars move out of step.
    val bars = (0..2).map { index ->
        infiniteTransition.animateFloat(initialValue = 0.2f, targetValue = 1.0f, animationSpec = infiniteRepeatable(animation = tween(durationMillis = 100, delayMillis = index * 20, easing = LinearEasing), repeatMode = RepeatMode.Reverse), label = "bar_$index")
    }
    val canvasDescription = stringResource(R.string.x1)
    Canvas(modifier = modifier, contentDescription = canvasDescription) {
        // Bar width and gap are each a sixth of the width; on a 24dp canvas that gives 4dp bars
        // centred at 2, 10 and 18 dp.
        val barWidth = size.width / 6f
        val gap = size.width / 6f
        val maxHeight = size.height * 0.8f
        val minHeight = size.height * 0.2f
        for (i in 0 until 3) {
            // Maps the animated value onto 20–80% of the height, e.g. 0.5 gives 0.3h + 0.2h =
            // 0.5h.
            val barHeight = if (enabled) bars[i].value * (maxHeight - minHeight) + minHeight else minHeight
            val left = barWidth / 2 + (barWidth + gap) * i
            // Each bar grows upwards from just above the bottom edge, drawn as a round-capped line.
            drawLine(
                color,
                start = Offset(left, size.height - minHeight / 2),
                end = Offset(left, size.height - barHeight),
                strokeWidth = barWidth,
                cap = StrokeCap.Round,
            )
        }
    }
}
