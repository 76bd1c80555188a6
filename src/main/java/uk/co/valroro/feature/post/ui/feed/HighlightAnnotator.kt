/*
 * Turns hashtag and mention highlights into clickable bold, underlined links within an annotated
 * string. The nested Factory maps a post's hashtag and mention indices into one list paired with
 * the text. intercept sorts the distinct highlights by start, finds each one's text with a running
 * offset, and adds a link plus a test annotation over each match.
 */
package uk.co.valroro.feature.post.ui.feed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import javax.inject.Inject
import uk.co.valroro.compose.runtime.textColor
import uk.co.valroro.feature.mention.ui.Highlight
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.ui.common.HighlightClickHandler
import uk.co.valroro.feature.post.ui.common.LocalHighlightClickHandler

@Stable
class HighlightAnnotator(
	private val text: String,
	private val highlights: List<Highlight>
) : AnnotatedStringProcessor.Interceptor {

	class Factory @Inject constructor(
		private val mapper: Highlight.Mapper
	) {
		fun createInterceptor(
			post: Post,
			text: String
		): AnnotatedStringProcessor.Interceptor =
			HighlightAnnotator(
				text,
				mutableListOf<Highlight>().apply {
					// Hashtags are listed before mentions; the annotator searches them in the
					// order they appear in the text.
					addAll(mapper.mapHashtags(post.hashtagIndices))
					addAll(mapper.mapMentions(post.mentionIndices))
				}
			)
	}

	@Composable
	override fun intercept(builder: AnnotatedString.Builder): AnnotatedString.Builder {
		// The color and click handler are read here, during composition, because the click
		// listener runs later, outside composition.
		val accentColor = textColor
		// Example: for text "Hi @ann #fun" with highlights [#fun, @ann], they are searched in text
		// order, so @ann matches 3..7 and #fun matches 8..12.
		val highlightClickHandler = LocalHighlightClickHandler.current
		// Each search continues after the end of the previously matched highlight
		highlights.distinct().sortedBy { it.start }.fold(0) { prevIndex, highlight ->
			val highlightText = when (highlight) {
				is Highlight.HashTag -> highlight.value
				is Highlight.Mention -> "@${highlight.value}"
			}
			// Matching is by text and ignores case, starting where the last match ended, so start
			// only sets the order; for example "@ANN" still matches "@ann".
			val start = text.indexOf(highlightText, startIndex = prevIndex, ignoreCase = true)
			val end = highlightText.length + start

			// A missing match (-1) or an empty search string, where indexOf returns prevIndex so
			// start equals end, adds no span and leaves the offset unchanged.
			if (start == end || start == -1) return@fold prevIndex

			applyHighlightSpan(builder, start, end, accentColor, highlight, highlightClickHandler)

			// Returning end starts the next search after this match, so two highlights with the
			// same text mark two different places.
			end
		}
		return builder
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false

		other as HighlightAnnotator

		if (text != other.text) return false
		if (highlights != other.highlights) return false

		return true
	}

	override fun hashCode(): Int {
		var result = text.hashCode()
		result = 31 * result + highlights.hashCode()
		return result
	}

	private fun applyHighlightSpan(
		builder: AnnotatedString.Builder,
		start: Int,
		end: Int,
		color: Color,
		highlight: Highlight,
		highlightClickHandler: HighlightClickHandler
	) {
		val linkStyle = SpanStyle(
			color = color,
			fontWeight = FontWeight.Bold,
			textDecoration = TextDecoration.Underline
		)

		// The link is tagged with highlight.value, and its listener forwards the click to the
		// handler captured during composition.
		builder.addLink(
			LinkAnnotation.Clickable(
				highlight.value,
				styles = TextLinkStyles(style = linkStyle),
				linkInteractionListener = {
					onHighlightClick(highlightClickHandler, highlight, it)
				}
			),
			start,
			end
		)

		// Store a deterministic tag for testing
		val tag = when (highlight) {
			is Highlight.HashTag -> "hashtag_${highlight.value.removePrefix("#")}"
			is Highlight.Mention -> "mention_${highlight.value}"
		}
		// The tag drops a leading "#" from hashtags, so "#fun" becomes "hashtag_fun" and mention
		// "ann" becomes "mention_ann".
		builder.addStringAnnotation("test_tag", tag, start, end)
	}

	companion object {
		/**
		 * Forwards the highlight to the handler.
		 */
		@JvmStatic
		fun onHighlightClick(highlightClickHandler: HighlightClickHandler, highlight: Highlight, link: LinkAnnotation) {
			highlightClickHandler.onHighlightClick(highlight)
		}
	}
}
