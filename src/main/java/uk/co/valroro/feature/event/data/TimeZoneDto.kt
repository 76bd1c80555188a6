/*
 * Holds a time zone as parsed by Gson and maps it to the domain ApiTimeZone only when it is
 * complete.
 */
package uk.co.valroro.feature.event.data

import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import uk.co.valroro.feature.event.domain.ApiTimeZone

data class TimeZoneDto(
    @SerializedName("current_abbreviation")
    val currentAbbreviation: String? = null,
    @SerializedName("identifier")
    val identifier: String? = null,
    @SerializedName("name")
    val name: String? = null
) {

    class Mapper @Inject constructor() {

        /**
         * Returns null for a null DTO or when any of the three fields is null or blank, such as an
         * empty name; otherwise the !! assertions cannot fail because each field was just checked.
         */
        fun toApiTimeZone(dto: TimeZoneDto?): ApiTimeZone? {
            return dto?.let {
                if (it.currentAbbreviation.isNullOrBlank().not() &&
                    it.identifier.isNullOrBlank().not() &&
                    it.name.isNullOrBlank().not()
                ) {
                    ApiTimeZone(
                        currentAbbreviation = it.currentAbbreviation!!,
                        identifier = it.identifier!!,
                        name = it.name!!
                    )
                } else {
                    null
                }
            }
        }
    }
}
