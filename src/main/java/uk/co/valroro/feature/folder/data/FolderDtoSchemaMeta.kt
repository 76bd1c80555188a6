/*
 * Shared metadata contract for folder schemas; title, downloadable and premium flags default to
 * null, so implementers may omit them.
 */
package uk.co.valroro.feature.folder.data

import uk.co.valroro.feature.image.data.ImageDto

interface FolderDtoSchemaMeta {
    val title: String? get() = null

    val description: String?

    val isDownloadable: Boolean? get() = null

    val image: ImageDto?

    val isPremiumOnly : Boolean? get() = null

    val linkUrl: String?

    val linksAppearNative: Boolean?

    val linksShareable: Boolean?
}
