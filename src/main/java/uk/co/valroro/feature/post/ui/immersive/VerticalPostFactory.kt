/*
 * Builds the ordered VerticalPost list for one Post, which the immersive adapter then renders. A
 * header always comes first and carries the post's first media and whether access is granted. When
 * there is access, the list ends with a web element for an action button, extra image elements, or
 * a single video element. Images added as elements are preloaded through Glide so they are cached
 * before their rows bind.
 */
package uk.co.valroro.feature.post.ui.immersive

import android.app.Application
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import javax.inject.Inject
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.image.ui.ImageExt
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostMedia
import uk.co.valroro.lib.view.WindowExt

class VerticalPostFactory @Inject constructor(
    private val application: Application
) {

    /**
     * The header is always first. Body elements are added only when hasAccess is true.
     * An action button takes precedence over any media.
     */
    fun createVerticalPosts(post: Post): MutableList<VerticalPost> {
        // Any required plan locks the post, so the returned list then holds only the header.
        val hasAccess = post.requiredPlans.isEmpty()

        return mutableListOf<VerticalPost>().apply {
            add(buildHeaderElement(post, hasAccess))
            if (hasAccess) {
                val actionButton = post.actionButton
                if (actionButton != null) {
                    // A secret action button is marked as not shareable, and the secret flag is
                    // passed through.
                    with(actionButton) {
                        add(
                            PostElementWeb(
                                postId = post.id,
                                link = actionButton.url,
                                groupKey = post.wall,
                                canShare = !secret,
                                sponsored = post.sponsored,
                                actionButtonSecret = secret
                            )
                        )
                    }
                } else {
                    // The type of the first media decides the body; a first media of any other
                    // type adds nothing.
                    val firstMedia = post.media.firstOrNull()
                    if (firstMedia is PostMedia.Image) {
                        // At most four images; the first one already belongs to the header element
                        val images = post.media
                            .mapNotNull { it as? PostMedia.Image }
                            .take(4)
                            .drop(1)
                        // For media [imgA, video, imgB, imgC, imgD, imgE], the filter keeps A–E,
                        // take(4) keeps A–D, and drop(1) leaves B, C and D.
                        for (image in images) {
                            preloadImage(image.image)
                            add(PostElementImage(post.id, image.image))
                        }
                    } else if (firstMedia is PostMedia.Video) {
                        // Only this first video becomes an element; any later media is ignored.
                        add(PostElementVideo(post.id, firstMedia.video))
                    }
                }
            }
        }
    }

    private fun buildHeaderElement(post: Post, hasAccess: Boolean): PostElementHeader {
        return PostElementHeader(
            postId = post.id,
            headerText = post.content?.toString(),
            media = post.media.firstOrNull(),
            isAllowed = hasAccess
        )
    }

    private fun preloadImage(image: Image) {
        val screenHeight = WindowExt.getScreenSize(application).y.toFloat()
        // The image version is chosen against the screen height; if no version is found, or it has
        // no url, nothing is preloaded.
        with(ImageExt) { image.findVersionForWidth(application, screenHeight) }?.let {
            val url: String? = it.url
            if (url != null) {
                // DiskCacheStrategy.DATA stores the fetched source data on disk rather than the
                // decoded result.
                var builder = Glide.with(application)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)

                val width = it.width
                val height = it.height
                // Preloads at the chosen version's own width and height.
                builder.preload(width, height)
            }
        }
    }
}
