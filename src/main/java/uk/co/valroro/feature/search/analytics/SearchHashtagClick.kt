/*
 * An analytics event named search-hashtag-click, with the search session id, the query and the
 * chosen hashtag as its attributes.
 */
package uk.co.valroro.feature.search.analytics

import uk.co.valroro.feature.analytics.Event

class SearchHashtagClick(private val sessionId: String, private val query: String, private val hashtag: String) : Event() {

    override val name: String = "search-hashtag-click"

    override val attributes: Map<String, String>
        get() = mapOf("session_id" to sessionId, "query" to query, "hashtag" to hashtag)
}
