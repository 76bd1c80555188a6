/*
 * Renders avatarGroup under Robolectric with generated members and checks that the overflow badge
 * is capped.
 */
package uk.co.valroro.compose.organism

import android.app.Application
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.unit.dp
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.compose.ProvideColorFamily
import uk.co.valroro.compose.runtime.ImmutableList

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AvatarGroupTest {

    @get:Rule
    val rule = createComposeRule()

    /**
     * Minimal member: never highlighted and with no label for any size, so only the names differ.
     */
    private class Member(override val name: String) : AvatarGroupMember {
        override val isHighlighted = false
        override fun labelForSize(width: Float, height: Float): String? = null
    }

    /**
     * Builds members named by index and shows them inside ProvideColorFamily at a fixed avatar
     * size, border and background.
     */
    private fun showGroup(members: Int, limit: Int) = rule.setContent {
        ProvideColorFamily {
            avatarGroup(
                participants = ImmutableList(List(members) { Member("member $it") }),
                avatarSize = 40.dp,
                borderWidth = 2.dp,
                limit = limit,
                backgroundColor = Color.White,
            )
        }
    }

    @Test
    fun overflowBadgeStopsAt99() {
        // 150 members far exceed the limit of 3, yet the badge text is +99, so the overflow count
        // is capped.
        showGroup(members = 150, limit = 3)
        rule.onNodeWithText("+99").assertExists()
    }
}
