/*
 * Renders MemberBadgesRow with three loaded badges and checks two behaviours by node text. With a
 * collapsed limit of two, the third badge stays hidden until the toggle is clicked. Clicking a
 * badge's name shows its description.
 */
package uk.co.valroro.feature.post.ui.accountfeed

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import uk.co.valroro.compose.ProvideColorFamily
import uk.co.valroro.compose.organism.BadgeData
import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.compose.runtime.PendingResult

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MemberBadgesRowTest {

    @get:Rule
    val rule = createComposeRule()

    /**
     * Each badge gets its lower-cased name as id, its name as label and "<name> of the community"
     * as the description the second test looks for.
     */
    private val badges = ImmutableList(
        listOf("Founder", "Helper", "Speaker").map { BadgeData(it.lowercase(), it, null, "$it of the community") },
    )

    @Test
    fun moreBadgesThanTheLimitStayCollapsedUntilTheToggleExpandsThem() {
        rule.setContent {
            // Three badges against a limit of 2 leave the third, Speaker, hidden.
            ProvideColorFamily { MemberBadgesRow(result = PendingResult.Loaded(badges), collapsedLimit = 2) }
        }

        rule.onNodeWithText("Speaker").assertDoesNotExist()
        // The row tags its nodes as "<package>:id/<tag>".
        rule.onNodeWithTag("${RuntimeEnvironment.getApplication().packageName}:id/toggle_badges_row").performClick()
        // After the toggle the third badge is drawn.
        rule.onNodeWithText("Speaker").assertExists()
    }

    @Test
    fun aTappedBadgeOpensItsDescription() {
        rule.setContent {
            // Uses the default collapsed limit, under which the second badge, Helper, must be
            // visible for the click to find it.
            ProvideColorFamily { MemberBadgesRow(result = PendingResult.Loaded(badges)) }
        }

        // The description is absent before the tap.
        rule.onNodeWithText("Helper of the community").assertDoesNotExist()
        rule.onNodeWithText("Helper").performClick()
        rule.onNodeWithText("Helper of the community").assertExists()
    }
}
