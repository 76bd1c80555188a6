/*
 * Shows a bottom sheet with the participant's name and one tappable row. A tap on the row hands
 * both the confirm and dismiss callbacks to invokeBothAction, while a swipe or outside tap calls
 * onDismiss alone through onDismissRequest.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.feature.livestream.compose.atom.LocalLivestreamColorScheme
import uk.co.valroro.feature.livestream.domain.Participant
import uk.co.valroro.lib.resources.R

/**
 * What the host can do with a co-host on stage: move them back to the audience. Both the action
 * and a dismissal close the sheet through [onDismiss].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ParticipantActionsSheet(
    participant: Participant,
    onDismiss: () -> Unit,
    onConfirmAudience: () -> Unit,
) {
    val colors = LocalLivestreamColorScheme.current
    // The container uses the scheme's surface colour, the same one Banner panels are drawn with.
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = colors.surface) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            // The name is only a heading with no click handler, so only the row below acts.
            Text(text = participant.name, color = colors.onSurface, fontSize = TypeScaleTokens.textSize12, fontWeight = FontWeight.Bold)
            // The clickable sits before the vertical padding, so the whole row, including its 16dp
            // above and below, is tappable.
            Text(
                text = stringResource(R.string.livestream_move_to_audience),
                color = colors.onSurface,
                fontSize = TypeScaleTokens.textSize12,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { invokeBothAction(onConfirmAudience, onDismiss) }
                    .padding(vertical = 16.dp),
            )
        }
    }
}
