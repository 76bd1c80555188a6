/*
 * Turns folder DTOs into domain folders and folder-item DTOs into folder or asset entities.
 * toFolderEntity branches on the item's main type: folder items go through toFolder, and asset
 * items have their premium status resolved and are handed to AssetMapper according to their item
 * type. In both cases premium status comes from PremiumStatusMapper. The in-app check is used when
 * a product name is present and the subscription check otherwise. Images go through ImageMapper.
 */
package uk.co.valroro.feature.folder.data

import javax.inject.Inject
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.folder.domain.FolderEntity
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.paywall.data.OwnedProductsDto
import uk.co.valroro.feature.paywall.data.PremiumStatusMapper
import uk.co.valroro.feature.paywall.domain.Paywall

class FolderMapper
@Inject
internal constructor(
  private val imageMapper: ImageMapper,
  private val premiumStatusMapper: PremiumStatusMapper,
  private val assetMapper: AssetMapper
) {

  // Null and unrecognised values fall back to FOLDER, so a missing view type or "grid" both give
  // FOLDER.
  private fun parseViewType(value: String?): Folder.ViewType =
      when (value) {
        "list" -> Folder.ViewType.LIST
        "gallery" -> Folder.ViewType.GALLERY
        "article_list" -> Folder.ViewType.ARTICLE_LIST
        "folder" -> Folder.ViewType.FOLDER
        else -> Folder.ViewType.FOLDER
      }

  internal fun toFolder(
    dto: FolderDtoSchema,
    paywall: Paywall,
    ownedProducts: OwnedProductsDto,
    homeNavigation: Configuration.Navigation
  ): Folder? {
    val image = dto.image?.let { imageMapper.toImage(it) }
    // A folder without an id is dropped by returning null.
    val id = dto.id ?: return null

    return Folder(
        id = id,
        viewType = parseViewType(dto.viewType),
        name = dto.name,
        description = dto.description,
        image = image,
        premiumStatus =
            if (dto.productName.isNullOrBlank()) {
              // A null or blank product name, such as "  ", means the folder is judged against the
              // paywall subscription; any other name is checked against the owned products
              // instead.
              premiumStatusMapper.resolveSubscriptionStatus(dto, paywall)
            } else {
              premiumStatusMapper.resolveInAppStatus(dto, ownedProducts)
            },
        premiumOnly = dto.premiumOnly ?: false,
        productName = dto.productName,
        linkUrl = dto.linkUrl,
        linksAppearNative = dto.linksAppearNative ?: false,
        linksShareable = dto.linksShareable ?: false,
        hideItemTitles = dto.hideItemTitles ?: false,
        hideFolderTitle = dto.hideFolderTitle ?: false,
        cover = image,
        isRoot = homeNavigation.containsFolder(id)
    )
  }

  // For folder items, linkUrl is cleared unless the item type is external_link or internal_link,
  // so an item of type "folder" that carries a linkUrl becomes a Folder with a null linkUrl. Any
  // main type other than "folder" or "asset" yields null.
  internal fun toFolderEntity(
      dto: FolderItemV3,
      paywall: Paywall,
      ownedProducts: OwnedProductsDto,
      homeNavigation: Configuration.Navigation
  ): FolderEntity? =
      when (dto.mainType) {
        "folder" ->
            toFolder(
                if (dto.itemType != "external_link" && dto.itemType != "internal_link")
                    dto.copy(linkUrl = null)
                else dto,
                paywall,
                ownedProducts,
                homeNavigation)
        "asset" -> {
          // Follows the same product-name rule as toFolder: a blank or missing name uses the
          // subscription check, and any other name uses the in-app check.
          val premiumStatus =
              if (dto.productName.isNullOrBlank()) {
                premiumStatusMapper.resolveSubscriptionStatus(dto, paywall)
              } else {
                premiumStatusMapper.resolveInAppStatus(dto, ownedProducts)
              }
          // An asset type with no branch here, such as "podcast", maps to null instead of failing.
          when (dto.itemType) {
            "article" -> assetMapper.schemaToArticle(dto, premiumStatus)
            "video" -> assetMapper.schemaToVideo(dto, premiumStatus)
            "image" -> assetMapper.schemaToImage(dto, premiumStatus)
            "track" -> assetMapper.schemaToTrack(dto, premiumStatus)
            "document" -> assetMapper.schemaToDocument(dto, premiumStatus)
            else -> null
          }
        }
        else -> null
      }
}
