package uk.co.valroro.feature.search.data

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import uk.co.valroro.feature.folder.data.AssetMapper
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.paywall.data.OwnedProductsDto
import uk.co.valroro.feature.paywall.data.PurserApi
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.lib.pagination.domain.PaginationMeta

/** Searches files and keeps the articles among them, priced against the paywall and owned products. */
class NetworkSearchArticles @Inject constructor(
        private val retrofitProvider: Provider<Retrofit>,
        private val searchApiProvider: Provider<SearchApi>,
        private val assetMapper: AssetMapper,
        private val metaMapper: MetaDto.Mapper,
        private val getPaywall: GetPaywall
) {
    private fun createPurserApi(): PurserApi = retrofitProvider.get().create(PurserApi::class.java)

    /** Paywall, search, then owned products; an error at any step fails the page. */
    fun searchArticles(query: String, page: Int): Single<Page<Asset.Article>> {
        return getPaywall.invoke()
                .flatMap { paywall ->
                    searchApiProvider.get().searchArticles(query, page)
                            .flatMap { dto ->
                                createPurserApi().ownedProducts()
                                        .map { ownedProducts -> combineArticleWithOwned(this, paywall, ownedProducts, dto) }
                            }
                }
    }

    companion object {
        /** Files that are not articles, or that the mapper drops, are left out of the page. */
        @JvmStatic
        internal fun combineArticleWithOwned(c: NetworkSearchArticles, paywall: Paywall, ownedProducts: OwnedProductsDto, response: SearchArticlesDto): Page<Asset.Article> {
            return Page(data = response.files.orEmpty()
                    .mapNotNull { c.assetMapper.toAsset(it, paywall, ownedProducts) as? Asset.Article },
                    meta = response.meta?.let { c.metaMapper.toPaginationMeta(it) } ?: PaginationMeta())
        }
    }
}
