/*
 * Draws one feed item as a Compose card driven by the item's updates StateFlow. A null value means
 * no data yet: the card requests it and shows a placeholder, then recomposes fully once data
 * arrives. Each section appears only when its field in FeedItem.Data is present. The bottom row's
 * buttons call the data's actions or the FeedCardNavigation taken from the composition local.
 */
package uk.co.valroro.feature.post.ui.feed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.molecule.IconButton
import uk.co.valroro.compose.molecule.IconVector
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.runtime.backgroundColor
import uk.co.valroro.compose.semantics.testTagAsResourceId

/**
 * One post of a feed. Until the item's data arrives it asks for it and shows the placeholder; then
 * the header, text, media (or the premium cover while plans are required), poll, attachment, link
 * preview, action button and the like/comment/share/bookmark row follow in that order.
 */
@Composable
fun feedCard(modifier: Modifier = Modifier, item: FeedItem) {
    val state by item.updates.collectAsState()
    val data = state
    // Refresh is called during composition on every recomposition while data is still null, and
    // return stops the rest of the card from composing.
    if (data == null) {
        item.Refresh()
        feedCardPlaceholder(modifier)
        return
    }
    // Supplied by the screen through a composition local, so cards don't pass it along themselves.
    val navigation = LocalFeedCardNavigation.current
    Column(modifier.fillMaxWidth().background(backgroundColor)) {
        FeedCardHeader(item = item, data = data)
        data.contentBuilder?.let {
            feedCardContent(Modifier.padding(horizontal = 16.dp, vertical = 8.dp), item, item.contentKey, it)
        }
        val firstMedia = data.mediaItems.firstOrNull()
        if (firstMedia != null) {
            // When plans are required, only the first media item is shown, under the premium
            // cover; otherwise the pager gets all of the media.
            if (data.requiredPlans.isNotEmpty()) {
                // The ratio is width over height as a float, e.g. 16 and 9 give about 1.78, and
                // converting first avoids integer division; onUpgrade does nothing when openPost
                // is null.
                PremiumContent(
                    mediaItem = firstMedia,
                    ratio = data.mediaRatio.widthAspect.toFloat() / data.mediaRatio.heightAspect,
                    onUpgrade = { navigation.openPost?.invoke(data.itemId) },
                )
            } else {
                FeedCardMediaPagerContent(item = item, data = data)
            }
        }
        val sectionModifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
        data.poll?.let { PollCard(sectionModifier, item, data, it) }
        data.attachment?.let { FeedCardAttachment(sectionModifier, item, data, it) }
        data.externalLink?.let { externalLinkCard(sectionModifier, it) }
        data.actionButton?.let { FeedCardActionButton(sectionModifier, data, it) }
        FeedCardSocialRow(item, data, navigation)
    }
}

@Composable
private fun FeedCardSocialRow(item: FeedItem, data: FeedItem.Data, navigation: FeedCardNavigation) {
    data.RenderShareLink()
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (data.likeable) {
            // Each button carries the item's own key as a test tag, so tests can tell one card's
            // buttons from another's.
            IconButton(Modifier.testTagAsResourceId(item.likeKey), onClick = { data.like.run() }) {
                IconVector(if (data.liked) Icons.Filled.likeIcon else Icons.likeOutlineIcon, null, Modifier.size(24.dp))
            }
            Text(data.likesCount.toString())
        }
        if (data.commentable) {
            IconButton(Modifier.testTagAsResourceId(item.commentKey), onClick = { navigation.openComments(data.itemId) }) {
                IconVector(Icons.commentIcon, null, Modifier.size(24.dp))
            }
        }
        if (data.shareable) {
            IconButton(Modifier.testTagAsResourceId(item.shareKey), onClick = { data.resolveShareLink.run() }) {
                IconVector(Icons.arrowRedoIcon, null, Modifier.size(24.dp))
            }
        }
        // Bookmark has no flag of its own and is always shown.
        IconButton(Modifier.testTagAsResourceId(item.bookmarkKey), onClick = { data.bookmark.run() }) {
            IconVector(if (data.bookmarked) Icons.Filled.bookmarkIcon else Icons.bookmarkOutlineIcon, null, Modifier.size(24.dp))
        }
    }
}
