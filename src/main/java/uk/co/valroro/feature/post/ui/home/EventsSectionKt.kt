/*
 * Renders the home screen's horizontally paged events row and its fixed-size event cards.
 * EventsSection hands the paging items to HorizontalSectionWithPaging, with a shimmer placeholder
 * and a content lambda that builds a clickable EventCard for each Event. Each card is a 120dp
 * square thumbnail (remote image, or a tinted fallback, plus a private badge) beside a text column
 * holding the name, start date and attendees. A click reports only the event's id back through
 * onEventClick.
 */
@file:JvmName("EventsSectionKt")

package uk.co.valroro.feature.post.ui.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import org.joda.time.format.DateTimeFormat
import uk.co.valroro.compose.AppTheme
import uk.co.valroro.compose.atom.TextStyleTokens
import uk.co.valroro.compose.molecule.LocalTextStyle
import uk.co.valroro.compose.molecule.RemoteImage
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.molecule.shimmerEffect
import uk.co.valroro.compose.organism.AvatarGroupMember
import uk.co.valroro.compose.organism.avatarGroup
import uk.co.valroro.compose.organism.badgeText
import uk.co.valroro.compose.runtime.ColorFamilyDefaults
import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.compose.runtime.textColor
import uk.co.valroro.compose.runtime.backgroundColor
import uk.co.valroro.compose.semantics.testTagAsResourceId
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.lib.resources.R

/**
 * Used as the card height and as the thumbnail's square edge, so the image fills the card's full
 * height.
 */
private val ThumbnailSize = 120.dp

/**
 * Fixed card width; after the 120dp thumbnail and 12dp padding on each side, the text column gets
 * 272 - 120 - 24 = 128dp.
 */
private val CardSize = 272.dp

@Composable
fun EventsSection(
    modifier: Modifier = Modifier,
    eventsPagingItems: LazyPagingItems<Event>,
    onEventClick: (String) -> Unit,
    onSeeAllEventsClick: () -> Unit,
) {
    // The title, see-all and row tags give UI tests stable ids; the placeholder has the same
    // 272x120dp rounded footprint as a real card.
    HorizontalSectionWithPaging(
        modifier = modifier,
        title = stringResource(R.string.events),
        seeAllLabel = stringResource(R.string.see_all),
        titleTag = "events_title",
        seeAllTag = "events_see_all",
        rowTag = "events_row",
        items = eventsPagingItems,
        onSeeAllClick = onSeeAllEventsClick,
        placeholder = { EventPlaceholder() },
        content = { event: Event -> showEventCardClickable(onEventClick, event) },
    )
}

@Composable
private fun EventCard(
    event: Event,
    onClick: () -> Unit,
) {
    // Theme colors are read once here, so the rest of the card builds from the same values.
    val backgroundColor = backgroundColor
    val textColor = textColor
    val shape = RoundedCornerShape(8.dp)

    // Setting min and max to the same value pins the card to exactly 272x120dp whatever its
    // content is. Clipping before clickable keeps the click ripple inside the rounded corners.
    Box(
        modifier =
            Modifier
                .testTagAsResourceId("event_card_" + event.id)
                .clip(shape)
                .widthIn(min = CardSize, max = CardSize)
                .heightIn(min = ThumbnailSize, max = ThumbnailSize)
                .background(backgroundColor, shape)
                .clickable { onClick() },
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Box(modifier = Modifier.size(ThumbnailSize)) {
                // The Box stacks its children, so a badge added after the image is drawn over it.
                EventImage(event = event)

                if (event.isPrivate) {
                    EventPrivacyBadge(
                        modifier = Modifier.align(Alignment.TopStart),
                    )
                }
            }

            // Weight 1f gives the column all the row's width left after the thumbnail.
            Column(
                modifier = Modifier.weight(1f).padding(12.dp),
                verticalArrangement = Arrangement.Center,
            ) {
                Text(
                    text = event.name,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = TextStyleTokens.titleLargeStyle(LocalTextStyle.current),
                )

                // Joda's "d MMM" pattern gives a day with no leading zero and a short month, so 5
                // March becomes "5 Mar" in the default locale.
                Text(
                    text = event.startDate.toString(DateTimeFormat.forPattern("d MMM")),
                    color = textColor,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyleTokens.bodySmallStyle(LocalTextStyle.current),
                )
                EventAttendees(event = event)
            }
        }
    }
}

