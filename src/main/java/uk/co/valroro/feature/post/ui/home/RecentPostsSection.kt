/*
 * Renders the home screen's horizontally paged row of fixed-size post cards. recentPostsSection
 * passes the paging items, titles, test tags and a shimmering placeholder to
 * HorizontalSectionWithPaging, and for each HomePost it calls invokeHomePostCard. That function
 * unwraps the Post and builds a postCard whose click reports the post's id. Each card shows an
 * avatar, the author name, a group line when the post has media or attachments, and up to two
 * lines of body text. Cards and placeholders share the same width and height constants.
 */
package uk.co.valroro.feature.post.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import uk.co.valroro.compose.ProvideColorFamily
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.compose.atom.TextStyleTokens
import uk.co.valroro.compose.molecule.LocalTextStyle
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.molecule.shimmerEffect
import uk.co.valroro.compose.organism.VerifiedUserAvatar
import uk.co.valroro.compose.runtime.ColorFamilyDefaults
import uk.co.valroro.compose.runtime.backgroundColor
import uk.co.valroro.compose.semantics.testTagAsResourceId
import uk.co.valroro.feature.bookmark.ui.postAvatar
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostMedia
import uk.co.valroro.feature.post.ui.home.adapter.HomePost
import uk.co.valroro.lib.resources.R

/**
 * Used as both the minimum and maximum width, so every card and placeholder is exactly this wide
 * whatever its content.
 */
private val cardWidth = 272.dp

/**
 * Fixed height shared with the placeholder; text that doesn't fit is cut by ellipsis and line
 * limits instead of growing the card.
 */
private val cardHeight = 120.dp

@Composable
private fun postCard(post: Post, onClick: () -> Unit) {
    // Read at composition from the surrounding colour family, so the card takes whatever family an
    // enclosing ProvideColorFamily supplies.
    val cardColor = backgroundColor
    val shape = RoundedCornerShape(RadiusTokens.mediumRadius)

    // Modifier order matters: clipping before background and clickable keeps the fill and the
    // ripple inside the rounded shape, and padding last puts the 12dp inset inside the clickable
    // area rather than around it.
    val cardModifier =
        Modifier
            .testTagAsResourceId("post_card_${post.id}")
            .clip(shape)
            .widthIn(min = cardWidth, max = cardWidth)
            .heightIn(min = cardHeight, max = cardHeight)
            .background(color = cardColor, shape = shape)
            .clickable(onClick = onClick)
            .padding(12.dp)

    Column(
        modifier = cardModifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            postAvatar(post = post)

            // weight(1f) gives the name column only the width left after the avatar, which is what
            // lets the one-line ellipsis on the name take effect.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A null author or display name drops the name line entirely, and nothing is shown
                // in its place.
                post.author?.displayName?.let {
                    Text(
                        text = it,
                        modifier = Modifier.testTagAsResourceId("post_author"),
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyleTokens.headlineStyle(LocalTextStyle.current),
                    )
                }

                // The group line needs both media or attachments and a non-null group name, so a
                // text-only post never shows it even when it belongs to a group.
                if (post.media.isNotEmpty() || post.attachments.isNotEmpty()) {
                    post.groupName?.let { groupLabel ->
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The 16dp avatar asks for an avatar version at least 16 by 16; a
                            // missing author, avatar or matching version gives a null image model.
                            // The verified icon shows only for a present author flagged verified.
                            VerifiedUserAvatar(
                                modifier = Modifier.size(16.dp),
                                withIcon = post.author?.isVerified ?: false,
                                imageModel = {
                                    post
                                        .author
                                        ?.avatar
                                        ?.findVersionAtLeast(16f, 16f)
                                        ?.url
                                },
                            )
                            Text(
                                text = stringResource(R.string.r),
                                maxLines = 1,
                                style = TextStyleTokens.labelSmallStyle(LocalTextStyle.current),
                            )
                            Text(
                                text = groupLabel,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = TextStyleTokens.labelSmallStyle(LocalTextStyle.current),
                            )
                        }
                    }
                }
            }
        }
        // Body text is chosen in order: non-blank content, then a label by the type of the first
        // media item, then the first attachment's name, else null. For example, blank content with
        // a video first in media gives the R.string.ad text even when attachments also exist.
        val displayString: String? =
            post.content?.takeIf { it.isNotBlank() }?.toString()
                ?: when {
                    // As an expression with no else branch, this when must cover every PostMedia
                    // type, so a new subtype needs a branch here.
                    post.media.isNotEmpty() -> when (post.media.first()) {
                        is PostMedia.Video -> stringResource(R.string.ad)
                        is PostMedia.Image,
                        is PostMedia.Gif,
                        -> stringResource(R.string.i6)
                    }

                    post.attachments.isNotEmpty() -> post.attachments.first()
                        .name

                    else -> null
                }
        // When no text is chosen, the card shows only its header row.
        displayString?.let {
            Text(
                text = it,
                modifier = Modifier.testTagAsResourceId("post_content"),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyleTokens.headlineStyle(LocalTextStyle.current),
            )
        }
    }
}

/**
 * Shimmering stand-in for a post card while the section is loading.
 */
@Composable
private fun themedPlaceholder(modifier: Modifier = Modifier) {
    ProvideColorFamily(colorFamily = ColorFamilyDefaults.wallColorFamily) {
        // Uses an 8dp corner rather than the card's RadiusTokens.mediumRadius, while matching the
        // card's exact size.
        val shape = RoundedCornerShape(8.dp)
        Box(
            modifier =
                modifier
                    .clip(shape)
                    .widthIn(min = cardWidth, max = cardWidth)
                    .heightIn(min = cardHeight, max = cardHeight)
                    .shimmerEffect(),
        )
    }
}

/**
 * Shows the recent posts in a horizontally scrollable
 * section with a "See all" link.
 */
@Composable
fun recentPostsSection(
    modifier: Modifier = Modifier,
    recentPosts: LazyPagingItems<HomePost>,
    onPostClick: (String) -> Unit,
    onSeeAllPostsClick: () -> Unit,
) {
    // The tags give tests stable ids for the title, the link and the row; the trailing lambda
    // composes each HomePost through invokeHomePostCard.
    HorizontalSectionWithPaging(
        modifier = modifier,
        title = stringResource(R.string.oa),
        seeAllLabel = stringResource(R.string.fd),
        titleTag = "posts_title",
        seeAllTag = "posts_see_all",
        rowTag = "posts_row",
        items = recentPosts,
        onSeeAllClick = onSeeAllPostsClick,
        placeholder = { themedPlaceholder() },
    ) { homePost -> invokeHomePostCard(onPostClick, homePost) }
}

/** The section's card content: the card opens the post by its id. */
@Composable
fun invokeHomePostCard(onPostClick: (String) -> Unit, homePost: HomePost) {
    val post: Post = homePost.post
    // The click lambda captures post.id, so onPostClick receives the id of the post this card was
    // built from.
    postCard(
        post = post,
        onClick = { onPostClick(post.id) },
    )
}
