/*
 * Draws one post attachment as a feed card row: a document icon, the attachment name on one
 * ellipsised line, a posted-date label, and a download button at the far end. Tapping the row runs
 * the data's prepareAttachment task. The button shows a toast naming the file, then runs
 * downloadAttachment. Each control is disabled while its own task reports isRunning, so a tap
 * cannot start that task again mid-run. OpenAttachment is called on the data on every composition,
 * before either task state is read.
 */
package uk.co.valroro.feature.post.ui.feed

import uk.co.valroro.compose.runtime.collectState
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.atom.TextStyleTokens
import uk.co.valroro.compose.molecule.Icon
import uk.co.valroro.compose.molecule.IconButton
import uk.co.valroro.compose.molecule.IconVector
import uk.co.valroro.compose.molecule.LocalTextStyle
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.molecule.detailBorder
import uk.co.valroro.compose.runtime.accentColor
import uk.co.valroro.compose.runtime.borderColor
import uk.co.valroro.compose.semantics.testTagAsResourceId
import uk.co.valroro.feature.post.domain.PostAttachment
import uk.co.valroro.lib.resources.R

/**
 * Download icon for the button, 24dp, tinted with the border colour and described by a string
 * resource for screen readers.
 */
private val attachmentIconContent: @Composable () -> Unit =
    {
        IconVector(imageVector = Icons.downloadIcon, contentDescription = stringResource(R.string.attachment_icon_description), modifier = Modifier.size(24.dp), tint = borderColor)
    }

@Composable
fun FeedCardAttachment(
    modifier: Modifier = Modifier,
    item: FeedItem,
    data: FeedItem.Data,
    attachment: PostAttachment,
) {
    data.OpenAttachment()
    // True while prepareAttachment runs; the row's click is switched off for that time.
    val isOpening = data.prepareAttachment.collectState().value.isRunning
    // True while downloadAttachment runs; only the download button is disabled by it, so the row
    // stays tappable.
    val downloadIsLocked = data.downloadAttachment.collectState().value.isRunning
    val context: Context = LocalContext.current
    // Keyed on context, attachment and data, so the toast text and the task it runs follow
    // whichever attachment the card now shows.
    val onDownloadClicked = remember(context, attachment, data) {
        {
            // The attachment name is formatted into the downloading string, so a file named
            // report.pdf appears in the toast text.
            val text = context.getString(R.string.downloading, attachment.name)
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
            // The download starts after the toast is shown, on the same tap.
            data.downloadAttachment.run()
        }
    }
    // The button reads this state when tapped, so it always calls the newest remembered callback.
    val currentDownloadClicked by rememberUpdatedState(onDownloadClicked)
    val textColor = accentColor
    // clickable comes before padding, so the 12dp padding lies inside the tappable area and the
    // whole bordered row responds.
    Row(
        modifier = modifier
            .testTagAsResourceId(item.attachmentKey)
            .detailBorder()
            .clickable(enabled = !isOpening) { data.prepareAttachment.run() }
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            Icons.documentIcon,
            modifier = Modifier.size(32.dp),
            contentDescription = null,
        )
        Column {
            Text(
                text = attachment.name,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = stringResource(id = R.string.posted_date),
                style = TextStyleTokens.bodyMediumStyle(LocalTextStyle.current),
                color = textColor
            )
        }
        // Takes all width left over, pushing the download button to the row's end.
        Spacer(Modifier.weight(1f))
        // 48dp gives the button a full touch target around its 24dp icon; it has its own test tag,
        // separate from the row's.
        IconButton(
            onClick = currentDownloadClicked,
            enabled = !downloadIsLocked,
            modifier = Modifier
                .size(48.dp)
                .testTagAsResourceId(item.downloadKey),
            content = { attachmentIconContent() },
        )
    }
}
