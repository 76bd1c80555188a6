/*
 * Turns text-classifier results into clickable, styled links on an annotated string. The
 * companion's create runs the platform TextClassifier over the text and wraps the text and the
 * resulting TextLinks in an interceptor. During composition, intercept maps each link's entity
 * type to an openable URI, attaches a bold, underlined LinkAnnotation over the same character
 * range, and sends clicks through onLinkClick to the current UriHandler. Link offsets index the
 * string given to create, so the builder must hold that text at the same positions.
 */
package uk.co.valroro.feature.post.ui.feed

import android.content.Context
import android.net.Uri
import android.view.textclassifier.TextClassificationManager
import android.view.textclassifier.TextClassifier
import android.view.textclassifier.TextLinks
import androidx.annotation.WorkerThread
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import uk.co.valroro.compose.runtime.borderColor

@Stable
class TextLinkAnnotator(
    private val text: String,
    private val links: TextLinks,
) : AnnotatedStringProcessor.Interceptor {

    @Composable
    override fun intercept(builder: AnnotatedString.Builder): AnnotatedString.Builder {
        val color = borderColor
        val uriHandler = LocalUriHandler.current
        for (link in links.links) {
            // getEntity(0) takes the entity type ranked most confident for this span.
            val type = link.getEntity(0)
            // The offsets point into the text that was classified, which is why that same string
            // is kept alongside the links.
            val url = text.substring(link.start, link.end)
            val openableUrl = when (type) {
                TextClassifier.TYPE_URL -> url
                TextClassifier.TYPE_PHONE -> "tel:$url"
                TextClassifier.TYPE_EMAIL -> "mailto:$url"
                TextClassifier.TYPE_FLIGHT_NUMBER -> "https://www.google.com/search?q=" + Uri.parse("Flight $url")
                // Uri.encode escapes spaces and commas in the address so it fits inside the query
                // parameter.
                TextClassifier.TYPE_ADDRESS -> "geo:0,0?q=" + Uri.encode(url)
                TextClassifier.TYPE_DATE, TextClassifier.TYPE_DATE_TIME ->
                    "https://www.google.com/calendar/render?action=TEMPLATE&text=Event&dates=" + Uri.parse(url)
                else -> continue
            }
            val annotation = LinkAnnotation.Url(
                url = openableUrl,
                linkInteractionListener = remember(uriHandler, openableUrl) {
                    LinkInteractionListener { onLinkClick(uriHandler, openableUrl, it) }
                },
                styles = TextLinkStyles(SpanStyle(color = color, fontWeight = FontWeight.Bold, textDecoration = TextDecoration.Underline)),
            )
            // The link covers exactly the classified range, so the builder's text must line up
            // with the classified text or the link lands on the wrong characters.
            builder.addLink(annotation, link.start, link.end)
        }
        return builder
    }

    /**
     * Value equality over the text and links lets Compose treat two annotators built from the same
     * input as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TextLinkAnnotator

        return text == other.text && links == other.links
    }

    /**
     * This combines the same two fields that equals compares, so the two stay consistent.
     */
    override fun hashCode(): Int = 31 * text.hashCode() + links.hashCode()

    companion object {
        @JvmStatic
        fun onLinkClick(uriHandler: UriHandler, url: String, link: LinkAnnotation) {
            // The clicked annotation is ignored, and the URL captured when the listener was built
            // is opened instead.
            uriHandler.openUri(url)
        }

        // generateLinks classifies synchronously, so this must run off the main thread.
        @WorkerThread
        fun create(context: Context, text: String): AnnotatedStringProcessor.Interceptor {
            val classifier = (context.getSystemService(Context.TEXT_CLASSIFICATION_SERVICE) as TextClassificationManager)
                .textClassifier
            // Only these six types are requested, and each of them has a branch in intercept.
            val request = TextLinks.Request.Builder(text)
                .setEntityConfig(
                    TextClassifier.EntityConfig.Builder()
                        .setIncludedTypes(
                            listOf(
                                TextClassifier.TYPE_URL,
                                TextClassifier.TYPE_EMAIL,
                                TextClassifier.TYPE_PHONE,
                                TextClassifier.TYPE_ADDRESS,
                                TextClassifier.TYPE_DATE,
                                TextClassifier.TYPE_DATE_TIME,
                            )
                        )
                        .build(),
                )
                .build()
            return TextLinkAnnotator(
                text = text,
                links = classifier.generateLinks(request),
            )
        }
    }
}
