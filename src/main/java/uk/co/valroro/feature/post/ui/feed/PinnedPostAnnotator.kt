/*
 * Singleton interceptor that appends a pinned marker to an annotated string: a bullet set between
 * spaces, then a resource label, all bold in the current text color.
 */
package uk.co.valroro.feature.post.ui.feed

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import uk.co.valroro.compose.runtime.textColor
import uk.co.valroro.lib.resources.R

object PinnedPostAnnotator : AnnotatedStringProcessor.Interceptor {

	@Composable
	override fun intercept(builder: AnnotatedString.Builder): AnnotatedString.Builder = builder.apply {
		withStyle(
			SpanStyle(
				color = textColor,
				fontWeight = FontWeight.Bold
			)
		) {
			append(" \u25cf ")
			append(stringResource(R.string.S8))
		}
	}

}
