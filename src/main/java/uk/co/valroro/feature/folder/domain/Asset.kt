package uk.co.valroro.feature.folder.domain

import uk.co.valroro.feature.image.domain.Image as ImageFile
import uk.co.valroro.feature.paywall.domain.PremiumStatus

/** A folder's file, built by AssetMapper from its file_type (or a v3 item's item_type). */
sealed class Asset : AssetItem {
    abstract val id: String
    abstract val name: String?

    /** The tile image: the image itself, a video's thumbnail, an article's or track's cover. */
    open val image: ImageFile?
        get() = null

    /** Locked until bought: a subscription plan or an in-app product is required. */
    val isLocked: Boolean
        get() = premiumStatus is PremiumStatus.Subscription || premiumStatus is PremiumStatus.InAppPurchase

    /** Icon URL of the first required subscription plan that has one, as Folder reads it. */
    val subscriptionPlanIconUrl: String?
        get() = (premiumStatus as? PremiumStatus.Subscription)?.plans?.firstOrNull { !it.iconUrl.isNullOrBlank() }?.iconUrl

    /** The same asset without its title, for a folder that hides item titles. */
    fun forListDisplay(): Asset = when (this) {
        is Article -> copy(name = null)
        is Document -> copy(name = null)
        is Video -> copy(name = null)
        is Track -> copy(name = null)
        is Image -> copy(name = null)
    }

    data class Article(
        override val id: String,
        override val name: String? = null,
        override val image: ImageFile? = null,
        val url: String,
        val webViewUrl: String,
        val title: String? = null,
        val summary: String? = null,
        val publishedAt: String? = null,
        val hidePublishedDate: Boolean = false,
        override val premiumStatus: PremiumStatus = PremiumStatus.Free
    ) : Asset()

    data class Document(
        override val id: String,
        override val name: String? = null,
        val url: String,
        val downloadable: Boolean = false,
        override val premiumStatus: PremiumStatus = PremiumStatus.Free
    ) : Asset()

    data class Video(
        override val id: String,
        override val name: String? = null,
        override val image: ImageFile,
        val url: String,
        /** Length in seconds. */
        val duration: Long = 0,
        override val premiumStatus: PremiumStatus = PremiumStatus.Free
    ) : Asset()

    data class Track(
        override val id: String,
        override val name: String? = null,
        val url: String,
        val artist: String,
        /** Length in seconds. */
        val duration: Long = 0,
        val downloadable: Boolean = false,
        val artistTitles: List<String> = emptyList(),
        override val image: ImageFile? = null,
        override val premiumStatus: PremiumStatus = PremiumStatus.Free
    ) : Asset() {
        /** The name a downloaded track is saved under: its id, so it stays one file per track. */
        fun fileName(): String = "$id.mp3"
    }

    data class Image(
        override val id: String,
        override val name: String? = null,
        val downloadable: Boolean = false,
        override val image: ImageFile,
        override val premiumStatus: PremiumStatus = PremiumStatus.Free
    ) : Asset()
}
