package uk.co.valroro.compose.molecule

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dagger.hilt.EntryPoints
import uk.co.valroro.compose.semantics.testTagAsResourceId
import uk.co.valroro.feature.folder.ui.player.folderPlayerConnection

object PlatformPlaybackIconButton {
    fun setup() {
        PlaybackIconButton.instance = PlaybackIconButton { modifier, color ->
            (LocalActivity.current as? ComponentActivity)?.let { activity ->
                val navigationHandler = remember { EntryPoints.get(activity, PlaybackIconEntryPoint::class.java).navigationHandler() }
                fun navigateBack() = navigationHandler.goBack()

                val connection = remember { activity.folderPlayerConnection() }
                val state by connection.stateLiveData.observeAsState()

                // Hidden until the LiveData emits a state that has a timeline.
                if (state?.hasTimeline() == true)
                    IconButton(
                            modifier = modifier.testTagAsResourceId("player_icon"),
                            onClick = ::navigateBack
                    ) {
                        // Shows the playing animation only while the state reports playing;
                        // tapping navigates back.
                        EqualizerIconButton(Modifier.size(24.dp), state?.isPlaying() == true, color)
                    }
            }
        }
    }
}
