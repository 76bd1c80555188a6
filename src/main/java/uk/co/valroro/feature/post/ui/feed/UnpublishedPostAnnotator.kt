package uk.co.valroro.feature.post.ui.feed

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.withStyle
import uk.co.valroro.compose.runtime.textColor
import uk.co.valroro.lib.resources.R

object UnpublishedPostAnnotator : AnnotatedStringProcessor.Interceptor {

    @Composable
    override fun intercept(builder: AnnotatedString.Builder): AnnotatedString.Builder {
        // The marker and label use the normal text colour, not a link or accent colour.
        val color = textColor

        // This is appended after whatever the builder already holds, so it always lands at the end
        // of the current text.
        builder.withStyle(SpanStyle(color)) {
            append(" ● ")
            append(stringResource(R.string.unpublished_post_label))
        }

        return builder
    }
}
