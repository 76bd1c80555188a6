/*
 * An analytics event named search-article-click, with the search session id, the query and the
 * opened article's id as its attributes.
 */
package uk.co.valroro.feature.search.analytics

import uk.co.valroro.feature.analytics.Event

class SearchArticleClick(private val sessionId: String, private val query: String, private val articleId: String) : Event() {

    override val name: String = "search-article-click"

    override val attributes: Map<String, String>
        get() = mapOf("session_id" to sessionId, "query" to query, "article_id" to articleId)
}
