package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.runtime.Immutable

/** The livestream chat: its session, its messages and the message being sent. */
@Immutable
data class ChatScreenState(
    val chatSessionState: ChatSessionState = ChatSessionState.Loading,
    val messageList: MessageList = MessageList(),
    val messageSubmitState: MessageSubmitState = MessageSubmitState.Idle,
)
