package uk.co.valroro.feature.article.domain

import org.joda.time.DateTime

/** The file an article shows (its text or document), at url. */
data class ArticleFile(
    val id: String,
    val name: String?,
    val mimeType: String?,
    val createdAt: DateTime,
    val path: String?,
    val url: String?,
    val downloadable: Boolean,
    val thumbnails: Boolean,
)
