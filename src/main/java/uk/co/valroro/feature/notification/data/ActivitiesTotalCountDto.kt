/*
 * Gson model of the activity total count; count is null when absent.
 */
package uk.co.valroro.feature.notification.data

import com.google.gson.annotations.SerializedName

class ActivitiesTotalCountDto(
    @SerializedName("count")
    private val count: Int? = null
) {
    fun count(): Int? = count
}
