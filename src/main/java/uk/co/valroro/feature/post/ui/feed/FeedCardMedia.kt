/*
 * Shows a post's media as a horizontal pager, one page per item, with each page sized by the
 * post's media aspect ratio and a page indicator once there are two or more pages. Tapping opens
 * images, videos and GIFs through LocalFeedCardNavigation, and videos carry a centred play
 * overlay. Every page draws its picture through PostMediaImage, which measures its box and asks
 * the media for a version URL at that pixel size. PremiumContent puts the same image, or a tinted
 * placeholder where OpenGL ES 2.0 is missing, under a premium title and an upgrade button.
 */
package uk.co.valroro.feature.post.ui.feed

import android.app.ActivityManager
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.atom.TextStyleTokens
import uk.co.valroro.compose.molecule.Button
import uk.co.valroro.compose.molecule.IconVector
import uk.co.valroro.compose.molecule.LocalTextStyle
import uk.co.valroro.compose.molecule.PagerIndicator
import uk.co.valroro.compose.molecule.RemoteImage
import uk.co.valroro.compose.molecule.provideGlide as RemoteImageHost
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.runtime.textColor
import uk.co.valroro.compose.runtime.backgroundColor
import uk.co.valroro.compose.semantics.testTagAsResourceId
import uk.co.valroro.feature.post.domain.PostMedia
import uk.co.valroro.lib.resources.R as AppResources
import uk.co.valroro.lib.resources.R

/**
 * Button label drawn in the background colour, shaped as RowScope content for a button.
 */
private val mediaTextContent: @Composable RowScope.() -> Unit =
    {
        Text(text = stringResource(AppResources.string.media_button_text), color = backgroundColor)
    }

/**
 * Pager of all media items in one card. Only images get a tap action that depends on the post's
 * image link.
 */
@Suppress("DestructuringDeclarationWithTooManyEntries", "LongMethod")
@Composable
fun FeedCardMediaPagerContent(modifier: Modifier = Modifier, item: FeedItem, data: FeedItem.Data) {
    val mediaItems = data.mediaItems
    val mediaRatio = data.mediaRatio
    // Width is turned into a float before dividing so the ratio keeps its fraction. For example,
    // 4:3 gives 1.333 rather than 1, and a page that is 300px wide is 225px tall.
    val ratio = remember(mediaRatio) { mediaRatio.widthAspect.toFloat() / mediaRatio.heightAspect }
    // One page per media item, so an empty list gives zero pages and no indicator.
    val pagerState = rememberPagerState {
        mediaItems.size
    }
    val navigation = LocalFeedCardNavigation.current
    Column(modifier = modifier) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.testTagAsResourceId(item.carouselKey),
        ) { index ->
            val media = mediaItems[index]
            // Every page fills the pager's width, takes its height from the ratio, and is tagged
            // with its media key.
            val pageModifier = Modifier
                .testTagAsResourceId(media.mediaKey)
                .fillMaxWidth(fraction = 1f)
                .aspectRatio(ratio)

            when (media) {
                is PostMedia.Image -> {
                    val imageLink = data.imageLink
                    val onClickHandler = remember(imageLink, data, navigation, index) {
                        {
                            // With no link, the image viewer opens on all shown post images starting
                            // at this one (the first when it is not shown). With a link, the link is
                            // opened instead.
                            if (imageLink == null) {
                                val urls = data.imageUrls
                                // indexOf gives -1 when the tallest version's URL is absent or
                                // null, and coerceAtLeast turns that into 0. For example, with
                                // urls [a, b, c] a match on b opens at 1, and no match opens at 0.
                                val position = urls.indexOf(media.image.findTallestVersion()?.url).coerceAtLeast(0)
                                navigation.openImage(urls, position)
                            } else {
                                navigation.openImageLink(imageLink)
                            }
                        }
                    }
                    // The clickable calls through this state, so a tap always runs the newest
                    // remembered handler.
                    val onClick by rememberUpdatedState(onClickHandler)
                    PostMediaImage(
                        pageModifier.clickable {
                            onClick()
                        },
                        media = media,
                    )
                }

                is PostMedia.Video -> {
                    // A video is opened by the post id together with its own media id.
                    val onClick = remember(navigation, item, media) {
                        {
                            navigation.openVideo(item.id, media.id)
                        }
                    }
                    val currentOnClick by rememberUpdatedState(newValue = onClick)
                    // The click sits on the outer box, so taps on both the picture and the play
                    // overlay open the video. The overlay is a 50dp circle of 40% black holding a
                    // 24dp grey play icon.
                    Box(modifier = pageModifier.clickable { currentOnClick() }) {
                        PostMediaImage(modifier = Modifier.fillMaxSize(), media = media)

                        // Play icon overlay
                        Box(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .size(50.dp)
                                .clip(CircleShape)
                                .background(color = Color.Black.copy(alpha = 0.4f), shape = CircleShape),
                        ) {
                            IconVector(
                                imageVector = Icons.playIcon,
                                contentDescription = stringResource(R.string.play_video),
                                modifier = Modifier.size(24.dp).align(Alignment.Center),
                                tint = Color.Gray,
                            )
                        }
                    }
                }
                is PostMedia.Gif -> {
                    val onClick = remember(media, navigation) {
                        {
                            // Uses the GIF's tallest version. The tap does nothing when there is
                            // no GIF or no such version.
                            val url = media.gif?.findTallestVersion()?.url
                            if (url != null) {
                                navigation.openGif(url)
                            }
                        }
                    }
                    val currentOnClick by rememberUpdatedState(onClick)
                    PostMediaImage(
                        pageModifier.clickable { currentOnClick() },
                        media = media,
                    )
                }
            }
        }

        // Passes the current page and the page count, so the indicator shows which of the pages is
        // in view.
        if (pagerState.pageCount > 1) {
            PagerIndicator(
                Modifier
                    .testTagAsResourceId(item.carouselIndicatorKey)
                    .align(Alignment.CenterHorizontally)
                    .padding(8.dp),
                pagerState.currentPage,
                pagerState.pageCount,
            )
        }
    }
}

