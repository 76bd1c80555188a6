/*
 * Tracks which chat users are picked. It keeps an id-to-flag map for lookups and an ordered list
 * of the picked users, both held in Compose state so that readers recompose when they change. Each
 * toggleUser call updates both and then runs the matching callback.
 */
package uk.co.valroro.feature.message.ui.createchat

import androidx.compose.runtime.Stable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.compose.runtime.ImmutableMap

@Stable
class UsersChangeList {
    /**
     * On removal the id stays in the map with the value false instead of being dropped.
     */
    private var selectionMap: ImmutableMap<String, Boolean> by mutableStateOf(ImmutableMap())
    var selectedUsers: ImmutableList<ChatUser> by mutableStateOf(ImmutableList())
        private set
    /**
     * Two or more picked users count as a group chat.
     */
    val isGroupChat: Boolean get() = selectedUsers.size >= 2
    val hasSelectedUsers: Boolean get() = selectedUsers.isNotEmpty()
    val userIds: List<String> by derivedStateOf { selectedUsers.map { it.id } }
    fun isSelected(item: ChatUser): Boolean = selectionMap[item.id] ?: false
    fun toggleUser(
        item: ChatUser,
        onUserAdded: (ChatUser) -> Unit,
        onUserRemoved: (ChatUser) -> Unit
    ) {
        val new = !isSelected(item)
        selectionMap = ImmutableMap(selectionMap.toMutableMap().also { it.put(item.id, new) })
        if (new) {
            selectedUsers = ImmutableList(selectedUsers.toMutableList().also { it.add(item) })
            onUserAdded(item)
        } else {
            // remove drops the first entry equal to item, so ChatUser equality decides which entry
            // goes.
            selectedUsers = ImmutableList(selectedUsers.toMutableList().also { it.remove(item) }.toList())
            onUserRemoved(item)
        }
    }
}
