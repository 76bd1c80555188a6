package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import uk.co.valroro.feature.livestream.domain.Participant
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.lib.resources.R as AppResources

@Composable
private fun drawParticipantsText() {
    Text(text = stringResource(id = AppResources.string.participants_label))
}

@Composable
private fun RowScope.drawRowText() {
    // A single line with an ellipsis keeps a long label from wrapping or making the row taller.
    Text(
        text = stringResource(id = AppResources.string.participants_button_label),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

/** [ParticipantListPanel] as its restart lambda (LivestreamBannerLambda) calls it; bit 0 of [default] set means the modifier was left to its default. */
@JvmName("renderParticipantListPanel")
@Composable
fun renderParticipantListPanel(
    modifier: Modifier,
    list: ParticipantList,
    visible: Boolean,
    textColor: Color,
    iconsColor: Color,
    backgroundColor: Color,
    onRoleChange: (Int, Participant.Role) -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = ParticipantListPanel(
    if (default and 1 != 0) Modifier else modifier,
    list,
    visible,
    textColor,
    iconsColor,
    backgroundColor,
    onRoleChange,
)

/** A participant's action: [onParticipant] gets that participant; ParameterisedAction calls it. */
fun invokeParticipant(onParticipant: (Participant) -> Unit, participant: Participant) {
    onParticipant(participant)
}

/** Runs [first], then [then]: the actions sheet's move to audience, then its dismissal; ParameterisedAction calls it too. */
fun invokeBothAction(first: () -> Unit, then: () -> Unit) {
    first()
    then()
}
