package uk.co.valroro.feature.search.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.folder.data.AssetDto
import uk.co.valroro.lib.pagination.data.MetaDto

/**
 * One page of the file search. Either field may be null, so callers must handle a missing list or
 * meta.
 */
class SearchArticlesDto(
    @SerializedName("files")
    val files: List<AssetDto>? = null,
    @SerializedName("meta")
    val meta: MetaDto? = null
)
