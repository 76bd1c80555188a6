/*
 * Draws one participant row in a lazy list: the member at the index supplies name, verified flag,
 * avatar and id, the row gets a divider unless it is last, and a click reports the member id.
 */
package uk.co.valroro.feature.message.ui.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.molecule.bottomDivider
import uk.co.valroro.compose.organism.ListItemWithAvatar
import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.compose.semantics.testTagAsResourceId

internal class ParticipantRenderItem(
    private val members: List<ChatMember>,
    private val immutableMembers: ImmutableList<ChatMember>,
    private val onClick: (String) -> Unit,
) {
    @Composable
    fun renderItem(scope: LazyItemScope, index: Int) {
        val member = members[index]
        // Last is judged against immutableMembers, so with 3 entries only index 2 is last and
        // indexes 0 and 1 get a divider.
        val isLastItem = index == immutableMembers.size - 1

        // Every item but the last gets a divider below it.
        var itemModifier: Modifier = Modifier
        if (!isLastItem) {
            itemModifier = itemModifier.bottomDivider(inset = 16f)
        }

        ListItemWithAvatar(
            modifier = itemModifier
                .testTagAsResourceId("user_list_item_${member.id}")
                .clickable { onClick(member.id) },
            displayName = member.displayName,
            showAvatar = member.verified,
            avatarModel = {
                val density = LocalDensity.current
                member.avatar?.findVersionAtLeast(
                    width = with(density) { maxWidth.toPx() },
                    height = with(density) { maxHeight.toPx() },
                )?.url
            },
        )
    }
}
