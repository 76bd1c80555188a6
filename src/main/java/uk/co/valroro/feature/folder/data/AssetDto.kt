/*
 * Gson maps each asset JSON object into AssetDto, with nested File and Meta objects, and
 * AssetMapper turns it into a domain Asset. Every field is nullable with a null default, so
 * missing keys come through as null rather than failing the parse. The class exposes subscription
 * plan restrictions and a product id through SubscriptionScope and IAPScope, which lets the
 * premium status resolvers read it directly.
 */
package uk.co.valroro.feature.folder.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.image.data.ImageDto
import uk.co.valroro.feature.paywall.data.IAPScope
import uk.co.valroro.feature.paywall.data.SubscriptionScope

class AssetDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("file_type") val fileType: String? = null,
    @SerializedName("premium_only") val premiumOnly: Boolean? = null,
    @SerializedName("product_name") private val productName: String? = null,
    @SerializedName("meta") val meta: Meta? = null,
    @SerializedName("downloadable") val downloadable: Boolean? = null,

    @SerializedName("file") val file: File? = null,

    @SerializedName("subscription_plan_restrictions") override val subscriptionPlanRestrictions: List<SubscriptionScope.PlanRestrictionDto>? = null
) : SubscriptionScope, IAPScope {

    /**
     * The JSON product_name stays private and is exposed only as IAPScope's productId; AssetMapper
     * treats a non-blank value as an in-app purchase and anything else as subscription-gated.
     */
    override val productId: String?
        get() = productName

    /**
     * Extends ImageDto, so AssetMapper can pass a whole File to imageMapper.map for videos and
     * images, while articles map only the nested image field.
     */
    class File(
        @SerializedName("title") val title: String? = null,
        @SerializedName("summary") val summary: String? = null,
        @SerializedName("published_at") val publishedAt: String? = null,
        @SerializedName("hide_published_date") val hidePublishedDate: Boolean? = null,
        @SerializedName("display_url") val displayUrl: String? = null,
        @SerializedName("commentable") val commentable: Boolean? = null,
        @SerializedName("likeable") val likeable: Boolean? = null,
        @SerializedName("image") val image: ImageDto? = null,
        @SerializedName("file_url") val fileUrl: String? = null,
        @SerializedName("duration") val duration: Long? = null,
        @SerializedName("play_count") val playCount: Int? = null
    ) : ImageDto()

    /**
     * AssetMapper reads Meta only for tracks: artist names, the duration it divides by 1000, and
     * the thumbnail image.
     */
    class Meta(
        @SerializedName("title") val title: String? = null,
        @SerializedName("artists_names") val artistsNames: List<String>? = null,
        @SerializedName("duration") val duration: Long? = null,
        @SerializedName("thumbnail") val thumbnail: ImageDto? = null
    )
}
