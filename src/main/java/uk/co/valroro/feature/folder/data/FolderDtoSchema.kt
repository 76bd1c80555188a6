package uk.co.valroro.feature.folder.data

import uk.co.valroro.feature.image.data.ImageDto
import uk.co.valroro.feature.paywall.data.IAPScope
import uk.co.valroro.feature.paywall.data.SubscriptionScope

/**
 * The folder fields FolderMapper reads, shared by the v3 folder (FolderDtoV3) and a folder item
 * of a folder's content (FolderItemV3). A non-blank product name makes it an in-app purchase.
 */
interface FolderDtoSchema : SubscriptionScope, IAPScope {
    val id: String?
    val name: String?
    val viewType: String?
    val premiumOnly: Boolean?
    val hideFolderTitle: Boolean?
    val hideItemTitles: Boolean?
    val productName: String?
    val image: ImageDto?
    val description: String?
    val linkUrl: String?
    val linksShareable: Boolean?
    val linksAppearNative: Boolean?

    override val productId: String?
        get() = productName
}
