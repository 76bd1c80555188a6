/*
 * An analytics event named search-folders-view-all, with the search session id and the query as
 * its attributes.
 */
package uk.co.valroro.feature.search.analytics

import uk.co.valroro.feature.analytics.Event

class SearchFoldersViewAll(private val sessionId: String, private val query: String) : Event() {

    override val name: String = "search-folders-view-all"

    override val attributes: Map<String, String>
        get() = mapOf("session_id" to sessionId, "query" to query)
}
