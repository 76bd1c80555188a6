/*
 * Maps every folder entry into one flat Gson record that implements the folder, video, document,
 * track, image and article schemas at once, so an item can be passed wherever any of these views
 * is expected. Fields that do not apply to a given entry stay null. itemType and mainType belong
 * to none of these interfaces and are reachable only on the concrete class. Collection pairs one
 * page of items with its pagination meta.
 */
package uk.co.valroro.feature.folder.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.image.data.ImageDto
import uk.co.valroro.feature.paywall.data.SubscriptionScope
import uk.co.valroro.lib.pagination.data.MetaDto

/**
 * Because image has no default, Kotlin generates no no-argument constructor for this class, and
 * code building an item by hand must pass image, even as null.
 */
data class FolderItemV3(
    @SerializedName("item_type")
    val itemType: String? = null,
    @SerializedName("main_type")
    val mainType: String? = null,
    @SerializedName("id")
    override val id: String? = null,
    @SerializedName("name")
    override val name: String? = null,
    @SerializedName("view_type")
    override val viewType: String? = null,
    @SerializedName("premium_only")
    override val premiumOnly: Boolean? = null,
    @SerializedName("hide_folder_title")
    override val hideFolderTitle: Boolean? = null,
    @SerializedName("hide_item_titles")
    override val hideItemTitles: Boolean? = null,
    @SerializedName("product_name")
    override val productName: String? = null,
    @SerializedName("subscription_plan_restrictions")
    override val subscriptionPlanRestrictions: List<SubscriptionScope.PlanRestrictionDto>? = null,
    @SerializedName("image")
    override val image: ImageDto?,
    @SerializedName("description")
    override val description: String? = null,
    @SerializedName("link_url")
    override val linkUrl: String? = null,
    @SerializedName("links_shareable")
    override val linksShareable: Boolean? = null,
    @SerializedName("links_appear_native")
    override val linksAppearNative: Boolean? = null,
    @SerializedName("assetable_id")
    override val assetableId: String? = null,
    @SerializedName("display_url")
    override val displayUrl: String? = null,
    @SerializedName("duration")
    override val duration: Long? = null,
    @SerializedName("url")
    override val url: String? = null,
    @SerializedName("artist")
    override val artist: String? = null,
) : FolderDtoSchema,
    VideoSchema,
    DocumentSchema,
    TrackSchema,
    ImageSchema,
    ArticleSchema {

    // productId has no JSON field of its own and mirrors productName; for example, product_name
    // "abc" yields productId "abc", and both are null together.
    override val productId: String?
        get() = productName

    // Collection's items and meta are both null when their keys are absent, so an empty page and a
    // missing list are not the same case.
    class Collection(
        @SerializedName("items")
        val items: List<FolderItemV3>? = null,
        @SerializedName("meta")
        val meta: MetaDto? = null
    )
}
