/*
 * Loads archive folders and paged folder contents over Retrofit and turns the DTOs into domain
 * objects, adding paywall, owned-product and home-navigation data. Each folder or page request
 * first resolves the paywall, then the configured landing section and the owned products, and only
 * then subscribes to the folder call and passes everything to the mappers. The companion functions
 * hold those chained steps and take the repository as an argument so they can reach its private
 * services. The root flag of a folder is set last, either forced for the root folder or derived by
 * comparing the requested id or tag with the landing section.
 */
package uk.co.valroro.feature.folder.data

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Maybe
import io.reactivex.Single
import retrofit2.HttpException
import retrofit2.Retrofit
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.folder.domain.FolderEntity
import uk.co.valroro.feature.paywall.data.OwnedProductsDto
import uk.co.valroro.feature.paywall.data.PurserApi
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.paywallSingle
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.lib.pagination.domain.Page
import javax.inject.Inject
import javax.inject.Provider

class ArchiveRepositoryV3 @Inject constructor(
    private val retrofitProvider: Provider<Retrofit>,
    private val getConfiguration: GetConfiguration,
    private val getPaywall: GetPaywall,
    private val metaMapper: MetaDto.Mapper,
    private val folderMapper: FolderMapper
) : ArchiveRepository {

    /**
     * This is a getter, so each access asks the provider for a Retrofit instance and creates a
     * fresh service proxy.
     */
    private val folderApi get() = retrofitProvider.get().create(FolderApi::class.java)

    private val purserApi get() = retrofitProvider.get().create(PurserApi::class.java)

    /**
     * Only the first emitted configuration is used, and if the source completes without emitting,
     * the Single fails with NoSuchElementException.
     */
    private val configuration
        get() = getConfiguration()
            .take(1)
            .firstOrError()

    private val landingSection
        get() = configuration
            .map { it.homeNavigation }

    override fun getRootFolder(): Single<Folder> {
            // The folder is flagged as root at the end, whichever of the two requests produced it.
            return folderApi.getTaggedFolderV3("archive")
                .toFolder()
                .onErrorResumeNext { error: Throwable ->
                    // Without an "archive"-tagged folder, fall back to folder "1"
                    if (error.isNotFound) {
                        folderApi.getFolderV3("1").toFolder()
                    } else {
                        // Non-404 failures are re-emitted unchanged, including the
                        // NoSuchElementException that toFolder raises when the response holds no
                        // folder.
                        Single.error(error)
                    }
                }
                .map { it.copy(isRoot = true) }
        }

    override fun searchFolders(searchKey: SearchKey): Single<Page<FolderEntity>> {
        // Because the when is used as an expression, it must cover every SearchKey. Id keys call
        // getItems with the id, Url keys call getNextItems with the url, and both pass the key's
        // limit.
        val folderLinksV3 = when (searchKey) {
            is SearchAssets.Id -> {
                folderApi.getItems(
                    id = searchKey.id,
                    limit = searchKey.limit
                )
            }
            is SearchFolders.Id -> {
                folderApi.getItems(
                    id = searchKey.id,
                    limit = searchKey.limit
                )
            }
            is SearchAssets.Url -> folderApi.getNextItems(
                url = searchKey.url,
                limit = searchKey.limit
            )
            is SearchFolders.Url -> folderApi.getNextItems(
                url = searchKey.url,
                limit = searchKey.limit
            )
        }

        // The request built above is subscribed only inside combineWithPaywall, after the paywall,
        // owned products and landing section have resolved.
        return getPaywall.paywallSingle()
            .flatMap { paywall -> combineWithPaywall(folderLinksV3, this, paywall) }
    }

    override fun getFolderById(archiveFolderId: String): Single<Folder> {
        // The id is compared with the landing section afterwards, so a folder whose id the home
        // navigation matches comes back with isRoot true.
        return folderApi.getFolderV3(archiveFolderId)
            .toFolder()
            .flatMap { folder -> mapFolder(this, archiveFolderId, folder) }
    }

    override fun getFolderByPath(tag: String): Single<Folder> {
        return folderApi.getTaggedFolderV3(tag)
            .toFolder()
            .flatMap { folder -> loadFolder(this, tag, folder) }
    }

    /**
     * If the response has no folder, applyPaywall completes empty and toSingle turns that into a
     * NoSuchElementException error.
     */
    private fun Single<FolderDtoV3.Root>.toFolder(): Single<Folder> {
        return getPaywall.paywallSingle()
            .flatMapMaybe { paywall -> applyPaywall(this, this@ArchiveRepositoryV3, paywall) }
            .toSingle()
    }

    /**
     * Only an HTTP 404 counts, so a 500 response or an IOException gives false and skips the
     * fallback.
     */
    private val Throwable.isNotFound: Boolean get() =
        this is HttpException && code() == 404

    private fun FolderItemV3.Collection.convert(
        paywall: Paywall,
        ownedProducts: OwnedProductsDto,
        landingSection: Configuration.Navigation
    ): Page<FolderEntity> {
        // Meta is mapped even when items is null, so a missing list yields an empty page that
        // keeps its paging data.
        val meta = metaMapper.map(this.meta)
        // Items the mapper returns null for are dropped, so five DTOs with two unmappable ones
        // become a page of three.
        val items = this.items.orEmpty().mapNotNull {
            folderMapper.toFolderEntity(
                dto = it,
                paywall = paywall,
                ownedProducts = ownedProducts,
                homeNavigation = landingSection
            )
        }
        return Page(items, meta)
    }

    // The lambda bodies of getFolderById and getFolderByPath, named for the Java dispatchers
    // (FolderRepositoryFunction, FolderNavigationFunction).
    companion object {
        // The paywall steps of searchFolders and toFolder, named for the Java dispatcher
        // (PaywallSingleFunction).
        @JvmStatic
        fun combineWithPaywall(folderLinksV3: Single<FolderItemV3.Collection>, repository: ArchiveRepositoryV3, paywall: Paywall): Single<Page<FolderEntity>> =
            with(repository) {
                // Owned products are fetched on every call rather than reused, so each page costs
                // a purser request plus a configuration read.
                purserApi.ownedProducts()
                    .flatMap { ownedProducts ->
                        landingSection
                            .flatMap { landingSection ->
                                folderLinksV3
                                    .map { collection ->
                                        collection.convert(
                                            paywall = paywall,
                                            ownedProducts = ownedProducts,
                                            landingSection = landingSection
                                        )
                                    }
                            }
                    }
            }

        @JvmStatic
        fun applyPaywall(single: Single<FolderDtoV3.Root>, repository: ArchiveRepositoryV3, paywall: Paywall): Maybe<Folder> =
            with(repository) {
                // The order is folder DTO, then landing section, then owned products, and a
                // failure at any step ends the chain with that error.
                single.flatMapMaybe { rootDto ->
                    landingSection
                        .flatMapMaybe { landingSection ->
                            purserApi.ownedProducts()
                                .flatMapMaybe { ownedProducts ->
                                    Maybe.fromCallable<Folder> {
                                        // A null folder makes the callable return null, which
                                        // Maybe.fromCallable turns into an empty completion.
                                        rootDto.folder
                                            ?.let {
                                                folderMapper.toFolder(
                                                    dto = it,
                                                    paywall = paywall,
                                                    ownedProducts = ownedProducts,
                                                    homeNavigation = landingSection
                                                )
                                            }
                                    }
                                }
                        }
                }
            }

        @JvmStatic
        fun mapFolder(repository: ArchiveRepositoryV3, archiveFolderId: String, folder: Folder): Single<Folder> =
            repository.landingSection
                .map { landingSection -> withNavigation(archiveFolderId, folder, landingSection) }

        @JvmStatic
        fun loadFolder(repository: ArchiveRepositoryV3, tag: String, folder: Folder): Single<Folder> =
            repository.landingSection
                .map { landingSection -> resolveNavigation(tag, folder, landingSection) }

        /**
         * The flag set by the mapper is replaced by whatever matchesFolderId reports for the
         * requested id.
         */
        @JvmStatic
        fun withNavigation(archiveFolderId: String, folder: Folder, landingSection: Configuration.Navigation): Folder =
            folder.copy(
                isRoot = landingSection.matchesFolderId(archiveFolderId)
            )

        /**
         * This is an exact string comparison: tag "archive" marks the folder as root only if the
         * landing section's tag is also "archive".
         */
        @JvmStatic
        fun resolveNavigation(tag: String, folder: Folder, landingSection: Configuration.Navigation): Folder =
            folder.copy(
                isRoot = tag == landingSection.tag
            )
    }

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    abstract class Module {
        /**
         * Any injection of ArchiveRepository in the singleton component receives this class.
         */
        @Binds
        abstract fun bindArchiveRepository(repository: ArchiveRepositoryV3): ArchiveRepository
    }
}
