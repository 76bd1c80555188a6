/*
 * Holds one chat participant, immutable for Compose. listItemTag and chipTag are built from id, so
 * users sharing an id share tags.
 */
package uk.co.valroro.feature.message.ui.createchat

import androidx.compose.runtime.Immutable
import uk.co.valroro.feature.image.domain.Image

/**
 * User participant within Chat
 */
@Immutable
data class ChatUser(
    val id: String,
    val username: String,
    val verified: Boolean = false,
    val avatar: Image? = null
) {
    val listItemTag: String = "user_list_item_$id"
    val chipTag: String = "user_chip_$id"
}
