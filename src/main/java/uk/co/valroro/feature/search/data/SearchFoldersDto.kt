/*
 * Gson shape of one folder search page: the matching folders and the pagination meta, each left
 * null when missing from the JSON.
 */
package uk.co.valroro.feature.search.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.folder.data.FolderDtoV3
import uk.co.valroro.lib.pagination.data.MetaDto

class SearchFoldersDto(
    @SerializedName("folders")
    val folders: List<FolderDtoV3>? = null,
    @SerializedName("meta")
    val meta: MetaDto? = null
)
