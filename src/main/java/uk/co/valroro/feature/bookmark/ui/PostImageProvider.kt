/*
 * Draws the 56dp leading image of a bookmarked post in Compose. postAvatar chooses what to show:
 * the remote post image when the post has media, a document icon when it has only attachments, and
 * otherwise the author's verified-user avatar. It also overlays a ribbon for the first required
 * plan. The remote image shows a bordered photo icon while loading and on failure, and the cropped
 * picture on success. Its URL comes from Post.imageUrl.
 */
package uk.co.valroro.feature.bookmark.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import android.graphics.drawable.Drawable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.compose.molecule.Icon
import uk.co.valroro.compose.molecule.ImageOptions
import uk.co.valroro.compose.molecule.RemoteImage
import uk.co.valroro.compose.molecule.border
import uk.co.valroro.compose.organism.VerifiedUserAvatar
import uk.co.valroro.compose.runtime.backgroundColor
import uk.co.valroro.compose.runtime.borderColor
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostMedia

/**
 * A null URL skips the remote load and shows the bordered photo icon at once. Otherwise the image
 * is clipped to rounded corners over the background colour, and each slot lambda hands its scope
 * to the matching helper below.
 */
@Composable
private fun postImage(modifier: Modifier = Modifier, url: String?) {
    val shape = RoundedCornerShape(RadiusTokens.mediumRadius)
    if (url == null) {
        borderedIcon(modifier, Icons.photoIcon, shape)
    } else {
        val imageShape = RoundedCornerShape(RadiusTokens.mediumRadius)
        val options = ImageOptions(contentScale = ContentScale.Crop)
        RemoteImage(
            modifier = modifier.clip(imageShape).background(backgroundColor, imageShape),
            imageModel = remember(url) { { postImageFromText(url) } },
            options = options,
            loading = { postImageLoading(shape, this) },
            success = { painter -> postImageSuccess(shape, options, this, painter) },
            failure = { drawable, throwable -> postImageFailure(shape, this, drawable, throwable) }
        )
    }
}

// The image slot's loading, success and failure content, named for BookmarkImage*Content (other
// cases).
@Composable
fun postImageLoading(shape: RoundedCornerShape, boxScope: BoxScope) =
    borderedIcon(icon = Icons.photoIcon, shape = shape)

@Composable
fun postImageSuccess(shape: RoundedCornerShape, options: ImageOptions, boxScope: BoxScope, painter: Painter) {
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.clip(shape),
        contentScale = options.contentScale
    )
}

@Composable
fun postImageFailure(shape: RoundedCornerShape, boxScope: BoxScope, drawable: Drawable?, throwable: Throwable?) =
    borderedIcon(icon = Icons.photoIcon, shape = shape)

/**
 * The box is fixed at 56dp with top-start alignment, and the ribbon is drawn last, so it sits
 * above the image. Media is checked before attachments, so a post with both shows its image.
 * boxModifier reaches only the ribbon.
 */
@Composable
fun postAvatar(modifier: Modifier = Modifier, boxModifier: Modifier = Modifier, post: Post) {
    val url = post.imageUrl
    // Both flags are true when their list is empty, which is why the when branches negate them.
    val hasNoMedia = post.media.isEmpty()
    val hasNoAttachments = post.attachments.isEmpty()
    Box(modifier = modifier.size(56.dp), contentAlignment = Alignment.TopStart) {
        when {
            !hasNoMedia -> postImage(Modifier.fillMaxSize(), url)
            !hasNoAttachments -> borderedIcon(
                Modifier.fillMaxSize(),
                Icons.documentIcon,
                RoundedCornerShape(RadiusTokens.mediumRadius)
            )
            else -> VerifiedUserAvatar(Modifier.fillMaxSize(), post.author?.isVerified ?: false) { avatarImageSourceScope(url, this) }
        }
        // Only the first required plan gets a ribbon; a post with no plans has nothing overlaid.
        post.requiredPlans.firstOrNull()?.let { plan ->
            BookmarkRibbon(boxModifier.fillMaxSize(), plan.iconUrlValue)
        }
    }
}

/** The avatar's image source, as its lambda and its dispatcher call it. */
@Composable
fun avatarImageSourceScope(url: String?, @Suppress("UNUSED_PARAMETER") scope: BoxWithConstraintsScope): Any? = url

/**
 * Clips to the shape, borders it in the same shape, and centres the icon tinted with the border
 * colour; this serves the loading, failure and document states.
 */
@Composable
private fun borderedIcon(modifier: Modifier = Modifier, icon: ImageVector, shape: Shape) {
    Box(
        modifier = modifier.clip(shape).border(shape = shape),
        contentAlignment = Alignment.Center
    ) {
        Icon(icon, null, tint = borderColor)
    }
}

// Image of the first media item, or the author's avatar, at 56x56.
private val Post.imageUrl: String?
    get() {
        val media = media.firstOrNull()
        val image = when (media) {
            is PostMedia.Gif -> media.gif
            is PostMedia.Image -> media.image
            is PostMedia.Video -> media.video.thumbnail
            else -> author?.avatar
        }
        // Asks for a version at least 56 by 56. A post whose first media item is not a Gif, Image
        // or Video, or that has no media, falls back to the author's avatar; a null image or
        // version gives a null URL.
        return image?.findVersionAtLeast(56f, 56f)?.url
    }

/** The image model of a post image: its URL. */
fun postImageFromText(url: String?): Any? = url
