/*
 * An analytics event named search-article-view-all, with the search session id and the query as
 * its attributes.
 */
package uk.co.valroro.feature.search.analytics

import uk.co.valroro.feature.analytics.Event

class SearchArticleViewAll(private val sessionId: String, private val query: String) : Event() {

    override val name: String = "search-article-view-all"

    override val attributes: Map<String, String>
        get() = mapOf("session_id" to sessionId, "query" to query)
}
