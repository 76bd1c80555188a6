/*
 * Draws a livestream info banner: a bordered, rounded row holding a remote image or a placeholder,
 * a bold one-line title, a status pill next to a subtitle, and an optional round close button.
 * LivestreamBanner takes its colors from LocalColorFamily, and AudienceBanner takes them from
 * LocalThemeColor. Both feed StreamInfoBanner, which turns a StreamInfo into a title, a subtitle,
 * an image size and a placeholder before handing everything to BannerLayout. BannerLayout converts
 * the image size to pixels, so the image request and the chosen image version match the size
 * actually drawn. AudienceBanner draws only in the StandBy state.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.roundToInt
import uk.co.valroro.compose.atom.ColorTokens
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.ImageOptions
import uk.co.valroro.compose.molecule.RemoteImage
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.runtime.LocalColorFamily
import uk.co.valroro.feature.image.domain.Image as DomainImage
import uk.co.valroro.feature.livestream.compose.atom.LocalThemeColor
import uk.co.valroro.lib.resources.R

@Composable
private fun emptyContent() {}

@Composable
private fun ColumnScope.emptyColumnContent() {}

/**
 * Converts the color family's raw text, detail and background values into Colors. onClose becomes
 * the banner's onClick, and because it is non-null BannerLayout adds the close button.
 */
@Composable
fun LivestreamBanner(
    modifier: Modifier = Modifier,
    streamInfo: StreamInfo,
    enabled: Boolean,
    onClose: () -> Unit,
) {
    val colorFamily = LocalColorFamily.current
    val textColor: Color = Color(colorFamily.text)
    val primaryColor: Color = Color(colorFamily.detailColor)
    val backgroundColor: Color = Color(colorFamily.backgroundColor)

    StreamInfoBanner(
        modifier = modifier,
        streamInfo = streamInfo,
        enabled = enabled,
        textColor = textColor,
        primaryColor = primaryColor,
        backgroundColor = backgroundColor,
        onClick = onClose,
    )
}

@Composable
fun AudienceBanner(
    modifier: Modifier = Modifier,
    streamInfo: StreamInfo,
    audienceState: AudienceState,
) {
    // Only StandBy produces a banner; Live, BehindPaywall and Ended emit nothing, so the
    // composable takes no space in those states.
    when (audienceState) {
        is AudienceState.Live -> Unit

        is AudienceState.BehindPaywall -> Unit

        is AudienceState.StandBy -> {
            val colorScheme = LocalThemeColor.current
            val textColor: Color = colorScheme.contentColor
            val primaryColor: Color = colorScheme.contentColor
            // The container color at 60% opacity gives a translucent fill, while text and outline
            // both use the solid content color.
            val backgroundColor: Color = colorScheme.containerColor
                .copy(alpha = 0.6f)

            // enabled is false and no onClick is passed, so a group shows its disabled title, the
            // pill shows the disabled status, and no close button appears.
            StreamInfoBanner(
                modifier = modifier,
                streamInfo = streamInfo,
                enabled = false,
                textColor = textColor,
                primaryColor = primaryColor,
                backgroundColor = backgroundColor,
            )
        }

        is AudienceState.Ended -> Unit
    }
}

/**
 * Lays out, from start to end, an image slot, a column with the title and the caller's content,
 * and a close button when onClick is set. The border and the background share the medium-radius
 * shape, so the fill stays inside the outline. The 16 dp padding comes after both, which insets
 * the children from the border.
 */
