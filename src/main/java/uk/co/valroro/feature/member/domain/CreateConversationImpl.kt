/*
 * Adapts the conversations repository to the CreateConversation interface by asking it to create a
 * conversation for the given user IDs and turning the emitted Conversation into its numeric ID.
 * The nested module binds this class as the CreateConversation supplied to view-model-scoped
 * injections.
 */
package uk.co.valroro.feature.member.domain

import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import io.reactivex.Maybe
import javax.inject.Inject
import uk.co.valroro.feature.message.data.Conversation
import uk.co.valroro.feature.message.data.ConversationsRepository

class CreateConversationImpl @Inject constructor(
    private val createConversation: ConversationsRepository
) : CreateConversation {
    override fun createConversation(userIds: List<Long>): Maybe<Long> {
        // The map step runs only when the repository emits a Conversation, so an empty or failed
        // Maybe passes through unchanged.
        return createConversation.createConversation(userIds)
            .map(::parseConversationId)
    }

    private fun parseConversationId(conversation: Conversation): Long {
        return conversation.id.toLong()
    }

    @dagger.Module
    @InstallIn(ViewModelComponent::class)
    object Module {
        @Provides
        fun provideCreateConversation(impl: CreateConversationImpl): CreateConversation {
            // The injected instance is returned as is, so any request for the interface gets this
            // class.
            return impl
        }
    }
}
