/*
 * Describes an archive folder as an immutable value that serves both as a folder item and as a
 * bookmark. Its derived properties compute counts, emptiness, link presence, title hiding and
 * premium state from the stored fields alone.
 */
package uk.co.valroro.feature.folder.domain

import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.paywall.domain.PremiumStatus

data class Folder(
  val id: String,
  val parentFolderId: String? = null,
  val name: String? = null,
  val viewType: ViewType = ViewType.FOLDER,
  val premiumOnly: Boolean = false,
  val hasNestedFolders: Boolean = false,
  val nestedFoldersCount: Int = 0,
  val assetsCount: Int = 0,
  val hasAssets: Boolean = false,
  val hideItemTitles: Boolean = false,
  val hideFolderTitle: Boolean = false,
  val productName: String? = null,
  val description: String? = null,
  val linkUrl: String? = null,
  val linksAppearNative: Boolean = false,
  val linksShareable: Boolean = false,
  val image: Image? = null,
  val cover: Image? = null,
  val isRoot: Boolean = false,
  override val premiumStatus: PremiumStatus = PremiumStatus.Free
) : FolderItem, Bookmark {
  enum class ViewType {
    GALLERY,
    ARTICLE_LIST,
    FOLDER,
    LIST
  }

  val isRootFolder: Boolean get() = isRoot

  /**
   * Counts both kinds of children, so a folder with 3 assets and 2 nested folders reports 5.
   */
  val itemCount: Int
    get() = assetsCount + nestedFoldersCount

  /**
   * Uses only the two counts, not the hasAssets or hasNestedFolders flags.
   */
  val isEmpty: Boolean
    get() = itemCount == 0

  val hasLinkUrl: Boolean
    get() = !linkUrl.isNullOrBlank()

  /**
   * True when item titles are hidden and the view type is anything other than LIST.
   */
  val isListNotHidingTitles: Boolean
    get() = hideItemTitles && viewType != ViewType.LIST

  /**
   * Any paid status counts as premium, so only Free yields false.
   */
  val isPremium: Boolean
    get() = premiumStatus is PremiumStatus.Subscription || premiumStatus is PremiumStatus.InAppPurchase

  // Icon URL of the first subscription plan that has a non-blank one
  val subscriptionPlanIconUrl: String?
    get() = when (premiumStatus) {
      is PremiumStatus.Subscription -> premiumStatus.plans.firstOrNull { it.iconUrl.isNullOrBlank().not() }?.iconUrl
      // The when has no else branch, so a new PremiumStatus case needs a branch added here.
      PremiumStatus.Free -> null
      is PremiumStatus.InAppPurchase -> null
    }
}
