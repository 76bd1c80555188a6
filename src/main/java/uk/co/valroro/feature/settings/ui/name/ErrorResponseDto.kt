/*
 * Gson model of an error body, a map from field name to error string, read by
 * ChangeDisplayNameMapper.
 */
package uk.co.valroro.feature.settings.ui.name

import com.google.gson.annotations.SerializedName
import com.google.gson.internal.LinkedTreeMap

class ErrorResponseDto {

    @SerializedName("errors")
    val errors: LinkedTreeMap<String, String>? = null

    override fun toString(): String {
        return "ErrorResponse{" + errors + "}"
    }
}
