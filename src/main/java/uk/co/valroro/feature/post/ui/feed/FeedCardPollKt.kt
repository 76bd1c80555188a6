/*
 * Renders a poll inside a feed card, switching between tappable options, per-option result bars
 * and an "available at" notice. The switch depends on whether the poll has ended, whether the user
 * has voted, the poll's two hidden-results flags, and two local flags that PollCard keeps in
 * remembered state. Tapping an option clears the change-vote flag and hands the chosen Question to
 * data.vote. PollResults gets each option's share from poll.voteShare and draws one PollResultBar
 * per option. The local flags are held by remember, so they start over as false whenever the card
 * leaves and re-enters composition.
 */
package uk.co.valroro.feature.post.ui.feed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.compose.atom.TextStyleTokens
import uk.co.valroro.compose.molecule.ButtonDefaults
import uk.co.valroro.compose.molecule.LocalTextStyle
import uk.co.valroro.compose.molecule.SgSquareButton
import uk.co.valroro.compose.molecule.Text as SgText
import uk.co.valroro.compose.runtime.backgroundColor
import uk.co.valroro.compose.runtime.collectState
import uk.co.valroro.compose.runtime.accentColor
import uk.co.valroro.compose.runtime.borderColor
import uk.co.valroro.compose.semantics.semantics
import uk.co.valroro.feature.poll.domain.Poll
import uk.co.valroro.feature.poll.domain.Question
import uk.co.valroro.lib.resources.R
import java.math.RoundingMode
import java.text.DecimalFormat
import org.joda.time.format.DateTimeFormat

/**
 * Lays out one clickable row per question; taps are ignored while enabled is false, which PollCard
 * sets while a vote is running.
 */
@Composable
private fun PollOptionList(
    modifier: Modifier = Modifier,
    poll: Poll,
    enabled: Boolean,
    onQuestionSelected: (Question) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp), modifier = modifier) {
        // Keying by question.id keeps each row's composition tied to its option even if the list
        // order or length changes between polls.
        poll.questions.forEach { question ->
            key(question.id) {
                PollOptionItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(enabled = enabled) { onQuestionSelected(question) },
                    question = question,
                )
            }
        }
    }
}

/**
 * Draws one result bar per option, using the share that poll.voteShare returns; PollResultBar
 * treats that share as a fraction of 1.
 */
@Composable
private fun PollResults(modifier: Modifier = Modifier, poll: Poll) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp), modifier = modifier) {
        poll.questions.forEach { question ->
            key(poll, question) {
                // The enclosing key includes the poll itself, so a new Poll instance with updated
                // counts restarts this block and recomputes the cached share instead of reusing a
                // stale one.
                val percentage = remember { poll.voteShare(question) }
                PollResultBar(question = question, percentage = percentage)
            }
        }
    }
}

@Composable
fun PollCard(
    modifier: Modifier = Modifier,
    item: FeedItem,
    data: FeedItem.Data,
    poll: Poll,
) {
    // Read once here, so every branch and the shared change-vote button draw with the same colour
    // value.
    val accentColor = accentColor
    // Set when the user asks to see results before voting; it keeps the options hidden even though
    // no vote exists yet.
    var showResults by remember { mutableStateOf(false) }
    // Set when the user asks to vote or change their vote; it overrides every other state except
    // an ended poll and brings the option list back.
    var showVoting by remember { mutableStateOf(false) }
    // While the vote operation reports running, the option rows are disabled so a second tap
    // cannot start another vote.
    val isVoting = data.vote.collectState().value.isRunning

    // Shared by the "results hidden until finished" branch and the "already voted" branch, so both
    // offer the same way back to the option list.
    val changeVoteButton =
        @Composable {
            SgSquareButton(
                modifier = Modifier.semantics(item.pollChangeVoteSemantics()),
                onClick = { showVoting = true },
                colors = ButtonDefaults.buttonColors(accentColor),
                content = {
                    SgText(text = stringResource(R.string.poll_change_vote))
                },
            )
        }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null end time is treated as a poll that never ends, so it never reaches this branch.
        val hasEnded = poll.endsAt?.isBeforeNow ?: false
        // Once the poll has ended, results are shown regardless of either hidden-results flag or
        // the local flags.
        if (hasEnded) {
            PollResults(
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics(item.pollResultsSemantics()),
                poll = poll,
            )
            SgText(
                text = stringResource(R.string.poll_ended),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = accentColor,
                textAlign = TextAlign.Center,
                style = TextStyleTokens.bodyMediumStyle(LocalTextStyle.current),
            )
        } else if ((!poll.hasVoted() && !showResults) || showVoting) {
            // Options stay visible until the user votes, unless results were requested
            PollOptionList(
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics(item.pollOptionsSemantics()),
                poll = poll,
                enabled = !isVoting,
                onQuestionSelected = {
                    showVoting = false
                    data.vote(it)
                },
            )
            // The see-results button is withheld only when results are hidden until voting and the
            // user has not voted yet; a user who is changing a vote still sees it.
            if (!poll.resultsHiddenUntilVoted || poll.hasVoted()) {
                SgSquareButton(
                    modifier = Modifier.semantics(item.pollSeeResultsSemantics()),
                    onClick = {
                        showVoting = false
                        showResults = true
                    },
                    colors = ButtonDefaults.buttonColors(accentColor),
                    content = {
                        SgText(text = stringResource(R.string.poll_see_results))
                    },
                )
            }
        } else if (poll.resultsHiddenUntilFinished) {
            // The day and month names in this pattern come from the formatter's default locale.
            val formatter = DateTimeFormat.forPattern("EEE dd MMM yyyy HH:mm")
            SgText(
                text = stringResource(
                    R.string.poll_results_available_at,
                    poll.endsAt?.toString(formatter).orEmpty(),
                ),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = accentColor,
                textAlign = TextAlign.Center,
                style = TextStyleTokens.bodyMediumStyle(LocalTextStyle.current),
            )
            // For example, a voted user on a poll that hides results until it finishes lands here
            // and sees the notice plus this button instead of the bars.
            changeVoteButton()
        } else {
            // Reached when results may be shown now, either because the user voted or because
            // nothing hides them and the user asked to see them.
            PollResults(
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics(item.pollResultsSemantics()),
                poll = poll,
            )
            // A user who has not voted can reach this branch only after tapping see-results, so
            // they are offered a vote button instead.
            if (poll.hasVoted()) {
                SgText(
                    text = stringResource(R.string.poll_voted),
                    color = accentColor,
                    textAlign = TextAlign.Center,
                    style = TextStyleTokens.bodyMediumStyle(LocalTextStyle.current),
                )
                changeVoteButton()
            } else {
                // Clearing showResults as well as setting showVoting means the user returns to the
                // options even after the vote button's state is reset.
                SgSquareButton(
                    modifier = Modifier.semantics(item.pollVoteSemantics()),
                    onClick = {
                        showVoting = true
                        showResults = false
                    },
                    colors = ButtonDefaults.buttonColors(accentColor),
                    content = {
                        SgText(text = stringResource(R.string.poll_vote))
                    },
                )
            }
        }
    }
}

