/*
 * Wrapper of the filters list, which defaults to empty.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

data class SearchFiltersDto(
  @SerializedName("filters") val filters: List<SearchFilterDto> = emptyList(),
)
