package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.feature.livestream.compose.atom.LivestreamColorScheme
import uk.co.valroro.feature.livestream.compose.atom.LocalLivestreamColorScheme
import androidx.compose.foundation.lazy.LazyListScope

/**
 * The livestream chat: its messages, newest at the bottom, or the session's error text. Sending
 * goes through the comment field ([KeyboardOverlayPopup]); [onSendMessage] is for layouts that
 * send from the chat itself.
 */
@Composable
fun Chat(
    modifier: Modifier = Modifier,
    botState: ChatScreenState,
    @Suppress("UNUSED_PARAMETER") onSendMessage: (String) -> Unit = {},
) {
    val colors = LocalLivestreamColorScheme.current
    when (val session = botState.chatSessionState) {
        is ChatSessionState.CreationError -> ChatError(modifier, session.message)
        is ChatSessionState.LoadingError -> ChatError(modifier, session.message)
        ChatSessionState.Loading, ChatSessionState.Active -> LazyColumn(
            modifier = modifier,
            reverseLayout = true,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            buildChatItems(botState.messageList.list.asReversed(), colors, this)
        }
    }
}

/** The chat's message rows, in the given order; ChatItemsBuilder calls it too. */
fun buildChatItems(messages: List<Message>, colors: LivestreamColorScheme, scope: LazyListScope) {
    scope.apply {
        items(messages, key = { it.id }) { message ->
            ChatMessage(Modifier.padding(horizontal = 16.dp), colors.text, message)
        }
    }
}

/** One chat message row: the member's avatar, then their name and the message in [color]. */
@Composable
fun ChatMessage(modifier: Modifier = Modifier, color: Color, message: Message) {
    Row(modifier = modifier, verticalAlignment = Alignment.Top) {
        Avatar(size = 32, verified = message.member.verified, image = message.member.image)
        Column(modifier = Modifier.padding(start = 8.dp)) {
            Text(
                text = message.memberName,
                color = color,
                fontSize = TypeScaleTokens.textSize12,
                fontWeight = FontWeight.Bold,
            )
            Text(text = message.content, color = color, fontSize = TypeScaleTokens.textSize12)
        }
    }
}

/**
 * [ChatMessage] as its restart lambda calls it: [changed] is the caller's flags, and a set bit 0
 * of [default] means the modifier was left to its default.
 */
@Composable
@JvmName("chatMessageRecomposed")
fun chatMessageRecomposed(
    modifier: Modifier,
    color: Color,
    message: Message,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
): Any = ChatMessage(if (default and 1 != 0) Modifier else modifier, color, message)

@Composable
private fun ChatError(modifier: Modifier, message: String) {
    Box(modifier = modifier.padding(16.dp), contentAlignment = Alignment.BottomStart) {
        Text(text = message, color = LocalLivestreamColorScheme.current.text, fontSize = TypeScaleTokens.textSize12)
    }
}
