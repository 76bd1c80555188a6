package uk.co.valroro.feature.member.ui.blocked

import kotlinx.coroutines.flow.Flow
import uk.co.valroro.feature.account.domain.Friend

/** The members the signed-in member has blocked, with unblocking and a reload. */
interface BlockedMembersViewModel {
    val state: Flow<State>

    fun unblock(memberId: String)

    /** Messages of failed loads and unblocks, each shown once. */
    fun getErrors(): Flow<String>

    fun refresh()

    data class State(
        val isLoading: Boolean = false,
        val members: List<Friend> = emptyList(),
    )
}
