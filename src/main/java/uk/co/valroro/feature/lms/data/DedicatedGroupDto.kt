/*
 * Turns the dedicated-group JSON block into a domain link, producing one only when the group is
 * enabled and has a key, and falling back to a localized default label.
 */
package uk.co.valroro.feature.lms.data

import android.app.Application
import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.lib.resources.R

data class DedicatedGroupDto(
    @SerializedName("enabled")
    val enabled: Boolean?,
    @SerializedName("key")
    val key: String?,
    @SerializedName("link_label")
    val linkLabel: String?
) {
    class Mapper @Inject constructor(
        private val application: Application
    ) {
        fun map(dto: DedicatedGroupDto): Course.DedicatedGroup? {
            val label: String = dto.linkLabel.takeIf { !it.isNullOrEmpty() }
                ?: application.getString(R.string.dedicated_group_link_label)

            // A null enabled counts as off, so enabled=true with a null or empty key gives null,
            // and so does enabled=null with any key.
            return dto.key.takeIf {
                dto.enabled == true && !it.isNullOrEmpty()
            }?.let { Course.DedicatedGroup(it, label) }
        }
    }
}
