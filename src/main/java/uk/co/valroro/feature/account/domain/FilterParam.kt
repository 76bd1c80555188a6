/*
 * Gson-serialised filter payload: an optional name and id, plus its field parameters.
 */
package uk.co.valroro.feature.account.domain

import com.google.gson.annotations.SerializedName

data class FilterParam(
    @SerializedName("name") val name: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("fields") val fields: List<FieldParam>
)