@Composable
private fun BannerLayout(
    modifier: Modifier,
    title: String,
    image: DomainImage?,
    size: DpSize,
    textColor: Color,
    primaryColor: Color,
    backgroundColor: Color,
    onClick: (() -> Unit)? = null,
    placeholder: @Composable () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit = {},
) {
    Row(
        modifier = modifier
            .border(
                width = 1.dp,
                color = primaryColor,
                shape = RoundedCornerShape(RadiusTokens.mediumRadius),
            )
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(RadiusTokens.mediumRadius),
            )
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Pixel size used to pick the image version and to size the request
        val density = LocalDensity.current
        // Example: a 56 x 56 dp size at density 2.75 gives 154 x 154 px.
        val widthPx = with(density) { size.width.toPx() }
        val heightPx = with(density) { size.height.toPx() }
        // A null image shows the caller's placeholder and starts no remote load.
        if (image == null) {
            placeholder()
        } else {
            // The request size is the rounded pixel size. For example, 84 x 56 dp at density 2
            // requests 168 x 112 px.
            val imageOptions = ImageOptions(
                requestSize = IntSize(widthPx.roundToInt(), heightPx.roundToInt()),
            )
            // The image is clipped to the small radius, so its corners sit inside the banner's
            // larger rounded border. The URL comes from the image version chosen for the same
            // pixel width and height.
            RemoteImage(
                modifier = Modifier
                    .size(
                        width = size.width,
                        height = size.height,
                    )
                    .clip(
                        shape = RoundedCornerShape(RadiusTokens.smallRadius),
                    ),
                placeholder = painterResource(R.drawable.image_placeholder),
                imageModel = { image.resolveImageUrl(widthPx, heightPx) },
                options = imageOptions,
            )
        }
        // The column takes the remaining width (weight 1) only when a close button follows, which
        // pushes the button to the row's end. Without a close button, the column just wraps its
        // text.
        Column(
            modifier = Modifier
                .padding(start = 8.dp)
                .let { if (onClick != null) it.weight(1f) else it },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // maxLines = 1 keeps the title to a single line however long the event name is.
            Text(
                text = title,
                color = textColor,
                fontSize = TypeScaleTokens.textSize16,
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp,
                maxLines = 1,
            )

            content()
        }

        // The close button exists only when onClick is non-null. Its tap goes through runCallback.
        onClick?.let {
            // A 24 dp circle filled with the text color, with the icon tinted in the background
            // color, so the button inverts the banner's colors. The circle clip comes before the
            // rectangular background, so the fill is cut to a circle.
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clip(shape = CircleShape)
                    .background(
                        color = textColor,
                        shape = RectangleShape,
                    )
                    .padding(4.dp)
                    .clickable { runCallback(it) },
                contentAlignment = Alignment.CenterEnd,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = stringResource(R.string.close),
                    modifier = Modifier.align(Alignment.Center),
                    colorFilter = ColorFilter
                        .tint(
                            color = backgroundColor,
                        ),
                )
            }
        }
    }
}

/**
 * Returns null when findVersionAtLeast finds no matching version, leaving RemoteImage with no URL to
 * load.
 */
private fun DomainImage.resolveImageUrl(
    width: Float,
    height: Float,
): String? = findVersionAtLeast(
    width = width,
    height = height
)
    .takeIf { it != null }
    ?.url

/**
 * Maps a StreamInfo to what BannerLayout draws. Event and Group differ in image width, title,
 * subtitle and placeholder, and enabled selects the strings for the group title and the pill.
 */
