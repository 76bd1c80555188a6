package uk.co.valroro.feature.bookmark.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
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
 * With no URL, only the photo placeholder is drawn and no image is requested.
 */
@Composable
private fun postImage(modifier: Modifier = Modifier, url: String?) {
    val shape = RoundedCornerShape(RadiusTokens.mediumRadius)
    if (url == null) {
        borderedIcon(modifier, Icons.photoIcon, shape)
    } else {
        val imageShape = RoundedCornerShape(RadiusTokens.mediumRadius)
        val options = ImageOptions(contentScale = ContentScale.a)
        // remember(url) keeps the same model lambda across recompositions until the URL changes.
        // Loading and failure both show the photo placeholder.
        RemoteImage(
            modifier = modifier.clip(imageShape).background(backgroundColor, imageShape),
            imageModel = remember(url) { { url } },
            imageOptions = options,
            loading = { borderedIcon(icon = Icons.photoIcon, shape = shape) },
            success = { painter ->
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.clip(shape),
                    contentScale = options.contentScale
                )
            },
            failure = { _, _ -> borderedIcon(icon = Icons.photoIcon, shape = shape) }
        )
    }
}

/**
 * Media wins over attachments, and attachments win over the author avatar. With no media, url
 * already holds the author's avatar, so VerifiedUserAvatar receives it.
 */
@Composable
fun postAvatar(modifier: Modifier = Modifier, boxModifier: Modifier = Modifier, post: Post) {
    val url = post.imageUrl
    // isPlain is true when there is no media, and isAttachment is true when there are no
    // attachments. This is why the when branches negate them.
    val isPlain = post.mediaItems.isEmpty()
    val isAttachment = post.attachmentItems.isEmpty()
    Box(modifier = modifier.size(56.dp), contentAlignment = Alignment.a) {
        when {
            !isPlain -> postImage(Modifier.fillMaxSize(), url)
            !isAttachment -> borderedIcon(
                Modifier.fillMaxSize(),
                Icons.documentIcon,
                RoundedCornerShape(RadiusTokens.mediumRadius)
            )
            else -> VerifiedUserAvatar(Modifier.fillMaxSize(), post.author?.isVerified ?: false) { url }
        }
        // Only the first required plan gets a ribbon. It comes last in the Box, so it draws over
        // the image. With no plans, there is no ribbon.
        post.requiredPlansList.firstOrNull()?.let { plan ->
            bookmarkRibbon(boxModifier.fillMaxSize(), plan.iconUrlValue)
        }
    }
}

@Composable
private fun borderedIcon(modifier: Modifier = Modifier, icon: ImageVector, shape: Shape) {
    Box(
        modifier = modifier.clip(shape).border(shape = shape),
        contentAlignment = Alignment.e
    ) {
        Icon(icon, null, tint = borderColor)
    }
}

// Image of the first media item, or the author's avatar, at 56x56.
private val Post.imageUrl: String?
    get() {
        // With no media or an unmatched media type, this falls back to the author's avatar. A null
        // author gives a null URL.
        val media = mediaItems.firstOrNull()
        val image = when (media) {
            is PostMedia.Gif -> media.image
            is PostMedia.Image -> media.image
            is PostMedia.Video -> media.thumbnail.image
            else -> author?.avatar
        }
        return image?.versionFor(56f, 56f)?.url
    }
