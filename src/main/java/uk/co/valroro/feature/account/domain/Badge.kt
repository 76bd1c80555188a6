/*
 * Holds a badge decoded by Gson from snake_case JSON keys, with every field optional.
 */
package uk.co.valroro.feature.account.domain

import com.google.gson.annotations.SerializedName

data class Badge(
    @SerializedName("icon_url")
    val iconUrl: BadgeIcon? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("position")
    val position: Int? = 0,
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("id")
    val id: String? = null,
) {
    /**
     * Unwraps the nested icon object, giving null when icon_url is absent.
     */
    val iconOriginalUrl: String?
        get() = iconUrl?.original
}
