/*
 * Gson shape of one conversation list page, where the list, its entries and the paging metadata
 * may each be null.
 */
package uk.co.valroro.feature.message.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.lib.pagination.data.MetaDto

class ConversationsDto(
    @SerializedName("conversations")
    val conversations: List<ConversationDto?>? = null,
    @SerializedName("meta")
    val meta: MetaDto? = null
)
