/*
 * Loads the OneFeed wall and turns it into at most six home cards. Each post becomes a HomePost
 * that carries the raw post and setters for avatar, author title, group subtitle and content.
 * Content is decorated with mention and hashtag highlights and falls back to other text when it is
 * blank. Theme colours, drawables and the highlight decorator are created once per source and
 * shared by every card. The result is a single page with no keys, and failures become
 * LoadResult.Error.
 */
package uk.co.valroro.feature.post.ui.home.source

import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.component.post.PostSetImage
import uk.co.valroro.feature.component.post.PostSubtitleFactory
import uk.co.valroro.feature.mention.ui.Highlight
import uk.co.valroro.feature.post.domain.GetPosts
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.WallType
import uk.co.valroro.feature.post.ui.home.adapter.HomePost
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.SetText
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.lib.resources.R
import uk.co.valroro.theme.ThemeDrawables

internal class RecentPostsPagingSource @Inject constructor(
    private val application: Application,
    private val getPosts: GetPosts,
    private val highlightMapper: Highlight.Mapper
) : RxPagingSource<String, HomePost>() {
    /**
     * These are built once from the application, not from a view's context.
     */
    private val postColors = ColorFamily.Post.getInstance(application)
    private val drawables = ThemeDrawables(application)
    private val textDecorator = Highlight.TextDecorator(postColors)

    override fun getRefreshKey(state: PagingState<String, HomePost>): String? {
        return null
    }

    /**
     * params is ignored, so each load and refresh fetches the same feed.
     */
    override fun loadSingle(params: LoadParams<String>): Single<LoadResult<String, HomePost>> {
        return getPosts(WallType.OneFeed)
            .map(::toPageResult)
            .onErrorReturn(::toErrorResult)
    }

    private fun toPageResult(page: Page<Post>): LoadResult<String, HomePost> {
        return LoadResult.Page(
            data = page.items
                .take(6)
                .map(::toHomePost),
            nextKey = null,
            prevKey = null
        )
    }

    companion object {
        /**
         * Wrapping the error lets onErrorReturn emit a successful Single carrying
         * LoadResult.Error.
         */
        @JvmStatic
        fun toErrorResult(error: Throwable): LoadResult<String, HomePost> {
            return LoadResult.Error(error)
        }
    }

    /**
     * Checks media before attachments. For example, a post with media and blank content gets the
     * media placeholder string, and a post with no media, one attachment and null content gets
     * that attachment's name. Otherwise the decorated content is used, which may be null.
     */
    private fun resolveDescription(post: Post): CharSequence? {
        return if (post.content != null) {
            val mentions = highlightMapper.mapMentions(post.mentionIndices)
            val hashtags = highlightMapper.mapHashTags(post.hashtagIndices)
            // The decorated text goes into a copy, so the HomePost still holds the undecorated
            // post.
            post.copy(content = textDecorator.decorate(post.content.toString(), mentions + hashtags))
        } else {
            post
        }.let { decoratedPost ->
            val description = decoratedPost.content
            val attachment = decoratedPost.attachments.firstOrNull()
            when {
                decoratedPost.media.isNotEmpty() -> {
                    // isNullOrBlank treats whitespace-only content as missing.
                    if (description.isNullOrBlank()) {
                        application.getString(R.string.post_media_placeholder)
                    } else {
                        description
                    }
                }
                attachment != null -> {
                    if (description.isNullOrBlank()) {
                        attachment.name
                    } else {
                        description
                    }
                }
                else -> description
            }
        }
    }

    private fun toHomePost(post: Post): HomePost {
        // A null author gives null text. This setter is never null, so the title view is always
        // shown.
        val setTitle = object : SetText {
            override suspend fun applyTo(view: TextView) {
                view.text = post.author?.displayName
            }
        }
        // Computed once when the page loads, so binding a card only assigns the prepared text.
        val description = resolveDescription(post)
        return HomePost(
            post = post,
            avatar = PostSetImage(
                themeDrawables = drawables,
                colorFamily = postColors,
                post = post),
            title = setTitle,
            subtitle = PostSubtitleFactory(
                themeDrawables = drawables,
                colorFamily = postColors)
                .create(post, ::formatSubtitle),
            content = object : SetText {
                override suspend fun applyTo(view: TextView) {
                    view.text = description
                }
            }
        )
    }

    /**
     * Builds the group part of the subtitle. With no group name the result is empty.
     */
    private fun formatSubtitle(context: Context, post: Post): SpannableStringBuilder {
        val groupName = post.groupName
        val postInGroupText = context.getString(R.string.post_in_group)
        return SpannableStringBuilder().also { builder ->
            if (groupName != null) {
                builder.append(" $postInGroupText ")
                // Arguments are evaluated left to right, so start is the length before the group
                // name is appended. With " in " (length 4) and group "Cats", bold covers indexes 4
                // to 8.
                builder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    builder.length,
                    builder.append(groupName).length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
