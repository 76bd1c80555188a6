package uk.co.valroro.feature.folder.domain

import uk.co.valroro.feature.paywall.domain.PremiumStatus

/** One entry of a folder's content: a nested folder (FolderItem) or an asset (AssetItem). */
sealed interface FolderEntity {
    val premiumStatus: PremiumStatus
}

/** A folder shown inside another folder. */
interface FolderItem : FolderEntity

/** A file (article, document, image, track, video) shown inside a folder. */
interface AssetItem : FolderEntity
