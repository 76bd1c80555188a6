/*
 * Packs many different two-value closures into one Function1 type. Each instance keeps an integer
 * lambdaId and two captured values, and invoke casts those captures and its single argument to the
 * types the chosen static handler expects, then calls that handler. The id and the order of the
 * captures are fixed at construction and must match the intended branch, because a mismatch only
 * shows up at call time as a cast failure. Ids 0 through 28 each select one handler, and every
 * other id, negatives included, falls through to the PubNubContext.Factory branch.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.pubnub.api.PubNub
import com.pubnub.api.models.consumer.presence.PNHereNowResult
import io.reactivex.SingleEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.lang.ref.WeakReference
import java.time.LocalDate
import java.time.LocalTime
import uk.co.valroro.feature.account.data.SettingsChangeResponse
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.image.ui.ImageLoader
import uk.co.valroro.feature.image.ui.Placeholder
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.post.data.PostsResponseDto
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostMedia
import uk.co.valroro.feature.post.domain.ShareLink
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidgetVM
import uk.co.valroro.feature.post.ui.widgets.wall.group.HasScheduledPosts
import uk.co.valroro.feature.preview.ui.LinkPreviewController
import uk.co.valroro.feature.purchase.data.ProcessPurchaseImpl
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseNetwork
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob
import uk.co.valroro.feature.search.data.NetworkSearchFolders
import uk.co.valroro.feature.search.data.NetworkSearchPosts
import uk.co.valroro.feature.search.data.SearchFoldersDto
import uk.co.valroro.feature.search.ui.presenter.FilterSearchPresenter
import uk.co.valroro.feature.settings.ui.email.ChangeEmailDialogVM
import uk.co.valroro.feature.upload.data.NetworkBatchFileUpload
import uk.co.valroro.feature.upload.data.S3UploadParametersDto
import uk.co.valroro.feature.webview.WebViewContainer
import uk.co.valroro.lib.androidx.lifecycle.SingleLiveData
import uk.co.valroro.lib.billingclient.BillingClientRxFactory
import uk.co.valroro.lib.billingclient.BillingClientRxImpl
import uk.co.valroro.lib.billingclient.BillingEvent
import uk.co.valroro.lib.design.avatar.AvatarView
import uk.co.valroro.lib.design.datepicker.DateTimePickerDialog
import uk.co.valroro.lib.pageelement.PageElementPagingAdapter
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.lib.pubnub.PubNubClientImpl
import uk.co.valroro.lib.pubnub.PubNubContext
import uk.co.valroro.ui.Snackbars

// Dispatches to one of several callbacks, selected by lambdaId, with two captured values.
class WallFeedFunction(
    @JvmField val lambdaId: Int,
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?,
) : Function1<Any?, Any?> {
    /**
     * Returns whatever the selected handler returns, typed as Any?, so callers that need a typed
     * result must cast it themselves.
     */
    override fun invoke(p1: Any?): Any? {
        // The captures are cast while the call's arguments are evaluated, so a wrong capture type
        // throws here, before the handler runs.
        return when (this.lambdaId) {
            // Generic casts such as Page<WallItem> are unchecked at run time: only the raw Page
            // class is verified here, so a page of other items gets through and fails later, when
            // it is used.
            0 -> WallFeedViewModelImpl.onFetchPageResult(this.firstCapture as WallFeedViewModelImpl, this.secondCapture as MutableLiveData<*>, p1 as Page<WallItem>)
            1 -> WallPostPagingSource.onWallItemsPage(this.firstCapture as WallItem.Factory, this.secondCapture as MutableLiveData<*>, p1 as Page<*>)
            2 -> WallWidget.onPostMediaSelected(this.firstCapture as WallWidget, this.secondCapture as Post, p1 as PostMedia)
            // Capture order is not uniform. Here the Post comes first and the view model second,
            // the reverse of the owner-first order in branch 2, so a creator must follow each
            // branch's own order.
            3 -> WallWidgetVM.onShareLinkReady(this.firstCapture as Post, this.secondCapture as WallWidgetVM, p1 as ShareLink)
            4 -> HasScheduledPosts.onScheduledPage(firstCapture as HasScheduledPosts.Filter, secondCapture as HasScheduledPosts, p1 as Page<Any?>)
            5 -> LinkPreviewController.renderState(this.firstCapture as LinkPreviewController, this.secondCapture as Snackbars, p1 as LinkPreviewController.PreviewViewModel.State)
            6 -> ProcessPurchaseImpl.onVerifySubscribe(this.firstCapture as ProcessPurchaseImpl, this.secondCapture as VerifyPurchaseJob.Input, p1 as Disposable)
            7 -> VerifyPurchaseNetwork.mapVerifyError(this.firstCapture as VerifyPurchaseNetwork, this.secondCapture as Purchase, p1 as Throwable)
            8 -> NetworkSearchFolders.toOwnedFolders(this.firstCapture as NetworkSearchFolders, this.secondCapture as Paywall, p1 as SearchFoldersDto)
            // Both the second capture and the argument are cast as nullable, so this branch
            // accepts null for either. A null cast to a non-null type in other branches throws.
            9 -> NetworkSearchPosts.toPostsPage(this.firstCapture as NetworkSearchPosts, this.secondCapture as PostsResponseDto?, p1 as Paywall?)
            10 -> FilterSearchPresenter.showSearchFilters(this.firstCapture as FilterSearchPresenter.View, this.secondCapture as FilterSearchPresenter, p1 as List<*>)
            11 -> FilterSearchPresenter.submitPagingData(this.firstCapture as PageElementPagingAdapter<*>, this.secondCapture as FilterSearchPresenter, p1 as PagingData<Any>)
            12 -> FilterSearchPresenter.attachLoadStateAdapter(this.firstCapture as FilterSearchPresenter, this.secondCapture as PagingDataAdapter<Any, *>, p1 as LoadStateAdapterFactory)
            13 -> ChangeEmailDialogVM.onEmailChangeResponse(this.firstCapture as ChangeEmailDialogVM, this.secondCapture as String, p1 as SettingsChangeResponse)
            14 -> NetworkBatchFileUpload.onUploadParameters(this.firstCapture as NetworkBatchFileUpload, this.secondCapture as Set<*>, p1 as S3UploadParametersDto)
            15 -> WebViewContainer.logLoadFailure(this.firstCapture as String, this.secondCapture as WebViewContainer, p1 as Throwable)
            // The argument is cast to Any?, so a null value reaches the handler unchanged.
            16 -> SingleLiveData.onValueChanged(this.firstCapture as SingleLiveData<Any>, this.secondCapture as Observer<Any>, p1 as Any?)
            17 -> BillingClientRxFactory.onDisconnected(this.firstCapture as BillingClientRxFactory, this.secondCapture as BehaviorSubject<BillingEvent>, p1 as BillingEvent.Disconnected)
            // Branches 18 and 21 to 23 share one shape: request parameters first, the
            // BillingClientRxImpl second, and the BillingClient supplied as the call argument.
            18 -> BillingClientRxImpl.consumePurchaseWith(this.firstCapture as ConsumeParams, this.secondCapture as BillingClientRxImpl, p1 as BillingClient)
            // Activity? lets a null activity through to the handler. Branch 20 instead captures
            // the activity in a WeakReference and takes the BillingClient as the argument.
            19 -> BillingClientRxImpl.launchInAppMessageOn(this.firstCapture as BillingClient, this.secondCapture as InAppMessageParams, p1 as Activity?)
            20 -> BillingClientRxImpl.launchInAppMessageWith(this.firstCapture as WeakReference<Activity>, this.secondCapture as InAppMessageParams, p1 as BillingClient)
            21 -> BillingClientRxImpl.queryProductDetailsWith(this.firstCapture as QueryProductDetailsParams, this.secondCapture as BillingClientRxImpl, p1 as BillingClient)
            22 -> BillingClientRxImpl.queryPurchasesWith(this.firstCapture as QueryPurchasesParams, this.secondCapture as BillingClientRxImpl, p1 as BillingClient)
            23 -> BillingClientRxImpl.acknowledgePurchaseWith(this.firstCapture as AcknowledgePurchaseParams, this.secondCapture as BillingClientRxImpl, p1 as BillingClient)
            24 -> AvatarView.configureSpec(this.firstCapture as Image, this.secondCapture as Placeholder, p1 as ImageLoader.Spec)
            25 -> DateTimePickerDialog.onDatePicked(this.firstCapture as DateTimePickerDialog, this.secondCapture as Function1<*, *>, p1 as LocalDate)
            // Takes the callback first and an already captured LocalDate second, and pairs that
            // date with the LocalTime argument.
            26 -> DateTimePickerDialog.onTimePicked(this.firstCapture as Function1<*, *>, this.secondCapture as LocalDate, p1 as LocalTime)
            // Map<String, Int> is unchecked, so only the fact that the capture is some Map is
            // verified.
            27 -> PubNubClientImpl.onHereNowResult(this.firstCapture as Map<String, Int>, this.secondCapture as SingleEmitter<*>, p1 as PNHereNowResult)
            // Any id not matched above, such as 29 or -1, runs the final branch with a String
            // second capture and a Configuration argument.
            28 -> PubNubClientImpl.logEvent(this.firstCapture as PubNub, this.secondCapture as List<String>, p1 as PubNubClient.Event)
            else -> PubNubContext.Factory.createContext(this.firstCapture as PubNubContext.Factory, this.secondCapture as String, p1 as Configuration)
        }
    }
}
