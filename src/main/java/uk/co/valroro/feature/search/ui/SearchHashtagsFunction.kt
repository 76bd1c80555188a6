package uk.co.valroro.feature.search.ui

import uk.co.valroro.lib.pageelement.PageElement

/** The hashtags section's last loading step: the rows found (a List of PageElement) as its one page. */
class SearchHashtagsFunction : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(rows: Any?): Any? = SubSearchSource.onePage(rows as List<PageElement>)
}
