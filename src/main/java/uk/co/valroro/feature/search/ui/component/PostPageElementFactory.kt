/*
 * Builds the page elements for the post section of search results: a two-line header with the
 * posts label and the shared call-to-action, and one GenericRow per Post. As with the member
 * factory, the private constructor forces creation through the injected nested Factory. That
 * Factory fixes the ColorFamily used by every image, title, subtitle and header this instance
 * produces.
 */
package uk.co.valroro.feature.search.ui.component

import android.app.Application
import javax.inject.Inject
import uk.co.valroro.feature.component.post.PostKey
import uk.co.valroro.feature.component.post.PostSetImage
import uk.co.valroro.feature.component.post.PostSubtitleFactory
import uk.co.valroro.feature.component.post.PostTitleFactory
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.search.ui.key.PostLabelKey
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.DoubleLineTextRow
import uk.co.valroro.lib.pageelement.GenericRow
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.resources.R
import uk.co.valroro.theme.ThemeDrawables

class PostPageElementFactory private constructor(
    private val application: Application,
    private val drawables: ThemeDrawables,
    private val colorFamily: ColorFamily
) {

    /**
     * showCta is passed through as a function, so the CTA's visibility is decided when HeaderCta
     * binds, not here.
     */
    fun createHeader(showCta: () -> Boolean): PageElement {
        val label = application.getString(R.string.search_posts_header)
        return DoubleLineTextRow(
            PostLabelKey(label),
            HeaderText(
                colorFamily,
                label
            ),
            HeaderCta(
                colorFamily,
                application.getString(R.string.search_header_cta),
                showCta
            )
        )
    }

    /**
     * New title and subtitle factories are built on every call, both sharing this instance's
     * drawables or application and its colour family; the row receives the image, title and
     * subtitle setters in that order.
     */
    fun createPostRow(post: Post): PageElement = GenericRow(
        PostKey(post),
        PostSetImage(drawables, colorFamily, post),
        PostTitleFactory(application, colorFamily).create(post),
        PostSubtitleFactory(drawables, colorFamily).create(post)
    )

    class Factory @Inject constructor(
        private val application: Application,
        private val themeDrawables: ThemeDrawables
    ) {
        fun create(colorFamily: ColorFamily) = PostPageElementFactory(
            application,
            themeDrawables,
            colorFamily
        )
    }
}
