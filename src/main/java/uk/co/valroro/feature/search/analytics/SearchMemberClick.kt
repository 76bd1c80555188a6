/*
 * An analytics event named search-member-click, with the search session id, the query and the
 * chosen member's id as its attributes.
 */
package uk.co.valroro.feature.search.analytics

import uk.co.valroro.feature.analytics.Event

class SearchMemberClick(private val sessionId: String, private val query: String, private val memberId: String) : Event() {

    override val name: String = "search-member-click"

    override val attributes: Map<String, String>
        get() = mapOf("session_id" to sessionId, "query" to query, "member_id" to memberId)
}
