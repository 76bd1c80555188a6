/*
 * Runs a folder search over the network and returns a Page of Folder built from the search
 * response, the current paywall, the account's owned products and the configured landing section.
 * searchFolders runs four Singles one after another: the paywall, the search request, owned
 * products from PurserApi, then the first configuration emission. Each step lives in a companion
 * function that is handed the instance explicitly. Each request starts only after the previous one
 * succeeds, and an error from any of them ends the chain with that error.
 */
package uk.co.valroro.feature.search.data

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.folder.data.FolderMapper
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.paywall.data.OwnedProductsDto
import uk.co.valroro.feature.paywall.data.PurserApi
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.lib.pagination.domain.PaginationMeta

class NetworkSearchFolders @Inject constructor(
        private val retrofitProvider: Provider<Retrofit>,
        private val searchApiProvider: Provider<SearchApi>,
        private val folderMapper: FolderMapper,
        private val metaMapper: MetaDto.Mapper,
        private val getPaywall: GetPaywall,
        private val getConfiguration: GetConfiguration
) {
    /**
     * Uses only the first configuration emission; if the stream completes without emitting,
     * firstOrError fails the Single with NoSuchElementException.
     */
    private fun getLandingSection(): Single<Configuration.Navigation> {
        return getConfiguration.invoke()
                .take(1)
                .firstOrError()
                .map { it.landingSection }
    }

    /**
     * Retrofit.create builds a new PurserApi proxy on every call, so each search creates its own
     * instance.
     */
    private fun createPurserApi(): PurserApi = retrofitProvider.get().create(PurserApi::class.java)

    private fun searchApi(): SearchApi = searchApiProvider.get()

    /**
     * The paywall is fetched before the search request is sent, and page goes to the API
     * unchanged.
     */
    fun searchFolders(query: String, page: Int): Single<Page<Folder>> {
        return getPaywall.invoke()
                .flatMap { paywall ->
                    searchApi().searchFolders(query, page)
                            .flatMap { foldersDto ->
                                loadOwnedProductsThen(this, paywall, foldersDto)
                            }
                }
    }

    companion object {
        @JvmStatic
        private fun buildFoldersPage(response: SearchFoldersDto, c: NetworkSearchFolders, paywall: Paywall, ownedProducts: OwnedProductsDto, landingSection: Configuration.Navigation): Page<Folder> {
            // A null folders list gives an empty page, and folders that toFolder maps to null are
            // dropped, so data can be shorter than the response list. A missing meta falls back to
            // a default PaginationMeta().
            return Page(data = (response.folders
                    ?: emptyList()).mapNotNull { c.folderMapper.toFolder(it, paywall, ownedProducts = ownedProducts, homeNavigation = landingSection) },
                    meta = response.meta?.let { c.metaMapper.toPaginationMeta(it) } ?: PaginationMeta())
        }

        @JvmStatic
        internal fun loadFoldersWithOwned(c: NetworkSearchFolders, response: SearchFoldersDto, paywall: Paywall, ownedProducts: OwnedProductsDto): Single<Page<Folder>> {
            return c.getLandingSection().map { landingSection -> buildFoldersPage(response, c, paywall, ownedProducts, landingSection) }
        }

        /**
         * Owned products are requested after every successful search, even one that returned no
         * folders.
         */
        @JvmStatic
        private fun loadOwnedProductsThen(c: NetworkSearchFolders, paywall: Paywall, response: SearchFoldersDto): Single<Page<Folder>> {
            val createPurserApi = c.createPurserApi()
            return createPurserApi
                    .ownedProducts()
                    .flatMap { ownedProducts -> loadFoldersWithOwned(c, response, paywall, ownedProducts) }
        }
    }
}
