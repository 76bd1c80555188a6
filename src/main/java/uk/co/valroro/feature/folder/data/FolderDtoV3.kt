/*
 * Maps a folder JSON object through Gson, keeping top-level fields on the class and description,
 * link and sharing flags in a nested meta object. The meta-backed properties read through to Meta
 * and return null whenever meta is absent, so callers see one flat FolderDtoSchemaMeta view. Root
 * unwraps a response whose folder sits under the "folder" key. FolderDtoV3 is a plain class, not a
 * data class, so two instances compare by reference.
 */
package uk.co.valroro.feature.folder.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.image.data.ImageDto
import uk.co.valroro.feature.paywall.data.SubscriptionScope

class FolderDtoV3(
    @SerializedName("meta")
    val meta: Meta? = null,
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
    override val image: ImageDto? = null
) : FolderDtoSchema, FolderDtoSchemaMeta {

    /**
     * These four getters have no backing field, so Gson neither reads nor writes them; their JSON
     * comes only through the meta object.
     */
    override val linkUrl: String?
        get() = meta?.linkUrl

    override val linksShareable: Boolean?
        get() = meta?.linksShareable

    override val description: String?
        get() = meta?.description

    override val linksAppearNative: Boolean?
        get() = meta?.linksAppearNative

    /**
     * Meta carries its own image, separate from the outer image; FolderDtoV3.image returns the
     * top-level one, so this one is reached only via meta.
     */
    class Meta(
        @SerializedName("description")
        override val description: String? = null,
        @SerializedName("link_url")
        override val linkUrl: String? = null,
        @SerializedName("links_appear_native")
        override val linksAppearNative: Boolean? = null,
        @SerializedName("links_shareable")
        override val linksShareable: Boolean? = null,
        @SerializedName("image")
        override val image: ImageDto? = null
    ) : FolderDtoSchemaMeta

    /**
     * Root's folder stays null when the response lacks a "folder" key, so callers must check it
     * before use.
     */
    class Root(
        @SerializedName("folder")
        val folder: FolderDtoV3? = null
    )
}