@Composable
private fun StreamInfoBanner(
    modifier: Modifier,
    streamInfo: StreamInfo,
    enabled: Boolean,
    textColor: Color,
    primaryColor: Color,
    backgroundColor: Color,
    onClick: (() -> Unit)? = null,
) {
    // Events use a square 56 x 56 dp image, and groups widen it by 1.5 to 84 x 56 dp, while the
    // height stays fixed.
    val imageMultiplier = when (streamInfo) {
        is StreamInfo.Event -> 1f
        is StreamInfo.Group -> 1.5f
    }
    val imageSize = DpSize(
        width = (56f * imageMultiplier).dp,
        height = 56.dp,
    )
    // 15% of the primary color. It is the event placeholder's border and the group placeholder's
    // fill.
    val placeholderColor = primaryColor.copy(alpha = 0.15f)
    // An event's own name is the title, with a fixed event subtitle. A group gets a fixed title
    // chosen by enabled, and its name moves to the subtitle.
    val title: String = when (streamInfo) {
        is StreamInfo.Event -> streamInfo.name
        is StreamInfo.Group -> if (enabled) {
            stringResource(R.string.livestream_group_title_enabled)
        } else {
            stringResource(R.string.livestream_group_title_disabled)
        }
    }
    val subtitle: String = when (streamInfo) {
        is StreamInfo.Event -> stringResource(R.string.livestream_event_subtitle)
        is StreamInfo.Group -> streamInfo.name
    }

    BannerLayout(
        modifier = modifier,
        title = title,
        image = streamInfo.image,
        size = imageSize,
        textColor = textColor,
        primaryColor = primaryColor,
        backgroundColor = backgroundColor,
        onClick = onClick,
        placeholder = {
            when (streamInfo) {
                is StreamInfo.Event -> Box(
                    modifier = Modifier
                        .size(
                            width = imageSize.width,
                            height = imageSize.height,
                        )
                        .border(
                            width = 1.dp,
                            color = placeholderColor,
                            shape = RoundedCornerShape(RadiusTokens.smallRadius),
                        ),
                ) {
                    // The event placeholder draws the event icon tinted in the text color, inset 8
                    // dp inside the bordered box. The group placeholder is just a filled rounded
                    // box.
                    Image(
                        painter = painterResource(R.drawable.ic_livestream_event),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(8.dp)
                            .align(Alignment.Center),
                        colorFilter = ColorFilter.tint(
                            color = textColor
                        ),
                    )
                }

                is StreamInfo.Group -> Box(
                    modifier = Modifier
                        .size(
                            width = imageSize.width,
                            height = imageSize.height,
                        )
                        .clip(shape = RoundedCornerShape(RadiusTokens.smallRadius))
                        .background(
                            color = placeholderColor,
                            shape = RectangleShape,
                        )
                )
            }
        },
        content = {
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The same enabled flag that picks the group title also picks the pill's status
                // text.
                val pillText = if (enabled) {
                    stringResource(R.string.livestream_status_enabled)
                } else {
                    stringResource(R.string.livestream_status_disabled)
                }

                StatusPill(
                    modifier = Modifier.padding(end = 8.dp),
                    textColor = textColor,
                    primaryColor = primaryColor,
                    text = pillText,
                )

                // The subtitle stays on one line and ends in an ellipsis when it does not fit
                // beside the pill.
                Text(
                    text = subtitle,
                    color = textColor,
                    fontSize = TypeScaleTokens.textSize14,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        },
    )
}

/**
 * An outlined pill holding an 8 dp dot in the status indicator color, followed by bold size-12
 * text. The dot's start and end padding space it from the border and from the text.
 */
@Composable
private fun StatusPill(
    modifier: Modifier = Modifier,
    textColor: Color,
    primaryColor: Color,
    text: String,
) {
    Row(
        modifier = modifier
            .border(
                width = 1.dp,
                color = primaryColor,
                shape = RoundedCornerShape(RadiusTokens.smallRadius),
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .padding(start = 8.dp, end = 4.dp)
                .size(8.dp)
                .background(
                    color = ColorTokens.statusIndicator,
                    shape = CircleShape,
                ),
        )
        Text(
            modifier = Modifier
                .padding(end = 8.dp),
            text = text,
            color = textColor,
            fontSize = TypeScaleTokens.textSize12,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
        )
    }
}

/** The banner's close tap; ActionSwitchFunction0 calls it too. */
fun runCallback(onClick: () -> Unit) {
    onClick()
}

/** [StreamInfoBanner] as its restart lambda (LivestreamBannerLambda) calls it; bit 6 of [default] set means onClick was left to its default. */
@JvmName("renderStreamInfoBanner")
@Composable
fun renderStreamInfoBanner(
    modifier: Modifier,
    streamInfo: StreamInfo,
    enabled: Boolean,
    textColor: Color,
    primaryColor: Color,
    backgroundColor: Color,
    onClick: (() -> Unit)?,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = StreamInfoBanner(
    modifier,
    streamInfo,
    enabled,
    textColor,
    primaryColor,
    backgroundColor,
    if (default and 64 != 0) null else onClick,
)
