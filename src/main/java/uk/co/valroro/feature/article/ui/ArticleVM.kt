/*
 * Holds the article screen's state in LiveData and fills it from ArticleRepository's Rx calls.
 * Loading an article publishes it, then chains a getLikesCount request whose result becomes
 * likedState, while the count it already knows is published as likesCount. Creating or removing a
 * like chains the same request. All subscriptions share one CompositeDisposable that is cleared
 * with the ViewModel, and failures are only logged through Timber, leaving the LiveData values
 * unchanged.
 */
package uk.co.valroro.feature.article.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.article.domain.ArticleAsset
import uk.co.valroro.feature.article.domain.ArticleRepository

@HiltViewModel
class ArticleVM @Inject constructor(
    private val repository: ArticleRepository
) : ViewModel() {
    /**
     * Collects every subscription started here so that onCleared can dispose of them, which stops
     * any callback that has not yet fired from touching the LiveData.
     */
    private val disposables = CompositeDisposable()

    private val _article = MutableLiveData<ArticleAsset>()
    val article: MutableLiveData<ArticleAsset>
        get() = _article

    /**
     * Set from the integer that getLikesCount returns, not from the article itself.
     */
    val likedState = MutableLiveData<Int>()
    private val _likesCount = MutableLiveData<Int>()
    val likesCount: MutableLiveData<Int>
        get() = _likesCount

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Inside these lambdas, this is the ArticleVM, because subscribeBy takes plain lambdas without
     * receivers.
     */
    fun fetchArticle(articleId: String) {
        disposables += repository.getArticle(articleId).subscribeBy(
            onError = { handleArticleError(articleId, it) },
            onSuccess = { handleArticleLoaded(this, it) },
        )
    }

    fun createLike(assetId: String, articleId: String) {
        disposables += repository.createLike(assetId =  assetId, articleId = articleId)
            .subscribeBy(
                onError = { handleCreateLikeError(assetId, articleId, it) },
                onSuccess = { handleLikesUpdated(this, assetId, it) }
            )
    }

    fun removeLike(assetId: String, articleId: String) {
        disposables += repository.removeLike(assetId =  assetId, articleId = articleId)
            .subscribeBy(
                onError = { handleRemoveLikeError(assetId, articleId, it) },
                onSuccess = { handleArticleAssetLoaded(this, assetId, it) }
            )
    }

    /**
     * The likesCount argument is not fetched again. It is carried through and published together
     * with the fetched state, so both LiveData values change in one callback.
     */
    private fun loadLikesCount(articleId: String, likesCount: Int) {
        disposables += repository.getLikesCount(articleId).subscribeBy(
            onError = { handleLikesCountError(articleId, likesCount, it) },
            onSuccess = { handleLikesState(this, likesCount, it) },
        )
    }

    companion object {
        private fun logArticleError(articleId: String, it: Throwable) {
            Timber.e(it, "Failed to getArticle($articleId)")
        }

        private fun applyArticleLoaded(vm: ArticleVM, it: ArticleAsset) {
            vm.article.value = it
            // Uses the loaded asset's own id, so the follow-up request is about the article just
            // published.
            vm.loadLikesCount(it.id, it.likesCount)
        }

        private fun logLikesCountError(articleId: String, likesCount: Int, it: Throwable) {
            Timber.e(it,"Failed to getLikesCount($articleId, $likesCount)")
        }

        private fun setLikesState(
            vm: ArticleVM,
            count: Int,
            it: Int
        ) {
            // Setting value needs the main thread, so the repository's streams must deliver there.
            vm.likedState.value = it
            vm.likesCount.value = count
        }

        private fun logCreateLikeError(
            assetId: String,
            articleId: String,
            it: Throwable
        ) {
            Timber.e(it, "Failed to createLike($assetId, $articleId)")
        }

        private fun updateLikesCount(
            vm: ArticleVM,
            assetId: String,
            it: ArticleAsset
        ) {
            // Published at once, then published again with the same number if the chained
            // getLikesCount succeeds. If that request fails, this value stays.
            vm.likesCount.value = it.likesCount
            // Passes assetId where loadLikesCount takes an article id.
            vm.loadLikesCount(assetId, it.likesCount)
        }

        private fun logRemoveLikeError(
            assetId: String,
            articleId: String,
            it: Throwable
        ) {
            Timber.e(it, "Failed to removeLike($assetId, $articleId)")
        }

        private fun refreshLikes(
            vm: ArticleVM,
            assetId: String,
            it: ArticleAsset
        ) {
            // Unlike updateLikesCount, nothing is set here. likesCount and likedState change only
            // once getLikesCount succeeds.
            vm.loadLikesCount(assetId, it.likesCount)
        }

        fun handleArticleError(articleId: String, e: Throwable) {
            logArticleError(articleId, e)
        }

        fun handleArticleLoaded(vm: ArticleVM, asset: ArticleAsset) {
            applyArticleLoaded(vm, asset)
        }

        fun handleLikesCountError(articleId: String, likesCount: Int, e: Throwable) {
            logLikesCountError(articleId, likesCount, e)
        }

        fun handleLikesState(vm: ArticleVM, count: Int, state: Int) {
            setLikesState(vm, count, state)
        }

        fun handleCreateLikeError(assetId: String, articleId: String, e: Throwable) {
            logCreateLikeError(assetId, articleId, e)
        }

        fun handleArticleAssetLoaded(vm: ArticleVM, assetId: String, asset: ArticleAsset) {
            refreshLikes(vm, assetId, asset)
        }

        fun handleRemoveLikeError(assetId: String, articleId: String, e: Throwable) {
            logRemoveLikeError(assetId, articleId, e)
        }

        fun handleLikesUpdated(vm: ArticleVM, assetId: String, asset: ArticleAsset) {
            updateLikesCount(vm, assetId, asset)
        }
    }
}
