/*
 * Acts on a finished chat lookup: a found chat runs the caller's callback, and a miss clears the
 * lookup and shows the group chat overview.
 */
package uk.co.valroro.feature.message.ui.createchat

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.DisposableHandle

internal fun handleLookupResult(
    result: ChatsViewModel.ChatLookup,
    onFound: () -> DisposableHandle,
    chatLookup: MutableState<ChatsViewModel.ChatLookup?>,
    screenMode: MutableState<ChatScreenMode>
) {
    if ((result as ChatsViewModel.ChatLookupResult).chatFound) {
        onFound()
    } else {
        chatLookup.value = null
        screenMode.value = ChatScreenMode.GROUP_CHAT_OVERVIEW
    }
}
