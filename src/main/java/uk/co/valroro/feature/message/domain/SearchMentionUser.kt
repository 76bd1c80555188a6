/*
 * Declares a friend search for mentions that takes a display name and an optional post id.
 */
package uk.co.valroro.feature.message.domain

import io.reactivex.Single
import uk.co.valroro.feature.account.domain.Friend

interface SearchMentionUser {

    fun searchMentionableFriends(params: Params): Single<List<Friend>>

    data class Params(
        val displayName: String,
        val postId: String? = null
    )
}
