/*
 * An analytics event named search-open, whose only attribute is the search session id.
 */
package uk.co.valroro.feature.search.analytics

import uk.co.valroro.feature.analytics.Event

class SearchOpen(private val sessionId: String) : Event() {

    override val name: String = "search-open"

    override val attributes: Map<String, String>
        get() = mapOf("session_id" to sessionId)
}
