package uk.co.valroro.feature.group.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.image.data.ImageDto

/** A group as the API sends it, alone, in lists and inside posts. */
data class GroupDto(
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("membership_type") val membershipType: String? = null,
    @SerializedName("posting_permission") val postingPermission: String? = null,
    @SerializedName("hottest_filter_enabled") val hottestFilterEnabled: Boolean? = null,
    @SerializedName("members_count") val membersCount: Int? = null,
    @SerializedName("user_role") val userRole: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("layout") val layout: String? = null,
    @SerializedName("image") val image: ImageDto? = null,
    @SerializedName("header_image") val headerImage: ImageDto? = null,
    @SerializedName("membership_status") val membershipStatus: String? = null,
    @SerializedName("members_viewable") val membersViewable: Boolean? = null,
    @SerializedName("image_default") val imageDefault: Boolean? = null,
    @SerializedName("commenting_enabled") val commentingEnabled: Boolean? = null,
    @SerializedName("sharing_enabled") val sharingEnabled: Boolean? = null,
    @SerializedName("highlight_admins") val highlightAdmins: Boolean? = null,
    @SerializedName("highlight_new_members") val highlightNewMembers: Boolean? = null,
)
