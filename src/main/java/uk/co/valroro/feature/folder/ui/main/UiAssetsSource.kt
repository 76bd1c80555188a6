/*
 * Loads a folder's contents for Paging one page at a time, keyed by the next-page URL that the
 * previous page returned. Each load builds a search key, fetches the page from the archive
 * repository and maps it to UI entities. Paging only moves forward: prevKey is always null, and a
 * refresh starts again with no key. A running count of the items loaded so far becomes each new
 * page's itemsBefore.
 */
package uk.co.valroro.feature.folder.ui.main

import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import io.reactivex.Single
import uk.co.valroro.feature.folder.data.ArchiveRepository
import uk.co.valroro.feature.folder.data.SearchAssets
import uk.co.valroro.feature.folder.data.SearchFolders
import uk.co.valroro.feature.folder.data.SearchKey
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.folder.domain.AssetItem
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.folder.domain.FolderEntity
import uk.co.valroro.feature.folder.domain.FolderItem
import uk.co.valroro.lib.pagination.domain.Page

internal class UiAssetsSource(
    private val containingFolder: Folder,
    private val archiveRepository: ArchiveRepository,
    private val pageSize: Int,
) : RxPagingSource<String, UiFolderEntity>() {

    /**
     * Running total of the items this source instance has fetched. After two pages of 20 items,
     * the next page reports itemsBefore = 40.
     */
    private var loadedCount: Int = 0

    override fun loadSingle(params: LoadParams<String>): Single<LoadResult<String, UiFolderEntity>> =
        loadPage(params)

    /**
     * Refresh always reloads from the first page, since pages have no previous key and starting at
     * a later key would drop the earlier items.
     */
    override fun getRefreshKey(state: PagingState<String, UiFolderEntity>): String? = null

    private fun loadPage(params: LoadParams<String>): Single<LoadResult<String, UiFolderEntity>> {
        val nextPageUrl = params.key
        val searchKey = createSearchKey(nextPageUrl)
        // A repository error is returned as LoadResult.Error, so Paging sees a failed load rather
        // than a failed Single.
        return archiveRepository.searchFolders(searchKey)
            .map { toLoadResult(this, nextPageUrl, it) }
            .onErrorReturn { it.toErrorResult() }
    }

    /**
     * A folder with nested folders is searched as folders, any other folder as assets. A null or
     * blank key means the first page, which is fetched by the folder id; any other key is fetched
     * by its URL. For example, the first load of a folder without nested folders gives
     * SearchAssets.Id(id, pageSize).
     */
    private fun createSearchKey(nextPageUrl: String?): SearchKey =
        if (containingFolder.hasNestedFolders) {
            if (nextPageUrl.isNullOrBlank()) {
                SearchFolders.Id(containingFolder.id, pageSize)
            } else {
                SearchFolders.Url(nextPageUrl, pageSize)
            }
        } else {
            if (nextPageUrl.isNullOrBlank()) {
                SearchAssets.Id(containingFolder.id, pageSize)
            } else {
                SearchAssets.Url(nextPageUrl, pageSize)
            }
        }

    private fun Page<FolderEntity>.toLoadResult(nextPageUrl: String?): LoadResult<String, UiFolderEntity> {
        val currentCount = loadedCount
        // The total grows by the raw page size before mapping, so it also counts entries the
        // mapping leaves out. Setting itemsAfter to Int.MIN_VALUE is Paging's COUNT_UNDEFINED,
        // meaning the number of items after the page is not given.
        loadedCount = data.size + currentCount

        return LoadResult.Page(
            data = data.mapNotNull { item ->
                when (item) {
                    is AssetItem -> (item as? Asset)?.let {
                        // An entry whose type does not also match Asset or Folder maps to null and
                        // is left out of the page.
                        createAssetItem(containingFolder, it)
                    }
                    is FolderItem -> (item as? Folder)?.let {
                        createFolderItem(containingFolder, it)
                    }
                }
            },
            prevKey = null,
            nextKey = meta.nextPageUrl,
            itemsBefore = currentCount,
            itemsAfter = Int.MIN_VALUE,
        )
    }

    private fun Throwable.toErrorResult(): LoadResult<String, UiFolderEntity> = LoadResult.Error(this)

    companion object {
        /** A fetched page as the source's load result (the map step of loadPage). */
        @JvmStatic
        fun toLoadResult(source: UiAssetsSource, nextPageUrl: String?, page: Page<FolderEntity>) =
            with(source) { page.toLoadResult(nextPageUrl) }

        private fun createAssetItem(parent: Folder, asset: Asset): UiFolderEntity {
            // When the parent is a list that does not hide titles, the asset is replaced by its
            // list-display form.
            val updatedAsset = if (parent.isListNotHidingTitles) {
                asset.forListDisplay()
            } else {
                asset
            }
            return UiAsset(updatedAsset, parent.viewType)
        }

        private fun createFolderItem(parent: Folder, folder: Folder): UiFolderEntity {
            // When the parent hides item titles, the child folder's parentFolderId is cleared
            // before it is wrapped.
            val updatedFolder = if (parent.hideItemTitles) {
                folder.copy(parentFolderId = null)
            } else {
                folder
            }
            return UiFolder(updatedFolder, parent.viewType)
        }
    }
}
