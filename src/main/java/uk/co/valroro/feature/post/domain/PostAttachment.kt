/*
 * Immutable value holding one post attachment's id, url, mimetype and name.
 */
package uk.co.valroro.feature.post.domain

import androidx.compose.runtime.Immutable

@Immutable
data class PostAttachment(
        val id: String,
        val url: String,
        val mimetype: String,
        val name: String
)
