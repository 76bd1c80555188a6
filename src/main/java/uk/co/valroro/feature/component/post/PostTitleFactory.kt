/*
 * Picks the text for a post's single-line title and wraps it in a SetText that colours it and
 * ellipsizes it at the end. It returns null when no title text results.
 */
package uk.co.valroro.feature.component.post

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import androidx.core.text.color
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.SetText
import uk.co.valroro.lib.resources.R

class PostTitleFactory(
    private val context: Context,
    private val colorFamily: ColorFamily
) {
    fun create(post: Post): SetText? {
        val title = post.content
        val attachments = post.attachments.firstOrNull()
        // Media posts with blank content fall back to the generic media title, attachment posts to
        // the first attachment's name; otherwise content is used as is, and it may be blank.
        val displayedTitle = when {
            post.media.isNotEmpty() ->
                if (title.isNullOrBlank())
                    context.getString(R.string.media_post_title)
                else title
            attachments != null -> if (title.isNullOrBlank()) attachments.name else title
            else -> title
        }
        return displayedTitle?.let { text ->
            SetText {
                it.ellipsize = TextUtils.TruncateAt.END
                it.maxLines = 1

                SpannableStringBuilder().apply {
                    color(colorFamily.text) {
                        append(text)
                    }
                }.let(it::setText)
            }
        }
    }
}
