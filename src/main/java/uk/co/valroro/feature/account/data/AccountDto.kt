package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.image.data.ImageDto

/**
 * The account as GET /api/v1/account sends it. Every field may be absent; AccountMapper supplies
 * the defaults.
 */
data class AccountDto(
  @SerializedName("id") val id: Long? = null,
  @SerializedName("email") val email: String? = null,
  @SerializedName("display_name") val displayName: String? = null,
  @SerializedName("relationship") val relationship: String? = null,
  @SerializedName("role") val role: String? = null,
  @SerializedName("avatar") val avatar: ImageDto? = null,
  @SerializedName("bio") val bio: String? = null,
  @SerializedName("verified") val isVerified: Boolean? = null,
  @SerializedName("permissions") val permissions: List<String?>? = null,
  @SerializedName("has_password") val hasPassword: Boolean? = null,
  @SerializedName("admin") val isAdmin: Boolean? = null,
  @SerializedName("moderator") val isModerator: Boolean? = null,
  @SerializedName("banned") val isBanned: Boolean? = null,
  @SerializedName("muted") val isMuted: Boolean? = null,
  @SerializedName("custom_user_values") val customValues: List<CustomValueDto?>? = null,
  @SerializedName("onboarding_completed") val onboardingCompleted: Boolean? = null,
  @SerializedName("agreed_legal") val agreedLegal: AgreedLegalDto? = null,
  @SerializedName("private") val isPrivate: Boolean? = null,
  @SerializedName("posts_count") val postsCount: Int? = null,
  @SerializedName("friends_count") val friendsCount: Int? = null,
  @SerializedName("following_count") val followingCount: Int? = null,
  @SerializedName("followers_count") val followersCount: Int? = null,
  @SerializedName("email_confirmed") val emailConfirmed: Boolean? = null,
  @SerializedName("group_ids") val groupIds: List<String?>? = null,
  @SerializedName("username") val username: String? = null,
)