/**
 * The option the user voted for is drawn filled with the border colour and its text in the
 * background colour; every other option is outlined only.
 */
@Composable
private fun PollOptionItem(
    modifier: Modifier = Modifier,
    question: Question,
) {
    val optionColor = borderColor
    val radiusSmallShape = RoundedCornerShape(RadiusTokens.smallRadius)
    when {
        question.voted -> {
            Box(
                modifier =
                modifier.clip(radiusSmallShape)
                    .background(color = optionColor, shape = radiusSmallShape)
                    .padding(8.dp),
                contentAlignment = Alignment.Center,
            ) {
                SgText(
                    text = question.content,
                    color = backgroundColor,
                    fontWeight = FontWeight.Bold,
                    style = TextStyleTokens.labelLargeStyle(LocalTextStyle.current),
                )
            }
        }
        else -> {
            Box(
                modifier =
                modifier.clip(radiusSmallShape)
                    .border(width = 1.dp, color = optionColor, shape = radiusSmallShape)
                    .padding(8.dp),
                contentAlignment = Alignment.Center,
            ) {
                SgText(
                    text = question.content,
                    fontWeight = FontWeight.Bold,
                    style = TextStyleTokens.labelLargeStyle(LocalTextStyle.current),
                )
            }
        }
    }
}

/**
 * Shows an option's label and percentage above a bar whose filled part is proportional to the
 * option's share.
 */
@Composable
private fun PollResultBar(
    modifier: Modifier = Modifier,
    question: Question,
    percentage: Float,
) {
    val radiusSmallShape = RoundedCornerShape(RadiusTokens.smallRadius)
    // The local borderColor below shadows the imported property: the theme's border colour becomes
    // the fill, and the accent colour becomes the outline.
    val fillColor = borderColor
    val borderColor = accentColor
    // Rounding up at two decimals means a share of 1/3 gives 33.333…, which shows as "33.34%", so
    // the displayed values can add up to slightly more than 100.
    val decimalFormat =
        DecimalFormat("#.##").apply {
            roundingMode = RoundingMode.CEILING
        }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(radiusSmallShape)
            .border(
                width = 1.dp,
                color = borderColor,
                shape = radiusSmallShape,
            )
            .padding(4.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            SgText(
                text = question.content,
                fontWeight = FontWeight.Bold,
                style = TextStyleTokens.titleStyle(LocalTextStyle.current),
            )
            // The flexible spacer pushes the percentage to the row's end, however long the option
            // text is.
            Spacer(modifier = Modifier.weight(1f, fill = true))
            SgText(
                text = decimalFormat.format(100 * percentage) + "%",
                fontWeight = FontWeight.Bold,
                style = TextStyleTokens.labelLargeStyle(LocalTextStyle.current),
            )
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Weights must stay positive, so both parts keep a minimal share
            Box(
                modifier =
                Modifier.weight(
                    weight = if (percentage < 0.001F) 0.001F else percentage,
                    fill = true,
                ).height(8.dp).background(
                    color = fillColor,
                    shape = RectangleShape,
                ),
            )
            // For a share of 1.0 the remainder is 0 and is raised to 0.001, so the bar fills
            // almost the whole row; for a share of 0 the bar keeps a sliver of about 0.1% of the
            // width.
            val remaining = 1F - percentage
            Spacer(
                modifier =
                Modifier.weight(
                    weight = if (remaining < 0.001F) 0.001F else remaining,
                    fill = true,
                ),
            )
        }
    }
}
