/*
 * Declares asynchronous folder lookups, each emitting once through a Single: the root folder, a
 * folder by id or by path, and a page of search results.
 */
package uk.co.valroro.feature.folder.data

import io.reactivex.Single

import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.folder.domain.FolderEntity
import uk.co.valroro.lib.pagination.domain.Page

interface ArchiveRepository {
    fun getRootFolder(): Single<Folder>

    fun searchFolders(searchKey: SearchKey): Single<Page<FolderEntity>>

    fun getFolderById(folderId: String): Single<Folder>

    fun getFolderByPath(path: String): Single<Folder>
}
