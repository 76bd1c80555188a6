package uk.co.valroro.feature.post.ui.feed

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.withStyle
import uk.co.valroro.compose.runtime.accentColor
import uk.co.valroro.lib.resources.R

/**
 * Appends the scheduled post text for the given group in the accent colour.
 *
 * @param groupName The Group's Name, put into the resource string
 */
class ScheduledPostAnnotator(
    private val groupName: String
) : AnnotatedStringProcessor.Interceptor {
    @Composable
    override fun intercept(
        builder: AnnotatedString.Builder,
    ): AnnotatedString.Builder {
        builder
            .withStyle(style = SpanStyle(color = accentColor)) {
                // The group name fills the resource string's placeholder, so its position follows
                // each translation.
                append(stringResource(R.string.scheduled_post_in_group, groupName))
            }

        // The same builder is returned so later interceptors append after this text.
        return builder
    }
}