@Composable
private fun EventAttendees(modifier: Modifier = Modifier, event: Event) {
    // Nothing is drawn when the list is empty and the count is 0, so cards for events with no
    // attendees end after the date.
    if (event.attendees.isNotEmpty() || event.numberOfAttendees > 0) {
        // Keyed on the attendee list, so the mapped avatars are rebuilt only when that list
        // changes. Only the first four are mapped, matching avatarGroup's limit; with 6 attendees,
        // 4 avatars are built.
        val attendees =
            remember(event.attendees) {
                ImmutableList<AvatarGroupMember>(event.attendees.take(4).map { EventAttendee(it) })
            }
        // Given the guard above, an empty list here means numberOfAttendees > 0. For example, an
        // empty list with a count of 7 shows a 20dp badge reading "7".
        if (attendees.isEmpty()) {
            // Only the attendee count is known, so show it as a badge.
            badgeText(
                modifier = modifier.size(20.dp),
                text = event.numberOfAttendees.toString(),
            )
        } else {
            avatarGroup(
                modifier = modifier,
                participants = attendees,
                avatarSize = 20.dp,
                borderWidth = 1.dp,
                limit = 4,
            )
        }
    }
}

@Composable
private fun EventImage(
    modifier: Modifier = Modifier,
    event: Event,
) {
    // Converts the 120dp thumbnail edge to pixels for the current density; at density 2.0 that is
    // 240px. Passing it as both width and height to findVersionAtLeast selects the first image's
    // version for this pixel size.
    val size = with(LocalDensity.current) { ThumbnailSize.toPx() }
    val fallbackColor = textColor

    // Tinted icon shown while no image is available or loading failed.
    val fallback: @Composable () -> Unit = {
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(fallbackColor.copy(alpha = 0.15f)),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_event_placeholder),
                contentDescription = stringResource(R.string.event_image),
                modifier = Modifier.size(60.dp),
                colorFilter = ColorFilter.tint(fallbackColor),
            )
        }
    }

    // The image model is null when the event has no images or no version is found. Failure shows
    // the tinted icon on a 15% alpha wash of the text color, and loading shows a shimmer over the
    // full thumbnail.
    RemoteImage(
        modifier = modifier.fillMaxSize(),
        contentDescription = stringResource(R.string.event_image),
        imageModel = { event.images.firstOrNull()?.findVersionAtLeast(size, size)?.url },
        loading = { Box(modifier = Modifier.fillMaxSize().shimmerEffect()) },
        failure = { _, _ -> fallback() },
    )
}

@Composable
private fun EventPlaceholder(modifier: Modifier = Modifier) {
    // Wrapped in the post color family so the placeholder takes that palette rather than the
    // caller's theme.
    AppTheme(colorFamily = ColorFamilyDefaults.postColorFamily) {
        Box(
            modifier =
                modifier
                    .clip(RoundedCornerShape(8.dp))
                    .widthIn(min = CardSize, max = CardSize)
                    .heightIn(min = ThumbnailSize, max = ThumbnailSize)
                    .shimmerEffect(),
        )
    }
}

@Composable
private fun EventPrivacyBadge(modifier: Modifier = Modifier) {
    // Swaps the card's colors: the badge fill uses the theme text color, and the icon and label
    // use the background color. This makes the badge stand out against the card.
    val backgroundColor = textColor
    // The fully qualified name reads the theme's background color property.
    val tintColor = uk.co.valroro.compose.runtime.backgroundColor

    // The first padding sits outside the background and insets the pill 8dp from the thumbnail's
    // corner. The second pads the label inside the pill, horizontally only.
    Box(
        modifier =
            modifier
                .clip(CircleShape)
                .padding(8.dp)
                .background(backgroundColor, CircleShape)
                .padding(horizontal = 8.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has no content description because the label beside it already says the
            // event is private.
            Image(
                painter = painterResource(R.drawable.ic_private),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                colorFilter = ColorFilter.tint(tintColor),
            )
            Text(
                text = stringResource(R.string.private_event),
                color = tintColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                style = TextStyleTokens.labelSmallStyle(LocalTextStyle.current),
            )
        }
    }
}

/** The section's card content: the card opens the event by its id. */
@Composable
fun showEventCardClickable(onEventClick: (String) -> Unit, event: Event) =
    EventCard(
        event = event,
        onClick = { onEventClick(event.id) },
    )

/** [EventAttendees] and [EventImage] as their restart lambdas call them ([changed] and [default] are the caller's flags). */
@Composable
fun showEventAttendees(modifier: Modifier, event: Event, @Suppress("UNUSED_PARAMETER") changed: Int, @Suppress("UNUSED_PARAMETER") default: Int) =
    EventAttendees(modifier, event)

/**
 * Forwards to EventImage and ignores both flags, as showEventAttendees does for EventAttendees.
 */
@Composable
fun showEventImage(modifier: Modifier, event: Event, @Suppress("UNUSED_PARAMETER") changed: Int, @Suppress("UNUSED_PARAMETER") default: Int) =
    EventImage(modifier, event)
