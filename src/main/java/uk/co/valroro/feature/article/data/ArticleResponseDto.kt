package uk.co.valroro.feature.article.data

import com.google.gson.annotations.SerializedName

/** Gson model of one article as the server sends it. */
class ArticleResponseDto(
    @SerializedName("asset") val asset: ArticleAssetDto? = null,
)
