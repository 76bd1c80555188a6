/*
 * Builds a SetText that shows a post's subtitle on one line, ellipsized at the end and tinted with
 * the family's text colour. If the post has no media and no attachments, the subtitle is just the
 * primary text. Otherwise a small rounded avatar icon, loaded through Glide via GlideContinuation,
 * is placed in front of the text as an ImageSpan. The primary text comes from a caller-supplied
 * function, which defaults to the companion's author/group formatter. In the icon path the view's
 * line settings and text are applied inside withContext(Dispatchers.Main) once the image result is
 * known.
 */
package uk.co.valroro.feature.component.post

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ImageSpan
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.text.bold
import androidx.core.text.color
import androidx.core.text.inSpans
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.image.GlideContinuation
import uk.co.valroro.lib.pageelement.SetText
import uk.co.valroro.lib.resources.R
import uk.co.valroro.theme.ThemeDrawables

class PostSubtitleFactory(
    private val themeDrawables: ThemeDrawables,
    private val colorFamily: ColorFamily
) {
    private companion object {
        /**
         * Both sizes are in dp and are converted to pixels with the view's Density, so at density
         * 2.0 the icon is 32px.
         */
        const val ICON_SIZE = 16
        const val CORNER_RADIUS = 8

        /**
         * With both author and group, the author is bold, followed by the localized preposition
         * and the group; with only one, that one is appended plainly; with neither, the builder
         * stays empty.
         */
        fun preparePrimarySubtitle(
            context: Context,
            post: Post
        ): SpannableStringBuilder {
            val author = post.author?.displayName
            val group = post.groupName
            val prepositionIn = context.getString(R.string.preposition_in)
            return SpannableStringBuilder().apply {
                if (author != null && group != null) {
                    bold {
                        append(author)
                    }
                    // The spaces are added here because the preposition resource is appended
                    // without padding.
                    append(" $prepositionIn ")
                    append(group)
                } else if (author != null) {
                    append(author)
                } else if (group != null) {
                    append(group)
                }
            }
        }
    }

    /**
     * The formatter is a parameter so callers can replace the primary text while keeping the icon
     * and colouring.
     */
    fun create(
        post: Post,
        primarySubtitle: (Context, Post) -> SpannableStringBuilder =
            ::preparePrimarySubtitle
    ): SetText {
        val mediaItem = post.media.firstOrNull()
        val authorPicture = post.author?.avatar
        val attachmentItem = post.attachments.firstOrNull()
        // Only media or attachments decide the branch; a post with an avatar but no media or
        // attachments still gets text only.
        return if (mediaItem == null && attachmentItem == null) {
            SetText {
                it.ellipsize = TextUtils.TruncateAt.END
                it.maxLines = 1

                SpannableStringBuilder().apply {
                    color(colorFamily.text) {
                        append(primarySubtitle(it.context, post))
                    }
                }.let(it::setText)
            }
        } else
            SetText {
                val density = Density(it.context)
                val imageSize = with(density) { ICON_SIZE.dp.toPx() }
                // This is null when the post has no author, no avatar, or no version is returned,
                // and the placeholder is loaded instead.
                val avatarUri = authorPicture?.findVersionAtLeast(
                    width = imageSize,
                    height = imageSize
                )?.url
                // The themed placeholder must be a LayerDrawable, or the cast throws; its layer at
                // index 1 is inset by 1dp on every side.
                val avatarPlaceholder = themeDrawables
                    .familyFor(colorFamily)
                    .avatarPlaceholder()
                    .let { it as LayerDrawable }
                    .apply {
                        val inset = with(density) { 1.dp.roundToPx() }
                        setLayerInset(1, inset, inset, inset, inset)
                    }
                // If Glide reports a GlideException, the catch branch builds the span from the
                // placeholder drawable instead of a bitmap.
                val imageSpan = try {
                    GlideContinuation.load(Glide.with(it.context)) {
                        (if (!avatarUri.isNullOrBlank()) {
                            load(avatarUri)
                                .placeholder(avatarPlaceholder)
                        } else {
                            // The placeholder drawable itself goes through the request, so it gets
                            // the same size, crop and rounding as a real avatar; disk caching is
                            // off for it.
                            load(avatarPlaceholder)
                                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                        })
                            .override(
                                with(density) { ICON_SIZE.dp.roundToPx() },
                                with(density) { ICON_SIZE.dp.roundToPx() }
                            )
                            .transform(
                                MultiTransformation(
                                    CenterCrop(),
                                    RoundedCorners(
                                        with(density) { CORNER_RADIUS.dp.roundToPx() }
                                    )
                                )
                            )
                    }.let { image ->
                        ImageSpan(
                            /* context = */ it.context,
                            /* bitmap = */ image,
                            /* verticalAlignment = */ ImageSpan.ALIGN_CENTER
                        )
                    }
                } catch (exception: GlideException) {
                    // ImageSpan draws a drawable at its bounds, so the bounds are set to the icon
                    // size in pixels (16dp at density 3.0 gives 48×48).
                    with(density) { ICON_SIZE.dp.roundToPx() }
                        .also {
                            avatarPlaceholder.mutate().setBounds(0, 0, it, it)
                        }
                    ImageSpan(
                        /* drawable = */ avatarPlaceholder,
                        /* verticalAlignment = */ ImageSpan.ALIGN_CENTER
                    )
                }

                // The view's properties and text are changed on the main dispatcher.
                withContext(Dispatchers.Main) {
                    it.ellipsize = TextUtils.TruncateAt.END
                    it.maxLines = 1

                    SpannableStringBuilder().apply {
                        // The image replaces this single space on screen; the following plain
                        // space separates the icon from the text.
                        inSpans(imageSpan) {
                            append(" ")
                        }
                        append(" ")
                        color(colorFamily.text) {
                            append(primarySubtitle(it.context, post))
                        }
                    }.let(it::setText)
                }
            }
    }
}
