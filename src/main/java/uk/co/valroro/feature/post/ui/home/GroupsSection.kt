/*
 * Builds the home screen's horizontal row of groups from a paged list. GroupsSection passes the
 * title, the see-all label, test tags, a shimmering placeholder and a card renderer for each item
 * to HorizontalSectionWithPaging. Each card is a fixed-size clickable box. Its upper area, sized
 * by the card's constraints, shows the group's remote image, and the group name sits below it in
 * one bold line. The image URL comes from a ready-made small version if one exists; otherwise a
 * version is chosen from the measured pixel size of the image area.
 */
package uk.co.valroro.feature.post.ui.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import androidx.paging.compose.LazyPagingItems
import uk.co.valroro.compose.AppTheme
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.compose.atom.TextStyleTokens
import uk.co.valroro.compose.molecule.LocalTextStyle
import uk.co.valroro.compose.molecule.RemoteImage
import uk.co.valroro.compose.molecule.shimmerEffect
import uk.co.valroro.compose.molecule.Text as TextWrapper
import uk.co.valroro.compose.runtime.ColorFamilyDefaults
import uk.co.valroro.compose.runtime.backgroundColor
import uk.co.valroro.compose.runtime.textColor
import uk.co.valroro.compose.semantics.testTagAsResourceId
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.lib.resources.R

/**
 * The real card and its placeholder share these dp sizes, so every card and placeholder takes the
 * same 160 by 120 space.
 */
private const val cardWidth = 160f
private const val cardHeight = 120f

@Composable
fun GroupsSection(
    modifier: Modifier = Modifier,
    groupsPagingItems: LazyPagingItems<Group>,
    onGroupClick: (Group) -> Unit,
    onSeeAllGroupsClick: () -> Unit,
) {
    // The title and see-all label come from string resources. The three fixed tags mark the title,
    // the see-all link and the row, while each card tags itself from its group id, such as
    // group_card_42.
    HorizontalSectionWithPaging(
        modifier = modifier,
        title = stringResource(R.string.groups),
        seeAllLabel = stringResource(R.string.see_all),
        titleTag = "groups_title",
        seeAllTag = "groups_see_all",
        rowTag = "groups_row",
        items = groupsPagingItems,
        onSeeAllClick = onSeeAllGroupsClick,
        placeholder = { GroupCardPlaceholder() }
    ) { group -> showGroupCardClickable(onGroupClick, group) }
}

/** The section's card content: the card opens its group. */
@Composable
fun showGroupCardClickable(onGroupClick: (Group) -> Unit, group: Group) = renderGroupCard(group) { onGroupClick(group) }

@Composable
private fun renderGroupCard(group: Group, onClick: () -> Unit) {
    val backgroundColor = backgroundColor
    val cardShape = RoundedCornerShape(8.dp)

    // Clip comes before the size and background, and clickable comes last, so the click area and
    // its indication follow the rounded 8 dp shape.
    Box(
        modifier = Modifier
            .testTagAsResourceId("group_card_${group.id}")
            .clip(cardShape)
            .width(cardWidth.dp)
            .height(cardHeight.dp)
            .background(backgroundColor, cardShape)
            .clickable(onClick = onClick)
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The image area has weight 1, so it fills whatever height the padded one-line name
            // leaves out of 120 dp. BoxWithConstraints passes that space to groupImage as maxWidth
            // and maxHeight.
            BoxWithConstraints(
                Modifier
                    .fillMaxWidth()
                    .weight(1f, fill = true)
            ) {
                groupImage(group = group)
            }
            // A null name becomes an empty string, so the padded text row still renders and the
            // card layout stays the same.
            val groupName = group.name.orEmpty()
            TextWrapper(
                text = groupName,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyleTokens.bodyMediumStyle(LocalTextStyle.current)
            )
        }
    }
}

@Composable
private fun BoxWithConstraintsScope.groupImage(
    modifier: Modifier = Modifier,
    group: Group
) {
    // The placeholder is the text colour at 15% alpha, rounded on the top corners only and inset
    // by 1 dp, so it sits inside the card's image area.
    val placeholderColor = textColor
    val placeholderShape = RoundedCornerShape(topStart = RadiusTokens.mediumRadius, topEnd = RadiusTokens.mediumRadius)
    val placeholderModifier = Modifier
        .padding(1.dp)
        .clip(placeholderShape)
        .fillMaxSize()
    val placeholder = @Composable {
        Box(placeholderModifier.background(placeholderColor.copy(alpha = 0.15f), placeholderShape))
    }
    val imageState = group.image
    val density = LocalDensity.current
    // Falls back to the version that best fits the available space when no ready-made one exists
    val urlState by rememberUpdatedState<() -> String?> {
        imageState
            ?.getGroupSmall()
            ?.url
            ?: run {
                val widthPx = with(density) { maxWidth.toPx() }
                val heightPx = with(density) { maxHeight.toPx() }
                group.image
                    ?.findVersionAtLeast(heightPx, widthPx)
                    ?.url
            }
    }

    // Loading and failure show the same tinted placeholder. On success the painter is cropped to
    // fill the box. The inner Image has a null description because RemoteImage already carries the
    // group-image description.
    RemoteImage(
        modifier = modifier
            .fillMaxSize(),
        imageModel = urlState,
        contentDescription = stringResource(R.string.group_image),
        loading = { placeholder() },
        success = { painter ->
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        },
        failure = { _, _ -> placeholder() }
    )
}

// Shimmering card-sized placeholder
@Composable
private fun GroupCardPlaceholder(modifier: Modifier = Modifier) {
    // The shimmer box is drawn inside AppTheme with the post colour family.
    AppTheme(colorFamily = ColorFamilyDefaults.postColorFamily) {
        Box(
            modifier = modifier
                .clip(RoundedCornerShape(8.dp))
                .width(cardWidth.dp)
                .height(cardHeight.dp)
                .shimmerEffect()
        )
    }
}
