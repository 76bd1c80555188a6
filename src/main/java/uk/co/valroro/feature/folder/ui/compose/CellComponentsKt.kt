/*
 * Builds two remote-image views, one for folder cells and one for cards, each drawn by RemoteImage
 * through loading, success and failure slots. The cell view always draws a ribbon tinted with the
 * border colour. Once a painter is ready, it lays a 20 dp icon in the background colour over the
 * ribbon: the loaded image on success, or the lock icon on failure. The card view picks an image
 * version sized to its own constraints. It shows a bordered, rounded placeholder while loading or
 * after failure, and the cropped image in the same shape on success.
 */
@file:JvmName("CellComponentsKt")

package uk.co.valroro.feature.folder.ui.compose

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.compose.molecule.ImageOptions
import uk.co.valroro.compose.molecule.RemoteImage
import uk.co.valroro.compose.runtime.accentColor
import uk.co.valroro.compose.runtime.backgroundColor
import uk.co.valroro.compose.runtime.borderColor
import uk.co.valroro.compose.runtime.textColor
import uk.co.valroro.compose.semantics.testTagAsResourceId
import uk.co.valroro.feature.image.domain.Image as ImageDomain

@Composable
fun cellRemoteImage(modifier: Modifier = Modifier, url: String?) {
    val borderTint = borderColor
    val backgroundTint = backgroundColor
    // Both the loading slot and painterIcon use this lambda, so the ribbon is drawn in every
    // state.
    val icon: @Composable BoxScope.() -> Unit = { cellIconContent(borderTint, this) }
    val painterIcon: @Composable BoxScope.(Painter) -> Unit = {
        cellPainterIcon(icon, backgroundTint, this, it)
    }

    // remember(url) keeps one model lambda until url changes, so recomposition does not hand
    // RemoteImage a new model.
    RemoteImage(
        modifier = modifier,
        imageModel = remember(url) { { cellFromText(url) } },
        loading = { cellBoxContent(icon, this) },
        success = painterIcon,
        failure = { drawable, throwable -> cellImageError(painterIcon, this, drawable, throwable) },
        options = with(LocalDensity.current) {
            // The request size matches the 20 dp box the painter is drawn into. At density 2.0
            // this gives 40 px, so a 40×40 image is requested.
            val px = 20.dp.roundToPx()
            ImageOptions(requestSize = IntSize(px, px))
        },
    )
}

/** The cell image's loading slot: [icon] in the image's [scope]. */
@Composable
fun cellBoxContent(icon: @Composable BoxScope.() -> Unit, scope: BoxScope) = icon(scope)

/** The cell image's failure slot: the lock icon drawn by [painterIcon]. */
@Composable
fun cellImageError(painterIcon: @Composable BoxScope.(Painter) -> Unit, scope: BoxScope, drawable: Drawable?, throwable: Throwable?) =
    painterIcon(scope, rememberVectorPainter(Icons.lockIcon))

/**
 * scope is not used here; the ribbon has a fixed size of 37×45 dp.
 */
@Composable
private fun cellIconContent(borderTint: Color, scope: BoxScope) {
    Image(
        imageVector = Icons.ribbonIcon,
        contentDescription = null,
        modifier = Modifier.width(37.dp).height(45.dp),
        colorFilter = ColorFilter.tint(borderTint),
    )
}

@Composable
private fun cellPainterIcon(icon: @Composable BoxScope.() -> Unit, background: Color, scope: BoxScope, painter: Painter) {
    scope.run {
        // The ribbon is drawn first, so the centred painter lands on top of it.
        icon()
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(20.dp).align(Alignment.Center),
            colorFilter = ColorFilter.tint(background),
        )
    }
}

/**
 * errorIcon, when given, is drawn over the loaded image. It is not drawn in the loading or failure
 * states.
 */
