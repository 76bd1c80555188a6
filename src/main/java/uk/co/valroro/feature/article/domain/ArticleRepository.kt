/*
 * Handles the network side of articles through a Retrofit Api. An article is fetched and then
 * converted together with the member's paywall, which supplies the plans that unlock it. Liking or
 * unliking sends the change and then fetches the article again, so callers receive updated counts.
 * A separate query reports whether the member likes the article.
 */
package uk.co.valroro.feature.article.domain

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import uk.co.valroro.feature.article.data.ArticleConverter
import uk.co.valroro.feature.article.data.ArticleResponseDto
import uk.co.valroro.feature.like.data.LikesResponseDto
import uk.co.valroro.feature.paywall.domain.GetPaywall

/**
 * Loads an article with the member's paywall, likes and unlikes it (then reloads it), and tells
 * whether the member likes it.
 */
class ArticleRepository @Inject constructor(
    private val retrofit: Provider<Retrofit>,
    private val getPaywall: GetPaywall,
    private val articleConverter: ArticleConverter,
) {

    /**
     * Each access builds a new Api from whatever Retrofit the provider currently gives.
     */
    private val api: Api
        get() = retrofit.get().create(Api::class.java)

    /** Fails when the server sends no usable article. */
    fun getArticle(articleId: String): Single<ArticleAsset> =
        api.getArticle(articleId).flatMap { response ->
            getPaywall().map { paywall ->
                articleConverter.convertAsset(response.asset, paywall)
                    ?: throw IllegalStateException("Article $articleId can not be shown")
            }
        }

    /**
     * The article is fetched only after the POST completes; if the POST fails, the error is passed
     * on and nothing is fetched.
     */
    fun createLike(assetId: String, articleId: String): Single<ArticleAsset> =
        api.createLike(assetId).andThen(getArticle(articleId))

    /**
     * Same order as createLike: the DELETE first, then a fresh article.
     */
    fun removeLike(assetId: String, articleId: String): Single<ArticleAsset> =
        api.deleteLike(assetId).andThen(getArticle(articleId))

    /** 1 when the member likes the article, else 0. */
    fun getLikesCount(articleId: String): Single<Int> =
        api.getAccountLikes(LIKEABLE_TYPE, articleId).map(::mapLikes)

    /**
     * getArticle uses the v2 files endpoint; the like endpoints are v1 and key on the asset id.
     */
    interface Api {
        @GET("/api/v2/files/{id}")
        fun getArticle(@Path("id") articleId: String): Single<ArticleResponseDto>

        @POST("/api/v1/assets/{id}/likes")
        fun createLike(@Path("id") assetId: String): Completable

        @DELETE("/api/v1/assets/{id}/likes")
        fun deleteLike(@Path("id") assetId: String): Completable

        @GET("/api/v1/account/likes")
        fun getAccountLikes(
            @Query("likeable_type") likeableType: String,
            @Query("likeable_ids[]") likeableId: String,
        ): Single<LikesResponseDto>
    }

    companion object {
        private const val LIKEABLE_TYPE = "Asset"

        @JvmStatic
        fun mapLikes(response: LikesResponseDto): Int = response.likeables.size
    }
}
