package uk.co.valroro.feature.member.domain

import io.reactivex.Maybe

/** Opens (or finds) a conversation with the given users and gives its id. */
interface CreateConversation {
    fun createConversation(userIds: List<Long>): Maybe<Long>
}
