/*
 * Renders one user row in a lazy list, with the user's name, an avatar shown only for verified
 * users, and a test tag from the user. A divider sits under every row except the last.
 */
package uk.co.valroro.feature.message.ui.createchat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import uk.co.valroro.compose.molecule.bottomDivider
import uk.co.valroro.compose.organism.ListItemWithAvatar
import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.compose.semantics.testTagAsResourceId

@Composable
internal fun LazyItemScope.GroupChatItemContent(
    index: Int,
    users: List<ChatUser>,
    userList: ImmutableList<ChatUser>,
) {
    // The row comes from users, but the divider check uses userList.size. With 3 entries, rows 0
    // and 1 get a divider inset by 16, and row 2 does not.
    val item = users[index]
    // The avatar model turns the slot's maximum width and height into pixels for
    // findVersionAtLeast. A missing avatar or no matching version gives a null model.
    ListItemWithAvatar(
        modifier = Modifier
            .let { m -> if (index != userList.size - 1) m.bottomDivider(inset = 16f) else m }
            .testTagAsResourceId(item.listItemTag),
        displayName = item.username,
        showAvatar = item.verified,
        avatarModel = {
            // Pick the avatar version that fits the available space
            val density = LocalDensity.current
            item.avatar?.findVersionAtLeast(
                with(density) { maxWidth.toPx() },
                with(density) { maxHeight.toPx() },
            )?.url
        },
    )
}
