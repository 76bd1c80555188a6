/*
 * Turns service events into display strings taken from string resources, choosing the resource by
 * the event's kind.
 */
package uk.co.valroro.feature.message.ui.chat

import android.content.Context
import uk.co.valroro.feature.message.data.ConversationMessage
import uk.co.valroro.lib.resources.R

object ServiceMessageExt {

    /**
     * The member's display name becomes the sender name for the message.
     */
    fun ServiceMessage.describeMessage(context: Context): String =
        messageType.describeService(context, member.displayName)

    /**
     * Group creation lists the members joined with ", ", so A and B give "A, B".
     */
    fun ConversationMessage.Service.describeService(
        context: Context,
        senderName: String?,
    ): String = when (this) {
        is ConversationMessage.CreateGroup -> context.getString(
            R.string.U1,
            members.joinToString(),
        )
        // senderName goes into the format arguments unchecked, even when it is null.
        ConversationMessage.LeaveGroup -> context.getString(
            R.string.o4,
            senderName,
        )
        ConversationMessage.Unknown -> context.getString(R.string.Kb)
    }
}