@Composable
fun CardImage(
    modifier: Modifier = Modifier,
    placeholderIcon: @Composable BoxWithConstraintsScope.() -> Unit,
    errorIcon: (@Composable BoxWithConstraintsScope.() -> Unit)? = null,
    image: ImageDomain? = null,
) {
    // The fill is the accent colour at 10% alpha, and the border is the text colour at 20% alpha.
    val fillTint = accentColor.copy(alpha = 0.1f)
    val borderTint = textColor.copy(alpha = 0.2f)
    // One shape serves the placeholder's fill, its border and the loaded image's clip, so every
    // state has the same corners.
    val shape = RoundedCornerShape(RadiusTokens.mediumRadius)
    val container: @Composable () -> Unit = {
        cardBorderedContainer(fillTint, shape, borderTint, placeholderIcon)
    }

    // This box supplies the maxWidth and maxHeight that versionedImageContent uses to choose a
    // version.
    BoxWithConstraints(
        modifier = modifier.testTagAsResourceId("card_image"),
    ) {
        versionedImageContent(image, container, shape, errorIcon, this)
    }
}

@Composable
private fun cardBorderedContainer(
    fillTint: Color,
    shape: RoundedCornerShape,
    borderTint: Color,
    placeholderIcon: @Composable BoxWithConstraintsScope.() -> Unit,
) {
    // The inner BoxWithConstraints gives placeholderIcon the BoxWithConstraintsScope it needs to
    // size itself from the card's constraints.
    BoxWithConstraints(
        modifier = Modifier
            .background(fillTint, shape)
            .border(1.dp, borderTint, shape)
            .fillMaxSize(),
    ) { invokeBoxWithConstraintsContent(placeholderIcon, this) }
}

/** [cardBorderedContainer]'s box: [content] in the box's [scope]. */
@Composable
fun invokeBoxWithConstraintsContent(content: @Composable BoxWithConstraintsScope.() -> Unit, scope: BoxWithConstraintsScope) = content(scope)

@Composable
private fun imageCardContent(shape: RoundedCornerShape, errorIcon: (@Composable BoxWithConstraintsScope.() -> Unit)?, scope: BoxScope, painter: Painter) {
    scope.run {
        // The success slot only provides a BoxScope, so this box is added to give errorIcon a
        // BoxWithConstraintsScope.
        BoxWithConstraints {
            clippedImageContent(shape, painter, errorIcon, this)
        }
    }
}

@Composable
private fun clippedImageContent(shape: RoundedCornerShape, painter: Painter, errorIcon: (@Composable BoxWithConstraintsScope.() -> Unit)?, scope: BoxWithConstraintsScope) {
    scope.run {
        Image(
            painter = painter,
            contentDescription = null,
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
            modifier = Modifier.clip(shape).fillMaxSize(),
        )
        // errorIcon is drawn after the image, so it sits on top of it.
        if (errorIcon != null) this.errorIcon()
    }
}

@Composable
private fun versionedImageContent(
    image: ImageDomain?,
    placeholderIcon: @Composable () -> Unit,
    shape: RoundedCornerShape,
    errorIcon: (@Composable BoxWithConstraintsScope.() -> Unit)?,
    scope: BoxWithConstraintsScope,
) {
    scope.run {
        // Picks the image version fitting the available size; re-evaluated only when the image changes.
        val density = LocalDensity.current
        val url = remember(image) {
            // The sizes are passed in pixels: a 160×90 dp box at density 2.0 asks for a version of
            // at least 320×180 px. url is null when image is null or when findVersionAtLeast
            // returns null.
            with(density) { image?.findVersionAtLeast(maxWidth.toPx(), maxHeight.toPx())?.getDisplayUrl() }
        }
        // The model lambda is rebuilt only when the chosen URL changes.
        RemoteImage(
            modifier = Modifier.fillMaxSize(),
            loading = { placeholderIcon() },
            imageModel = remember(url) { { cellLabelFromText(url) } },
            success = { painter -> imageCardContent(shape, errorIcon, this, painter) },
            failure = { drawable, throwable -> errorFallbackSlot(placeholderIcon, this, drawable, throwable) },
        )
    }
}

/** The card's failure slot: the placeholder stands in for an image that failed to load. */
@Composable
fun errorFallbackSlot(placeholderIcon: @Composable () -> Unit, scope: BoxScope, drawable: Drawable?, throwable: Throwable?) {
    // drawable and throwable are not used, so a failure shows the same bordered placeholder as
    // loading.
    placeholderIcon()
}

/** The image model of a cell's remote image: its URL. */
fun cellFromText(url: String?): Any? = url

/** The image model of a card image's chosen version: its URL. */
fun cellLabelFromText(url: String?): Any? = url
