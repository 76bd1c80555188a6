/*
 * Renders a feed item's text body. The annotated text is built under a group keyed by key, and
 * blank text renders nothing. The item's collapsed flag picks between a clamped three-line view
 * and a full view. In the clamped view, the text layout callback writes an overflow flag that
 * decides whether a bold show-more label appears, and tapping that label switches the item to the
 * full view.
 */
package uk.co.valroro.feature.post.ui.feed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import uk.co.valroro.compose.atom.TextStyleTokens
import uk.co.valroro.compose.molecule.LocalTextStyle
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.semantics.testTagAsResourceId
import uk.co.valroro.lib.resources.R

/**
 * Renders the text body of a feed card, with optional read-more toggle.
 */
@Composable
fun feedCardContent(
    modifier: Modifier = Modifier,
    item: FeedItem,
    key: String,
    contentBuilder: AnnotatedStringProcessor
) {
    val style = LocalTextStyle.current
    val annotatedText: AnnotatedString = key(key) {
        contentBuilder.build()
    }

    // Text that is empty or only whitespace returns before the Column, so no container or test
    // tags are emitted at all.
    if (annotatedText.isBlank()) return

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // While isCollapsed is true, the text is clamped to three lines and may show the toggle;
        // otherwise it is drawn in full with no toggle.
        if (item.isCollapsed) {
            // Starts false, so the first frame has no toggle. Once layout reports overflow, the
            // change to this state recomposes the branch to add the label. It lives only in this
            // branch, so collapsing again starts over from false.
            val overflowState = remember { mutableStateOf(false) }
            SelectionContainer {
                linkedTextContent(item, style, annotatedText, overflowState)
            }
            // The toggle is only shown while the text is cut off.
            if (isOverflowing(overflowState)) {
                Text(
                    text = stringResource(R.string.show_more),
                    modifier = Modifier
                        .testTagAsResourceId(item.showMoreKey)
                        .clickable { expandItem(item) },
                    fontWeight = FontWeight.Bold
                )
            }
        } else {
            SelectionContainer {
                drawItemText(item, style, annotatedText)
            }
        }
    }
}

/**
 * Has no line limit or layout callback, so no overflow state exists in the expanded view.
 */
@Composable
private fun drawItemText(
    item: FeedItem,
    style: TextStyle,
    text: AnnotatedString
) {
    Text(
        text = text,
        modifier = Modifier.testTagAsResourceId(item.contentKey),
        style = TextStyleTokens.headlineStyle(style)
    )
}

/**
 * Flipping isCollapsed moves the card to the other branch, which drops the remembered flag with it.
 */
private fun expandItem(item: FeedItem) {
    item.toggleCollapsed()
}

@Composable
private fun linkedTextContent(
    item: FeedItem,
    style: TextStyle,
    text: AnnotatedString,
    state: MutableState<Boolean>
) {
    // With maxLines 3 and a text that needs five lines, hasVisualOverflow is true and the flag
    // becomes true. Text that fits in three lines leaves it false.
    Text(
        text = text,
        modifier = Modifier.testTagAsResourceId(item.contentKey),
        overflow = TextOverflow.Ellipsis,
        maxLines = 3,
        onTextLayout = { result -> setOverflowing(state, result.hasVisualOverflow) },
        style = TextStyleTokens.headlineStyle(style)
    )
}

private fun isOverflowing(state: MutableState<Boolean>): Boolean = state.value

private fun setOverflowing(state: MutableState<Boolean>, value: Boolean) {
    // Writing the same value again does not trigger another recomposition, so repeated layout
    // callbacks are cheap.
    state.value = value
}
