/*
 * Lays out a list cell as a row: a 56dp image slot on the left, overlaid at its top-end corner by
 * cellRemoteImage for imageUrl when requested, and a column on the right with a bold title of up
 * to three lines followed by caller-supplied trailing content. iconTextCell builds a single-line,
 * accent-coloured row of an icon plus text. recomposeHorizontalCell forwards to imageCell,
 * replacing each argument flagged in its default mask with imageCell's own default.
 */
package uk.co.valroro.feature.folder.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.runtime.accentColor
import uk.co.valroro.compose.runtime.textColor
import uk.co.valroro.compose.semantics.testTagAsResourceId
import uk.co.valroro.feature.image.domain.Image

/**
 * Both halves are top-aligned, so a tall title or trailing content grows downward without moving
 * the image; fallbackIcon reaches CardImage as its errorIcon.
 */
@Composable
fun imageCell(
    modifier: Modifier = Modifier,
    trailingContent: (@Composable () -> Unit)? = null,
    placeholderIcon: @Composable (BoxWithConstraintsScope.() -> Unit),
    fallbackIcon: (@Composable (BoxWithConstraintsScope.() -> Unit))? = null,
    image: Image? = null,
    title: String? = null,
    showRemoteImage: Boolean = false,
    imageUrl: String? = null
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Padding comes before size, so the box takes 64dp of row width: 56dp for the image plus
        // an 8dp gap before the text column.
        Box(
            modifier = Modifier.padding(end = 8.dp).size(56.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            CardImage(
                modifier = Modifier.size(56.dp),
                placeholderIcon = placeholderIcon,
                errorIcon = fallbackIcon,
                image = image,
            )

            // The overlay is declared after CardImage in the Box, so it is drawn above the image;
            // imageUrl is ignored when showRemoteImage is false.
            if (showRemoteImage)
                cellRemoteImage(
                    modifier = Modifier.align(alignment = Alignment.TopEnd),
                    url = imageUrl,
                )
        }


        // With no weight, the column is measured after the image box and gets the remaining row
        // width, which the title's fillMaxWidth then fills.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A null, empty or whitespace-only title skips the text entirely, which also means the
            // !! below cannot throw.
            if (title.isNullOrBlank().not())
                Text(
                    text = title!!,
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .testTagAsResourceId("name"),
                    color = textColor,
                    fontSize = TypeScaleTokens.textSize18,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                    lineHeight = 27.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                )

            // Trailing content sits under the title, or at the top of the column when there is no
            // title.
            trailingContent?.invoke()
        }
    }
}

/**
 * The icon has a null content description and is tinted with accentColor, so it matches the colour
 * of the text beside it.
 */
@Composable
fun iconTextCell(
    modifier: Modifier = Modifier,
    icon: ImageVector,
    text: String,
) {
    // The icon's bounds are textSize14 converted to dp through the current density and font scale,
    // then multiplied by 1.1. For example, a 14.sp token at font scale 1 gives 15.4dp. The 4dp end
    // padding is applied after size, so it lies inside those bounds and leaves 11.4dp of width for
    // the glyph.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Icon is sized relative to the text's font size
        androidx.compose.foundation.Image(
            imageVector = icon,
            contentDescription = null,
            modifier =
                Modifier.size(with(LocalDensity.current) { TypeScaleTokens.textSize14.toDp().times(1.1f) })
                    .padding(end = 4.dp),
            colorFilter = ColorFilter.tint(accentColor),
        )

        // fillMaxWidth together with maxLines 1 and ellipsis keeps the row to one line, cutting
        // long text off at the end of the space left after the icon.
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = accentColor,
            fontSize = TypeScaleTokens.textSize14,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            lineHeight = 18.2.sp,
            textAlign = TextAlign.Start
        )
    }
}

/**
 * [imageCell] as its restart lambda calls it: [changed] is the caller's flags, and a set bit of
 * [default] (0 modifier, 1 trailingContent, 3 fallbackIcon, 4 image, 5 title, 6 showRemoteImage,
 * 7 imageUrl) means that argument was left to its default.
 */
@Composable
fun recomposeHorizontalCell(
    modifier: Modifier,
    trailingContent: (@Composable () -> Unit)?,
    placeholderIcon: @Composable (BoxWithConstraintsScope.() -> Unit),
    fallbackIcon: (@Composable (BoxWithConstraintsScope.() -> Unit))?,
    image: Image?,
    title: String?,
    showRemoteImage: Boolean,
    imageUrl: String?,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
): Any = imageCell(
    if (default and 1 != 0) Modifier else modifier,
    if (default and 2 != 0) null else trailingContent,
    placeholderIcon,
    if (default and 8 != 0) null else fallbackIcon,
    if (default and 16 != 0) null else image,
    if (default and 32 != 0) null else title,
    if (default and 64 != 0) false else showRemoteImage,
    if (default and 128 != 0) null else imageUrl,
)