@Suppress("DestructuringDeclarationWithTooManyEntries")
@Composable
private fun PostMediaImage(modifier: Modifier = Modifier, media: PostMedia) {
    // The box exposes measured constraints, which mediaBoxContent turns into the pixel size it
    // asks for.
    BoxWithConstraints(modifier = modifier) { mediaBoxContent(media, this) }
}

/** The media image's body, its version URL chosen from the box's measured constraints. */
@Composable
fun mediaBoxContent(media: PostMedia, scope: BoxWithConstraintsScope) = with(scope) {
        val density = LocalDensity.current

        // Remembered by media id only, so the URL comes from the first measured constraints and
        // density, and stays the same for that media when the box later changes size.
        val expandedUrl = remember(media.id) {
            media.getVersionUrl(
                with(density) { maxWidth.toPx() },
                with(density) { maxHeight.toPx() },
            )
        }

        // The image loader is given a lambda that returns the URL picked above.
        RemoteImage(modifier = Modifier.fillMaxSize(), imageModel = { expandedUrl })
}

/**
 * Locked media tile, sized like a pager page, with the premium title and upgrade button drawn over
 * the image or the placeholder.
 */
@Suppress("DestructuringDeclarationWithTooManyEntries", "LongMethod")
@Composable
fun PremiumContent(
    modifier: Modifier = Modifier,
    mediaItem: PostMedia,
    ratio: Float,
    onUpgrade: () -> Unit,
) {
    // Wrap the PremiumContent in a clickable so everything is clickable
    Box(
        modifier = modifier
            .testTagAsResourceId(mediaItem.mediaKey)
            .fillMaxWidth(fraction = 1f)
            .aspectRatio(ratio)
            .clickable {
                onUpgrade()
            },
    ) {
        // Without OpenGL ES 2.0 a plain tinted placeholder is shown instead of the image
        if (supportsGlEs2()) {
            // The media image is composed inside RemoteImageHost and fills the tile.
            RemoteImageHost {
                PostMediaImage(modifier = Modifier.fillMaxSize(), media = mediaItem)
            }
        } else {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = textColor.copy(alpha = 0.1f), shape = RectangleShape),
            )
        }
        // Composed after the picture, so the title and button are drawn over it, 16dp in from the
        // top start.
        Column(modifier = Modifier.padding(16.dp).align(Alignment.TopStart)) {
            Text(
                text = stringResource(R.string.premium_content),
                fontWeight = FontWeight.ExtraBold,
                style = TextStyleTokens.headlineStyle(LocalTextStyle.current),
            )
            // Calls the same onUpgrade as a tap anywhere on the tile.
            Button(onClick = onUpgrade, content = { Text(text = stringResource(R.string.upgrade)) })
        }
    }
}

/**
 * [PremiumContent] as its restart lambda calls it: [changed] is the caller's flags, and a set bit 0
 * of [default] means the modifier was left to its default.
 */
@Composable
fun feedCardMedia(
    modifier: Modifier,
    mediaItem: PostMedia,
    ratio: Float,
    onUpgrade: () -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
): Any = PremiumContent(if (default and 1 != 0) Modifier else modifier, mediaItem, ratio, onUpgrade)

/**
 * Reads the device's required OpenGL ES version from the ActivityManager configuration.
 */
@Composable
private fun supportsGlEs2(): Boolean {
    val context = LocalContext.current
    val systemService = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // The major version is in the upper 16 bits and the minor in the lower 16. For example, 3.0 is
    // 0x30000 and passes, while 1.1 is 0x10001 and fails.
    return systemService.deviceConfigurationInfo.reqGlEsVersion >= 0x20000
}
