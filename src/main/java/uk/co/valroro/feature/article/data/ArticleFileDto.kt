package uk.co.valroro.feature.article.data

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/** Gson model of the file behind an article asset; every field may be missing. */
class ArticleFileDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("mime_type") val mimeType: String? = null,
    @SerializedName("created_at") val createdAt: DateTime? = null,
    @SerializedName("path") val path: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("downloadable") val downloadable: Boolean? = null,
    @SerializedName("thumbnails") val thumbnails: Boolean? = null,
)
