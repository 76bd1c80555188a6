/*
 * Diff key for an article row. It is the same item when the article ids match and has the same
 * contents only when the whole Asset.Article is equal.
 */
package uk.co.valroro.feature.search.ui.key

import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.lib.pageelement.PageElement

class ArticleKey(val article: Asset.Article) : PageElement.Key {
    override fun areContentsTheSame(newItem: PageElement.Key) = newItem is ArticleKey &&
            article == newItem.article
    override fun areItemsTheSame(newItem: PageElement.Key) = newItem is ArticleKey &&
            (article.id == newItem.article.id)
}
