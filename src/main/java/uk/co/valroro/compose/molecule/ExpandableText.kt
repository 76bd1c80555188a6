/*
 * Shows text cut to a line limit and ending in a clickable read-more link, or the whole text when
 * expanded. The first layout finds where the last visible line ends and stores a cut index in
 * state. That state change recomposes the text as a shortened string plus "… " and the link, sized
 * to fit on that line. The caller owns expansion: the link only calls onReadMoreClick, and the
 * caller must flip expanded.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle

@Composable
public fun ExpandableText(
  text: String,
  modifier: Modifier = Modifier,
  maxLines: Int = 2,
  readMoreText: String?,
  expanded: Boolean,
  style: TextStyle = LocalTextStyle.current,
  readMoreStyle: TextStyle = LocalTextStyle.current,
  onReadMoreClick: () -> Unit = {},
) {
  // Cut position in characters. Null means not measured yet, and the layout callback writes it
  // only while it is null.
  var showReadMore by remember { mutableStateOf<Int?>(null) }

  val annotatedText = remember(text, expanded, showReadMore) {
    // The shortened form also needs the cut to fall inside the text; otherwise the plain text is
    // shown.
    if (!expanded && showReadMore != null && showReadMore!! < text.length) {
      buildAnnotatedString {
        withStyle(style.toSpanStyle()) {
          append(text.substring(0, showReadMore!!)
              .trimEnd()
              .toString()
          )
          append("… ")
        }

        withLink(
          LinkAnnotation.Clickable(
            tag = "read_more",
            styles = TextLinkStyles(readMoreStyle.toSpanStyle()),
            linkInteractionListener = {
              onReadMoreClick()
            },
          ),
        ) {
          append(readMoreText)
        }
      }
    } else {
      AnnotatedString(text)
    }
  }

  Text(
    text = annotatedText,
    modifier = modifier,
    overflow = TextOverflow.Ellipsis,
    softWrap = true,
    maxLines = if (expanded) {
      Int.MAX_VALUE
    } else {
      maxLines
    },
    onTextLayout = { result ->
      // Cut the text so that the ellipsis and the read-more link fit on the last visible line.
      if (!expanded && showReadMore == null && result.lineCount >= maxLines) {
        val index = result
            .getLineEnd(
              lineIndex = maxLines - 1,
              visibleEnd = true,
            )
            .minus("… $readMoreText".length)
        // Example: maxLines 2, the second line ends at 80 and readMoreText is "Read more", so "…
        // Read more" is 11 chars and the cut is 69. A negative result is clamped to 0.
        showReadMore = if (index < 0) 0 else index
      }
    },
  )
}
