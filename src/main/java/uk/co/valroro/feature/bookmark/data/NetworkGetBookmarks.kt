/*
 * Loads one page of bookmarks from the network and turns it into domain bookmarks. The request
 * runs in a fixed sequence: the first group list, then the bookmark list call, then the first
 * configuration, then the paywall, then the owned products, and finally the mapper combines all of
 * them. The companion helpers receive the instance as a parameter so they can reach its injected
 * dependencies. The 404 handler sits at the end of the whole chain, so a not-found response from
 * any of these calls yields an empty page.
 */
package uk.co.valroro.feature.bookmark.data

import io.reactivex.Single
import java.net.HttpURLConnection
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.HttpException
import retrofit2.Retrofit
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.bookmark.domain.BookmarkGetParams
import uk.co.valroro.feature.bookmark.domain.BookmarkType
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.ObserveGroups
import uk.co.valroro.feature.paywall.data.OwnedProductsDto
import uk.co.valroro.feature.paywall.data.PurserApi
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.lib.pagination.domain.Page

internal class NetworkGetBookmarks @Inject constructor(
    private val bookmarkMapper: BookmarkMapper,
    private val observeGroups: ObserveGroups,
    private val getPaywall: GetPaywall,
    private val getConfiguration: GetConfiguration,
    private val apiProvider: Provider<BookmarkApi>,
    private val retrofit: Provider<Retrofit>
) {

    /**
     * Only the first group emission is used, so later changes to the groups do not trigger another
     * fetch. Inside this lambda, `this` is the NetworkGetBookmarks instance.
     */
    fun getBookmarks(params: BookmarkGetParams): Single<Page<Bookmark>> =
        observeGroups()
            .take(1)
            .firstOrError()
            .map { it.data }
            .flatMap { groups -> fetchBookmarksByParams(params, this, groups) }
            .onErrorResumeNext(::onPageFetchError)

    companion object {
        // A missing bookmark list is reported as an empty page.
        private fun onPageFetchError(e: Throwable): Single<Page<Bookmark>> {
            // A 404 becomes an empty page. Every other error, HTTP or not, is passed on unchanged.
            return if (e is HttpException) {
                if (e.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                    Single.just(Page.empty())
                } else {
                    Single.error(e)
                }
            } else {
                Single.error(e)
            }
        }

        // A Url request fetches a page from the given URL. An Indexed request sends perPage, the
        // page number and the type filters as separate arguments. Both kinds of request then go
        // through the same enrichment steps.
        private fun fetchBookmarksByParams(
            params: BookmarkGetParams,
            bookmarks: NetworkGetBookmarks,
            groupsPage: List<Group>,
        ): Single<Page<Bookmark>> =
            when (params) {
                is BookmarkGetParams.Url -> bookmarks.apiProvider.get()
                    .getBookmarks(params.url)

                is BookmarkGetParams.Indexed -> bookmarks.apiProvider.get().getBookmarks(
                    params.perPage,
                    params.page,
                    *params.types
                        .mapNotNull { type ->
                            when (type) {
                                // Each type becomes the string the API expects. The resulting
                                // array is spread into the vararg parameter, so several types
                                // become several values.
                                BookmarkType.FOLDER -> "Folder"
                                BookmarkType.POST -> "Post"
                                else -> null
                            }
                        }
                        .toTypedArray()
                )
            }
                .flatMap { dto -> fetchGroupsThenBookmarks(bookmarks, groupsPage, dto) }

        // Like the groups, the configuration is read once, taking only its first emission.
        private fun fetchGroupsThenBookmarks(
            bookmarks: NetworkGetBookmarks,
            groupsPage: List<Group>,
            page: BookmarkListDto,
        ): Single<Page<Bookmark>> =
            bookmarks.getConfiguration()
                .take(1)
                .firstOrError()
                .flatMap { config -> fetchPaywallForBookmarks(bookmarks, page, groupsPage, config) }

        private fun fetchPaywallForBookmarks(
            bookmarks: NetworkGetBookmarks,
            dto: BookmarkListDto,
            groupsPage: List<Group>,
            config: Configuration,
        ): Single<Page<Bookmark>> =
            bookmarks.getPaywall()
                .flatMap { paywall ->
                    mapOwnedProductsPage(bookmarks, dto, groupsPage, config, paywall)
                }

        // A new PurserApi is created from Retrofit on each call. The owned-products request starts
        // only after the paywall has resolved.
        private fun mapOwnedProductsPage(
            bookmarks: NetworkGetBookmarks,
            page: BookmarkListDto,
            groupsPage: List<Group>,
            config: Configuration,
            paywall: Paywall
        ) =
            bookmarks.createPurserApi().ownedProducts().map { ownedProducts ->
                mapBookmarkPageFromDtos(bookmarks, page, groupsPage, paywall, config, ownedProducts)
            }

        // Only homeNavigation is taken from the configuration and handed to the mapper.
        private fun mapBookmarkPageFromDtos(
            bookmarks: NetworkGetBookmarks,
            bookmarkListDto: BookmarkListDto,
            groupsPage: List<Group>,
            paywall: Paywall,
            config: Configuration,
            ownedProducts: OwnedProductsDto,
        ): Page<Bookmark> {
            return bookmarks.bookmarkMapper.mapBookmarkPage(
                bookmarkListDto,
                groupsPage,
                paywall,
                ownedProducts,
                config.homeNavigation
            )
        }
    }

    /**
     * The Retrofit provider is resolved each time, so the service is built fresh for every page
     * load.
     */
    private fun createPurserApi(): PurserApi =
        retrofit.get().create(PurserApi::class.java)

}
