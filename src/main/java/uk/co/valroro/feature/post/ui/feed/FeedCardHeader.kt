/*
 * Builds a feed card header with the author avatar, a wrapping row of the title and badges, a
 * two-line subtitle, and a more-options button that opens FeedItemMenu. The button stores its
 * layout coordinates each time it is placed. When the menu's edit action fires, it turns those
 * coordinates into whole window pixels and passes them, together with the item, to openEditPost.
 * The avatar asks for the image version that fits its measured box, and tapping it opens the
 * author's profile. All navigation comes from LocalFeedCardNavigation.
 */
package uk.co.valroro.feature.post.ui.feed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons as MaterialIcons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.atom.TextStyleTokens
import uk.co.valroro.compose.molecule.IconButton
import uk.co.valroro.compose.molecule.IconVector
import uk.co.valroro.compose.molecule.LocalTextStyle
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.organism.Badge
import uk.co.valroro.compose.organism.UserAvatar
import uk.co.valroro.compose.organism.UserAvatarFrame
import uk.co.valroro.compose.semantics.testTagAsResourceId
import uk.co.valroro.lib.resources.R as AppResources

/**
 * More icon content at 20dp, described by the more icon string.
 */
private val headerIconContent: @Composable () -> Unit =
    {
        IconVector(imageVector = Icons.moreIcon, contentDescription = stringResource(AppResources.string.more_icon_description), modifier = Modifier.size(20.dp))
    }

/**
 * The inner row takes all width except the options button, which sits at the top end. The menu is
 * composed after the row and is driven by the expanded state.
 */
@Composable
fun FeedCardHeader(
    modifier: Modifier = Modifier,
    item: FeedItem,
    data: FeedItem.Data,
) {
    val textStyle: TextStyle = LocalTextStyle.current
    val author = data.author
    // Set true by the options button and false by the menu's dismiss request.
    var expanded by remember { mutableStateOf(false) }
    // Null until the options button is first placed. After that it is updated on every placement.
    var coordinates by remember { mutableStateOf<LayoutCoordinates?>(null) }
    val navigation = LocalFeedCardNavigation.current
    // Passes the window position of the menu button, or the origin before it has been placed.
    val onEditClick by rememberUpdatedState(
        remember(navigation, data) {
            {
                // Reads the state when the action fires, not when the lambda is remembered, so the
                // latest placement is used even though the lambda is keyed only on navigation and
                // data.
                val coords = coordinates
                // Each axis is rounded to the nearest pixel. For example, a button origin at
                // window (123.6, 40.2) gives [124, 40], and an unplaced button gives [0, 0].
                val outputCoordinates: IntArray = coords
                    ?.localToWindow(Offset.Zero)
                    ?.let { intArrayOf(it.x.roundToInt(), it.y.roundToInt()) }
                    ?: intArrayOf(0, 0)
                navigation.openEditPost(data, outputCoordinates)
            }
        }
    )
    Row(modifier) {
        Row(
            Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            FeedCardAvatar(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp)
                    .size(56.dp),
                author = author,
            )
            Column(Modifier.padding(top = 16.dp)) {
                FeedCardTags(item = item, data = data)
                // Builds the subtitle inside a group keyed by the item id, so anything the build
                // remembers is dropped when the card shows a different item.
                val subtitle = key(data.itemId) {
                    data.subtitleBuilder.build()
                }
                Text(
                    subtitle,
                    Modifier.testTagAsResourceId(item.subtitleKey),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = TextStyleTokens.bodyMediumStyle(textStyle),
                )
            }
        }
        // Records the button's coordinates for the edit action, and is disabled while the data's
        // loading flag is set.
        IconButton(
            modifier = Modifier
                .onGloballyPositioned { coordinates = it }
                .align(Alignment.Top)
                .padding(top = 8.dp)
                .testTagAsResourceId(item.moreOptionMenuKey),
            enabled = !data.isLoadingFlag(),
            onClick = { expanded = true },
        ) {
            Icon(MaterialIcons.Filled.MoreVert, contentDescription = null)
        }
    }
    // Receives the item, the open state, the edit action above, and a dismiss callback that closes
    // it.
    FeedItemMenu(
        item = data,
        expanded = expanded,
        onEditClick = onEditClick,
        onDismissRequest = { expanded = false },
    )
}

/**
 * Author avatar inside a frame that takes the author's verified flag, clipped to a circle and
 * opening the author's profile when tapped.
 */
@Composable
private fun FeedCardAvatar(
    modifier: Modifier = Modifier,
    author: FeedItem.Author,
) {
    // Used to turn the avatar box's dp constraints into pixels.
    val density = LocalDensity.current
    // Keyed on the author and density, so a new avatar image or density builds a new lambda.
    val contentBuilder: @Composable BoxWithConstraintsScope.() -> String? = remember(author, density) {
        { authorImageUrl(density, author) }
    }
    val navigation = LocalFeedCardNavigation.current
    UserAvatarFrame(modifier, author.verified) {
        val avatarModifier = Modifier
            .clip(CircleShape)
            .fillMaxSize()
        // Keyed on navigation and author, so the click target follows the author currently shown.
        val openProfile = remember(navigation, author) {
            { navigation.openProfile(author.id) }
        }
        UserAvatar(avatarModifier.clickable(onClick = openProfile), contentBuilder)
    }
}

/**
 * Converts the box's maximum width and height to pixels and asks the author's avatar for a version
 * of at least that size. For example, a 56dp square box at density 3 asks for 168 by 168. The
 * result is null when there is no avatar or when findVersionAtLeast returns null.
 */
private fun BoxWithConstraintsScope.authorImageUrl(
    density: Density,
    author: FeedItem.Author,
): String? {
    val width = density.run { maxWidth.toPx() }
    val height = density.run { maxHeight.toPx() }
    return author.avatar
        ?.findVersionAtLeast(width, height)
        ?.url
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun FeedCardTags(
    modifier: Modifier = Modifier,
    item: FeedItem,
    data: FeedItem.Data,
) {
    FlowRow(
        modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        itemVerticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            data.title,
            Modifier.testTagAsResourceId(item.titleKey),
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyleTokens.headlineStyle(LocalTextStyle.current),
        )
        // Each badge is tagged with its id, and a missing name is shown as empty text.
        for (badge in data.badges) {
            Badge(
                Modifier.testTagAsResourceId(badge.id),
                badge.imageUrl,
                badge.name.orEmpty(),
            )
        }
    }
}
