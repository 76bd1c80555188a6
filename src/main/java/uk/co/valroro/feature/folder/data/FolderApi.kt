/*
 * Retrofit endpoints returning RxJava Singles: a folder by id or by tag, the first page of its
 * items, and later pages.
 */
package uk.co.valroro.feature.folder.data

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface FolderApi {

    @GET("/api/v3/folders/{folder_id}")
    fun getFolderV3(
        @Path("folder_id") id: String
    ): Single<FolderDtoV3.Root>

    @GET("/api/v3/folders/tagged/{tag}")
    fun getTaggedFolderV3(
        @Path("tag") tag: String
    ): Single<FolderDtoV3.Root>

    @GET("/api/v3/folders/{folder_id}/items")
    fun getItems(
        @Path("folder_id") id: String,
        @Query("limit") limit: Int,
        @Query("item_type[]") filter: List<String>? = null
    ): Single<FolderItemV3.Collection>

    @GET
    fun getNextItems(
        @Url url: String,
        @Query("limit") limit: Int
    ): Single<FolderItemV3.Collection>

}
