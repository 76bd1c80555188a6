/*
 * Interceptor that appends a space and then the group name to an annotated string being built,
 * with the name in bold accent color.
 */
package uk.co.valroro.feature.post.ui.feed

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import uk.co.valroro.compose.runtime.accentColor
import uk.co.valroro.lib.resources.R

class GroupNameAnnotator(private val groupName: String) : AnnotatedStringProcessor.Interceptor {

	@Composable
	override fun intercept(builder: AnnotatedString.Builder): AnnotatedString.Builder = builder.apply {
		// The space is appended outside withStyle, so it carries no accent color or bold weight.
		append(" ")
		withStyle(
			SpanStyle(
				color = accentColor,
				fontWeight = FontWeight.Bold
			)
		) {
			// The group name fills a format argument of the resource string, so the surrounding
			// words come from resources.
			append(stringResource(R.string.ha, groupName))
		}
	}

}
