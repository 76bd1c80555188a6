/*
 * Shows a member's badges as a section that follows a pending load: nothing while loading, an
 * error with a retry on failure, and a wrapping row of tappable badges once loaded.
 * MemberBadgesRow owns the selected badge and passes a click callback down to BadgesRow. BadgesRow
 * owns the expanded flag and shares that same state object with renderExpandToggleIcon. A selected
 * badge opens BadgeInfoDialog, which is built from renderPlainBadge and renderBadgeText, and
 * dismissing it clears the selection.
 */
package uk.co.valroro.feature.post.ui.accountfeed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.molecule.AlertDialogSlots
import uk.co.valroro.compose.molecule.IconButton
import uk.co.valroro.compose.molecule.IconVector
import uk.co.valroro.compose.molecule.OutlinedButton
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.organism.BadgeData
import uk.co.valroro.compose.organism.PageError
import uk.co.valroro.compose.organism.badgeFromData
import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.compose.runtime.PendingResult
import uk.co.valroro.compose.runtime.borderColor
import uk.co.valroro.compose.semantics.testTagAsResourceId
import uk.co.valroro.lib.error.rememberErrorMapper
import uk.co.valroro.lib.resources.R

/**
 * Shows the member's badges inside a `MemberComponent` section. When there are more
 * badges than [collapsedLimit], the row is collapsed to one line with a toggle to expand it.
 * Tapping a badge opens a dialog with its details.
 */
