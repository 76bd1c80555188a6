package uk.co.valroro.feature.post.ui.accountfeed

import kotlinx.coroutines.CoroutineScope

// Calls the call-to-action callback with its argument from within a coroutine.
internal class FriendFeedCallToActionLambda(
    private val block: (String) -> Unit,
    private val argument: String
) {
    /**
     * Calls block synchronously with the stored argument; nothing here suspends or switches
     * dispatcher.
     */
    suspend fun invoke(scope: CoroutineScope) {
        block(argument)
    }
}
