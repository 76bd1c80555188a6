/*
 * Gson shape of one page of course members. Each member has a nullable uid, name, avatar image,
 * admin flag and a list of badges, each badge being a name with an icon URL. ListResponse pairs
 * the members with the pagination meta.
 */
package uk.co.valroro.feature.lms.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.image.data.ImageDto
import uk.co.valroro.lib.pagination.data.MetaDto

data class MemberDto(
    @SerializedName("uid")
    val uid: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("avatar_image")
    val avatarImage: ImageDto? = null,
    @SerializedName("badges")
    val badges: List<BadgeDto>? = null,
    @SerializedName("admin")
    val admin: Boolean? = null
) {
    /**
     * A badge's icon is a nested object holding only its URL.
     */
    data class BadgeDto(
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("icon")
        val icon: IconDto? = null
    )

    data class IconDto(
        @SerializedName("url")
        val url: String? = null
    )

    /**
     * Both data and meta may be absent, since every field defaults to null.
     */
    data class ListResponse(
        @SerializedName("data")
        val data: List<MemberDto>? = null,
        @SerializedName("meta")
        val meta: MetaDto? = null
    )
}
