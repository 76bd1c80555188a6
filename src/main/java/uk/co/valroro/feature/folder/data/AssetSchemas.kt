package uk.co.valroro.feature.folder.data

import uk.co.valroro.feature.image.data.ImageDto
import uk.co.valroro.feature.paywall.data.IAPScope
import uk.co.valroro.feature.paywall.data.SubscriptionScope

/** An image item of a folder's content, as AssetMapper.schemaToImage reads it. */
interface ImageSchema {
    val id: String?
    val name: String?
    val image: ImageDto?
}

/** A video item: its thumbnail image, its file url and its duration. */
interface VideoSchema {
    val id: String?
    val name: String?
    val image: ImageDto?
    val url: String?
    val duration: Long?
}

/** A track item; its premium status is resolved like an asset's (product name or plans). */
interface TrackSchema : SubscriptionScope, IAPScope {
    val id: String?
    val name: String?
    val image: ImageDto?
    val url: String?
    val artist: String?
    val duration: Long?
}

/** An article item: url is the page, displayUrl the one shown in the web view. */
interface ArticleSchema {
    val id: String?
    val name: String?
    val image: ImageDto?
    val url: String?
    val displayUrl: String?
    val assetableId: String?
}

/** A document item: its file url. */
interface DocumentSchema {
    val id: String?
    val name: String?
    val url: String?
}
