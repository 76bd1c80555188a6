package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.feature.livestream.domain.Participant
import uk.co.valroro.lib.resources.R

/**
 * The stream's participants, co-hosts first. A co-host can be moved to the audience, and an
 * audience member who may become a co-host can be invited on stage while there is room.
 */
@Composable
fun ParticipantListPanel(
    modifier: Modifier = Modifier,
    list: ParticipantList,
    visible: Boolean,
    textColor: Color,
    iconsColor: Color,
    backgroundColor: Color,
    onRoleChange: (Int, Participant.Role) -> Unit,
) {
    if (!visible) return
    val participants = list.hosts + list.participants.filter { it.role !is Participant.Role.CoHost }
    LazyColumn(modifier = modifier.background(backgroundColor)) {
        items(participants, key = { it.id }) { participant ->
            val role = participant.role
            // The action the row offers, if any: off stage for a co-host, on stage for an
            // audience member who may join while the co-host places are not all taken.
            val action: Pair<Int, Participant.Role>? = when {
                role is Participant.Role.CoHost -> R.string.livestream_move_to_audience to Participant.Role.Audience(canBecomeCoHost = true)
                role is Participant.Role.Audience && role.canBecomeCoHost && !list.hasMaxCoHosts() ->
                    R.string.livestream_invite_on_stage to Participant.Role.CoHost
                else -> null
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = participant.name, color = textColor, fontSize = TypeScaleTokens.textSize12)
                if (action != null) {
                    Text(
                        text = stringResource(action.first),
                        color = iconsColor,
                        fontSize = TypeScaleTokens.textSize12,
                        modifier = Modifier.clickable { onRoleChange(participant.id, action.second) },
                    )
                }
            }
        }
    }
}
