/*
 * Renders two home-screen sections in Compose on Robolectric and checks what they show and which
 * callback a click reaches. The events section receives a one-item paging flow built from a list
 * and records the id its click handler gets. The recent-posts section is given events with both
 * see-all and back callbacks set, so the recorded value shows which one fired. Both are wrapped in
 * ProvideColorFamily before being composed.
 */
package uk.co.valroro.feature.post.ui.home

import android.app.Application
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.paging.PagingData
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.flow.flowOf
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.compose.ProvideColorFamily
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.post.ui.home.adapter.HomePost

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventsSectionTest {

    @get:Rule
    val rule = createComposeRule()

    @Test
    fun privateEventShowsItsBadgeAndAClickOpensItById() {
        // isPrivate is set so the section must show its private badge; the id differs from the
        // name so the click can be checked to pass the id.
        val event = Event(id = "ev-7", name = "Summer meetup", startDate = DateTime(2026, 6, 1, 18, 0), isPrivate = true)
        var clicked: String? = null
        rule.setContent {
            ProvideColorFamily {
                EventsSection(
                    eventsPagingItems = flowOf(PagingData.from(listOf(event))).collectAsLazyPagingItems(),
                    onEventClick = { clicked = it },
                    onSeeAllEventsClick = {},
                )
            }
        }

        // The badge is found by its text, so changing that string breaks this assertion.
        rule.onNodeWithText("Private event").assertExists()
        rule.onNodeWithText("Summer meetup").performClick()
        assertEquals("ev-7", clicked)
    }

    @Test
    fun recentPostsSeeAllOpensTheFeedRatherThanGoingBack() {
        // The empty string shows that neither callback has run; each callback writes its own
        // value.
        var opened = ""
        val events = HomeScreenEvents().apply {
            onSeeAllClick = { opened = "feed" }
            onBackClick = { opened = "back" }
        }
        rule.setContent {
            ProvideColorFamily {
                // Even with an empty posts page, the section is expected to show its see-all
                // control.
                showRecentPostsSection(PaddingValues(0.dp), flowOf(PagingData.empty<HomePost>()).collectAsLazyPagingItems(), events)
            }
        }

        // The control is found by its test tag, not by its text.
        rule.onNode(hasTestTag("uk.co.valroro:id/posts_see_all")).performClick()
        assertEquals("feed", opened)
    }
}
