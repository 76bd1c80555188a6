/*
 * Adds a post's publish date to an annotated string as one interceptor step: the date is formatted
 * with the current Android context and appended in the accent colour, and the same builder is
 * returned for the next step.
 */
package uk.co.valroro.feature.post.ui.feed

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.withStyle
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import uk.co.valroro.compose.runtime.accentColor
import uk.co.valroro.lib.date.DateUtils

/**
 * Appends the formatted publish date in the accent colour.
 */
class PublishedAtAnnotator(
    private val publishedAt: DateTime,
) : AnnotatedStringProcessor.Interceptor {
    @Composable
    override fun intercept(
        builder: AnnotatedString.Builder,
    ): AnnotatedString.Builder {
        // withZone(UTC) changes only the zone, not the millis, so formatDate receives the same
        // instant as publishedAt.
        val displayPublishedDate = DateUtils.formatDate(
            publishedAt.withZone(DateTimeZone.UTC).millis,
            LocalContext.current,
        )

        builder
            .withStyle(style = SpanStyle(color = accentColor)) {
                // When formatDate returns null, an empty string is appended, so the styled span
                // adds no visible text.
                append(displayPublishedDate ?: "")
            }

        return builder
    }
}
