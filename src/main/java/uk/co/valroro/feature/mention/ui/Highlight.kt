package uk.co.valroro.feature.mention.ui

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import javax.inject.Inject
import uk.co.valroro.feature.hashtag.domain.HashtagIndices
import uk.co.valroro.feature.mention.domain.MentionIndices
import uk.co.valroro.feature.theme.ColorFamily

/**
 * A tappable part of a post or comment text, from start (inclusive) to end (exclusive). A hashtag's
 * value carries its '#'; a mention's value is the username without '@'.
 */
sealed class Highlight {
    abstract val start: Int
    abstract val end: Int
    abstract val value: String

    data class HashTag(
        override val start: Int,
        override val end: Int,
        override val value: String,
    ) : Highlight() {
        /** The hashtag without its '#'. */
        val tag: String get() = value.removePrefix("#")

        fun tag(): String = tag
    }

    data class Mention(
        override val start: Int,
        override val end: Int,
        override val value: String,
        val userId: String,
    ) : Highlight() {
        /** The mentioned user's id. */
        fun target(): String = userId
    }

    class Mapper @Inject constructor() {

        fun mapHashtags(indices: List<HashtagIndices>): List<HashTag> =
            indices.map { HashTag(it.start, it.end, "#" + it.text.removePrefix("#")) }

        fun mapHashTags(indices: List<HashtagIndices>): List<HashTag> = mapHashtags(indices)

        fun mapMentions(indices: List<MentionIndices>): List<Mention> =
            indices.map { Mention(it.start, it.end, it.username, it.userId) }
    }

    /**
     * Shows each highlight bold, in the family's text colour, and tappable (see
     * HighlightClickableSpan.applyTo). A highlight whose range falls outside the text is skipped.
     */
    class TextDecorator(private val colors: ColorFamily) {

        fun decorate(text: String, highlights: List<Highlight>): CharSequence {
            val builder = SpannableStringBuilder(text)
            highlights
                .filter { it.start >= 0 && it.start < it.end && it.end <= text.length }
                .forEach { highlight ->
                    builder.setSpan(HighlightClickableSpan(highlight), highlight.start, highlight.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.setSpan(ForegroundColorSpan(colors.text), highlight.start, highlight.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.setSpan(StyleSpan(Typeface.BOLD), highlight.start, highlight.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            return builder
        }

        @JvmName("decorateGroups")
        fun decorate(text: String, highlights: List<List<Highlight>>): CharSequence =
            decorate(text, highlights.flatten())
    }
}
