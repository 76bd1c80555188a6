package uk.co.valroro.feature.post.domain

import androidx.compose.runtime.Immutable

/** Where tapping a post's image leads, and whether it opens outside the app. */
@Immutable
data class ImageLink(
    val url: String,
    val openInExternal: Boolean,
    val storageId: String? = null,
)
