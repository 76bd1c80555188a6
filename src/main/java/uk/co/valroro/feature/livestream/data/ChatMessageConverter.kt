/*
 * Maps one chat message DTO to a ChatMessage, filling gaps instead of failing.
 */
package uk.co.valroro.feature.livestream.data

import javax.inject.Inject
import uk.co.valroro.feature.livestream.domain.ChatMessage

/** Turns chat message DTOs into the domain's ChatMessage. */
class ChatMessageConverter @Inject constructor() {

    /**
     * A missing author gives id 0, an empty name, no avatar and no badge; missing content becomes
     * an empty string.
     */
    fun convert(dto: ChatMessageDto): ChatMessage {
        val author = dto.author
        return ChatMessage(
            id = dto.id,
            author = ChatMessage.Author(
                id = author?.id ?: 0L,
                displayName = author?.displayName.orEmpty(),
                avatar = author?.avatarUrl,
                isVerified = author?.verified ?: false,
            ),
            content = dto.content.orEmpty(),
        )
    }
}