@Composable
fun MemberBadgesRow(
    modifier: Modifier = Modifier,
    result: PendingResult<ImmutableList<BadgeData>>,
    collapsedLimit: Int = 5,
) {
    when (result) {
        PendingResult.Loading -> {
            // Nothing is shown while loading.
        }

        is PendingResult.Error -> {
            // The error case keeps the same section title as the loaded case, so only the
            // section's content changes when a load fails.
            MemberSection(
                modifier = modifier,
                text = stringResource(R.string.J),
            ) { renderMemberBadgesError(result, this) }
        }

        is PendingResult.Loaded -> {
            val badges = result.payload
            // The selection is remembered before the empty check, so the state slot exists whether
            // or not the list has badges.
            var selected by remember { mutableStateOf<BadgeData?>(null) }
            // An empty list renders no section and no dialog at all, not even the title.
            if (badges.isEmpty()) return
            MemberSection(
                modifier = modifier,
                text = stringResource(R.string.J),
            ) {
                BadgesRow(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    badges = badges,
                    collapsedLimit = collapsedLimit,
                    onBadgeClick = { selected = it },
                )
            }
            // The dialog sits outside the section and shows whenever a badge is selected; its
            // dismiss callback sets the selection back to null, which removes it.
            selected?.let { badge ->
                BadgeInfoDialog(badge = badge, onDismiss = { selected = null })
            }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ColumnScope.BadgesRow(
    modifier: Modifier = Modifier,
    badges: ImmutableList<BadgeData>,
    collapsedLimit: Int = 5,
    onBadgeClick: (BadgeData) -> Unit,
) {
    // The MutableState object itself is kept, not just its value, so renderExpandToggleIcon can
    // read the same flag that the onClick below flips.
    val expandedState = remember { mutableStateOf(false) }
    var expanded by expandedState
    // For example, with 7 badges and a limit of 5, the row starts collapsed and shows the first 5
    // on one line with a toggle, then shows all 7 on as many lines as needed once expanded. With
    // exactly 5 badges, there is no toggle and all of them show.
    val showToggle = badges.size > collapsedLimit
    val canCollapse = !expanded && showToggle
    val visibleBadges = if (canCollapse) badges.take(collapsedLimit) else badges

    FlowRow(
        modifier = modifier.padding(top = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        itemVerticalAlignment = Alignment.CenterVertically,
        maxLines = if (expanded || !showToggle) Int.MAX_VALUE else 1,
    ) {
        // `key(...)` keeps each badge's composition slot stable across collapse/expand.
        visibleBadges.forEach { badge ->
            key(badge.identifier) {
                // Each badge reports itself through onBadgeClick; the selection state lives in
                // MemberBadgesRow, not here.
                badgeFromData(
                    modifier = Modifier.clickable { onBadgeClick(badge) },
                    data = badge,
                )
            }
        }
    }

    // The toggle is centred with ColumnScope.align, which is why BadgesRow is an extension on
    // ColumnScope.
    if (showToggle) {
        val toggleModifier =
            Modifier
                .testTagAsResourceId("toggle_badges_row")
                .align(Alignment.CenterHorizontally)
        IconButton(
            modifier = toggleModifier,
            onClick = { expanded = !expanded },
            content = { renderExpandToggleIcon(expandedState) },
        )
    } else {
        // Bottom spacing in place of the toggle.
        Spacer(Modifier.size(16.dp))
    }
}

@Composable
private fun BadgeInfoDialog(
    modifier: Modifier = Modifier,
    badge: BadgeData,
    onDismiss: () -> Unit,
) {
    // Both a dismiss request and the single confirm button call onDismiss, so the dialog has no
    // other action.
    AlertDialogSlots(
        modifier = modifier,
        onDismissRequest = onDismiss,
        title = { renderPlainBadge(badge) },
        text = { renderBadgeText(badge) },
        confirmButton = {
            OutlinedButton(
                modifier = Modifier.testTagAsResourceId("not_now_button"),
                onClick = { onDismiss() },
            ) {
                Text(text = stringResource(R.string.Rb))
            }
        },
    )
}

/**
 * Only an Error result may be passed here, or the cast throws; a null retryAction makes the call
 * do nothing.
 */
fun retryErrorAction(result: PendingResult<*>) {
    (result as PendingResult.Error).retryAction?.invoke()
}

/** The section's content when the badges failed to load: the error and its retry. */
@Composable
fun renderMemberBadgesError(result: PendingResult<*>, @Suppress("UNUSED_PARAMETER") scope: ColumnScope) {
    val errorModifier =
        Modifier
            .padding(16.dp)
            .testTagAsResourceId("member_badges_error")
    PageError(
        modifier = errorModifier,
        errorMessage = rememberErrorMapper().map((result as PendingResult.Error).error),
        onButtonPressed = { retryErrorAction(result) },
    )
}

/** The toggle's arrow, turned up while the row is expanded. */
@Composable
fun renderExpandToggleIcon(expandedState: MutableState<Boolean>) {
    // The same flag sets the content description, choosing R.string.Sb when expanded and
    // R.string.Tb otherwise, and turns the down arrow 180 degrees.
    val expanded by expandedState
    IconVector(
        imageVector = Icons.arrowDownIcon,
        contentDescription = stringResource(if (expanded) R.string.Sb else R.string.Tb),
        modifier = Modifier
            .size(48.dp)
            .rotate(if (expanded) 180f else 0f),
        tint = borderColor,
    )
}

/** The badge dialog's title: the badge itself. */
@Composable
fun renderPlainBadge(badge: BadgeData) = badgeFromData(data = badge)

/** The badge dialog's text: the badge's description. */
@Composable
fun renderBadgeText(badge: BadgeData) =
    Text(
        text = badge.description.orEmpty(),
    )

/**
 * [MemberBadgesRow] as its two restart lambdas (at the early return for an empty list and at its
 * end) call it ([changed] and [default] are the caller's flags).
 */
@Composable
fun renderRebuiltMemberBadgesRow(modifier: Modifier, result: PendingResult<ImmutableList<BadgeData>>, collapsedLimit: Int, @Suppress("UNUSED_PARAMETER") changed: Int, @Suppress("UNUSED_PARAMETER") default: Int) =
    MemberBadgesRow(modifier, result, collapsedLimit)

/**
 * Like the wrapper above, this forwards only modifier, result and collapsedLimit, and ignores the
 * two flag arguments.
 */
@Composable
fun renderUpdatedMemberBadgesRow(modifier: Modifier, result: PendingResult<ImmutableList<BadgeData>>, collapsedLimit: Int, @Suppress("UNUSED_PARAMETER") changed: Int, @Suppress("UNUSED_PARAMETER") default: Int) =
    MemberBadgesRow(modifier, result, collapsedLimit)
