/*
 * Maps one value to a result by dispatching on selector. It passes the stored tag string together
 * with the value to one of many feature handlers and returns whatever that handler returns. Each
 * branch casts value to the type it expects, so a value of the wrong type throws
 * ClassCastException. Every selector outside 0 to 28 reaches the search-results mapper in the else
 * branch. Only selectors 3, 4 and 18 do their work inline instead of delegating.
 */
package app.callbacks2

import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import io.reactivex.disposables.Disposable
import timber.log.Timber
import uk.co.valroro.compose.molecule.FieldBox
import uk.co.valroro.compose.molecule.semanticsDescription
import uk.co.valroro.feature.account.ui.openid.SSOViewModel
import uk.co.valroro.feature.account.ui.policy.loadUrl
import uk.co.valroro.feature.account.ui.saml.SamlWebViewAuthModel
import uk.co.valroro.feature.analytics.SendBatchEvents
import uk.co.valroro.feature.article.ui.ArticleVM
import uk.co.valroro.feature.bookmark.ui.PaginateBookmarksSource
import uk.co.valroro.feature.comment.data.CommentResponseDto
import uk.co.valroro.feature.comment.domain.CommentsRepository
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.folder.data.ApiMediaLibrarySessionCallback
import uk.co.valroro.feature.folder.data.GetAlbumMediaItems
import uk.co.valroro.feature.folder.data.MusicApi
import uk.co.valroro.feature.folder.data.PrepareMediaItems
import uk.co.valroro.feature.hashtag.domain.HashtagItem
import uk.co.valroro.feature.iap.data.NetworkGetInAppProducts
import uk.co.valroro.feature.livestream.data.LiveStreamResponseDto
import uk.co.valroro.feature.livestream.domain.CreateLiveStream
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.ui.courses.CourseListPageLoader
import uk.co.valroro.feature.paywall.data.MulticastOperation
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.ui.create.ProcessingPosts
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerViewModel
import uk.co.valroro.feature.purchase.domain.resolveSkuDetails
import uk.co.valroro.feature.search.data.NetworkSearchEvents
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.lib.pubnub.PubNubClient

/** Single-argument callback; [selector] picks the handler that receives [tag] and the argument. */
class TaggedInvoker(@JvmField val tag: String, @JvmField val selector: Int) : Function1<Any?, Any?> {
    /**
     * Most handlers take the tag first; selectors 9 and 21 pass it as the second argument.
     */
    override fun invoke(value: Any?): Any? = when (this.selector) {
        0 -> CommentsRepository.mapCommentResponse(this.tag, value as CommentResponseDto)
        1 -> CreateLiveStream.mapLiveStreamResponse(this.tag, value as LiveStreamResponseDto)
        2 -> resolveSkuDetails(this.tag, value as List<*>)
        3 -> {
            // Selectors 3 and 4 only log through Timber and return Unit. Selector 3 logs at debug
            // level, and selector 4 logs at error level with the Throwable attached.
            Timber.d("ClearAppData: Starting " + this.tag)
            Unit
        }
        4 -> {
            Timber.e(value as Throwable, "ClearAppData: Error executing " + this.tag)
            Unit
        }
        5 -> FieldBox.applyFieldSemantics(this.tag, value as SemanticsPropertyReceiver)
        6 -> FieldBox.applyBoxSemantics(this.tag, value as SemanticsPropertyReceiver)
        7 -> semanticsDescription(this.tag, value as SemanticsPropertyReceiver)
        8 -> SSOViewModel.handleConfiguration(this.tag, value as Configuration)
        9 -> loadUrl(value as WebView, this.tag)
        10 -> SamlWebViewAuthModel.setRedirectUrl(this.tag, value as String)
        11 -> SendBatchEvents.logSending(this.tag, value as Disposable)
        12 -> SendBatchEvents.logSendFailure(this.tag, value as Throwable)
        13 -> ArticleVM.handleLoadError(this.tag, value as Throwable)
        14 -> PaginateBookmarksSource.load(this.tag, value as Page<*>)
        15 -> ApiMediaLibrarySessionCallback.getChildren(this.tag, value as List<*>)
        16 -> GetAlbumMediaItems.mapAlbumData(this.tag, value as MusicApi.Data)
        17 -> PrepareMediaItems.invoke(this.tag, value as Throwable)
        18 -> {
            // Keeps every tag when the query is blank, otherwise only the matching ones
            val tags = value as List<*>
            // Collects into a new list, so the input list is left unchanged, and kept items stay
            // in their input order.
            val list = ArrayList<Any?>()
            for (element in tags) {
                val item = element as HashtagItem
                // Matching ignores case. With tag "cat", items named "Cats" and "Concat" are kept
                // and "Dog" is skipped. The original element is added, not a copy.
                if (!this.tag.isBlank() && !item.name.contains(this.tag, true)) {
                    continue
                }
                list.add(element)
            }
            list
        }
        19 -> NetworkGetInAppProducts.onProductsSubscribe(this.tag, value as Disposable)
        20 -> CourseListPageLoader.mapCoursePage(this.tag, value as Course.Page)
        21 -> MulticastOperation.dispose(value, this.tag)
        22 -> MulticastOperation.invoke(this.tag, value as Throwable)
        23 -> MulticastOperation.onSubscribed(this.tag, value as Disposable)
        24 -> MulticastOperation.onResult(this.tag, value as Result<*>)
        25 -> ProcessingPosts.accept(this.tag, value as Post)
        26 -> ProcessingPosts.accept(this.tag, value as PubNubClient.Event.Message)
        27 -> ProcessingPosts.handleStringUpdate(this.tag, value as String)
        28 -> PostVideoPlayerViewModel.onPostLoaded(this.tag, value as Post)
        else -> NetworkSearchEvents.mapSearchResults(this.tag, value as List<*>)
    }
}
