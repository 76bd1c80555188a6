/*
 * Routes one incoming argument, together with three values stored at construction, to one of many
 * handlers picked by an integer kind, so a single Function1 type can stand in for many callbacks.
 * The constructors set kind and fill the slots. Then invoke casts each slot and the argument to
 * the types the chosen handler expects and passes them on in that handler's parameter order. The
 * slot contents must therefore match the kind given at construction. Kind 16 is handled inline by
 * filling in a message dialog builder, and any kind outside 0 to 20 goes to the PubNub publish
 * logging handler.
 */
package uk.co.valroro.feature.post.ui.details

import android.app.Activity
import android.content.DialogInterface
import android.view.MenuItem
import android.widget.CheckBox
import android.widget.TextView
import androidx.compose.foundation.lazy.LazyListScope
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingDataAdapter
import androidx.paging.compose.LazyPagingItems
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.pubnub.api.models.consumer.PNPublishResult
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import java.lang.ref.WeakReference
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.comment.domain.CommentsElementsResponse
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.paywall.data.OwnedProductsDto
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.post.domain.WallType
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedNavEvents
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedPresenter
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModel
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModelImpl
import uk.co.valroro.feature.post.ui.groupfeed.onSearchQuery
import uk.co.valroro.feature.post.ui.groupfeed.onSearchSubmit
import uk.co.valroro.feature.post.ui.hashtagfeed.LegacyHashtagFeedImplementation
import uk.co.valroro.feature.post.ui.home.LegacyHomeImplementation
import uk.co.valroro.feature.post.ui.home.adapter.CarouselAdapter
import uk.co.valroro.feature.post.ui.home.adapter.HeaderAdapter
import uk.co.valroro.feature.post.ui.wallfeed.FeedLoadStateFactories
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedNavEvents
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedViewModel
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedViewModelImpl
import uk.co.valroro.feature.post.ui.wallfeed.buildPostFeedList
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseRxWorker
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob
import uk.co.valroro.feature.search.data.NetworkSearchArticles
import uk.co.valroro.feature.search.data.NetworkSearchFolders
import uk.co.valroro.feature.search.data.SearchArticlesDto
import uk.co.valroro.feature.search.data.SearchFoldersDto
import uk.co.valroro.feature.settings.ui.name.ChangeNameDialogFragment
import uk.co.valroro.lib.billingclient.BillingClientRx
import uk.co.valroro.lib.billingclient.BillingClientRxImpl
import uk.co.valroro.lib.dialog.MessageDialogBuilder
import uk.co.valroro.lib.dialog.ReportDialog
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.lib.pubnub.PubNubClientImpl
import uk.co.valroro.lib.resources.R

/**
 * Function object shared by several callbacks: [kind] selects the callback and
 * [first], [second] and [third] hold the values it captured.
 */
class DispatchFunction : Function1<Any?, Any?> {
    /**
     * Picks the branch in invoke: 0 to 20 each have their own branch, and every other value,
     * including the 21 set by the emitter constructor, reaches the else branch.
     */
    val kind: Int
    /**
     * What each slot holds depends on kind: for kind 0 it is a PostDetailsViewModel, for kind 18 a
     * BillingClient, and for kind 19 a WeakReference to an Activity.
     */
    val first: Any?
    val third: Any?
    val second: Any?

    constructor(kind: Int, first: Any?, third: Any?, second: String?) {
        // The last parameter is typed String?, so this constructor fits only kinds whose second
        // slot is cast to String, such as 7, 10 or 21; a null there would fail the non-null cast
        // in invoke.
        this.kind = kind
        this.first = first
        this.third = third
        this.second = second
    }

    /**
     * Untyped constructor with kind last; it is the way to put a non-String value into second,
     * which kinds like 1, 5, 6 and 12 need.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Fixes kind 21, so invoke takes the else branch, which passes first to the PubNub logger
     * without a cast.
     */
    constructor(second: String?, first: Any?, third: CompletableEmitter?) {
        this.kind = 21
        this.second = second
        this.first = first
        this.third = third
    }

    /**
     * Fixes kind 16, the inline dialog branch, where second becomes the dialog title and third its
     * message.
     */
    constructor(second: String?, third: String?, first: ChangeNameDialogFragment?) {
        this.kind = 16
        this.second = second
        this.third = third
        this.first = first
    }

    /**
     * Covers casts to generic types such as MutableLiveData<Boolean> and Function1<Boolean, Unit>,
     * whose type arguments cannot be checked at runtime because of erasure.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(argument: Any?): Any? {
        // A slot holding the wrong type is not noticed at construction; it throws
        // ClassCastException only when invoke runs that branch.
        return when (kind) {
            // Kinds 0 and 1 look like two steps of loading comments: kind 0 receives the comments
            // response, and kind 1 carries a response in third and receives the Account.
            0 -> PostDetailsViewModel.handleCommentsResponse(first as PostDetailsViewModel, second as String, third as String, argument as CommentsElementsResponse)
            1 -> PostDetailsViewModel.handleCommentsWithAccount(first as PostDetailsViewModel, second as Configuration, third as CommentsElementsResponse, argument as Account)
            2 -> onSearchQuery(first as GroupFeedViewModel, second as GroupFeedNavEvents, third as GroupFeedPresenter, argument as String)
            3 -> onSearchSubmit(first as GroupFeedViewModel, second as GroupFeedNavEvents, third as LazyPagingItems<*>, argument as String)
            4 -> GroupFeedViewModelImpl.loadFeedPage(first as GroupFeedViewModelImpl, second as Group, third as WallType.Group, argument as String)
            5 -> GroupFeedViewModelImpl.combineWallResults(first as GroupFeedViewModelImpl, second as Page<*>, third as MutableLiveData<Boolean>, argument as Pair<*, *>)
            6 -> GroupFeedViewModelImpl.createPageSingle(first as GroupFeedViewModelImpl, second as MutableLiveData<Boolean>, third as Group, argument as Page<*>)
            // The handler's parameter order is not slot order: third is passed before second, and
            // the same holds for kinds 10, 13, 18 and 19.
            7 -> LegacyHashtagFeedImplementation.confirmUnfollow(first as MenuItem, third as LegacyHashtagFeedImplementation, second as String, argument as DialogInterface)
            8 -> LegacyHomeImplementation.applyHeaderLoadStates(first as LegacyHomeImplementation, second as HeaderAdapter, third as PagingDataAdapter<*, *>, argument as CombinedLoadStates)
            9 -> LegacyHomeImplementation.applyCarouselLoadStates(first as LegacyHomeImplementation, second as PagingDataAdapter<*, *>, third as CarouselAdapter, argument as CombinedLoadStates)
            10 -> FeedLoadStateFactories.buildOnTop(first as PagingDataAdapter<*, *>, third as FeedLoadStateFactories, second as String, argument as LoadStateAdapterFactory)
            11 -> buildPostFeedList(first as Function1<Boolean, Unit>, second as WallFeedViewModel, third as WallFeedNavEvents, argument as LazyListScope)
            12 -> WallFeedViewModelImpl.combineWallSourcesAlt(first as WallFeedViewModelImpl, second as Page<*>, third as MutableLiveData<Boolean>, argument as Configuration)
            13 -> VerifyPurchaseRxWorker.VerifyPurchaseRxWorkerImpl.verifyPurchases(first as VerifyPurchaseJob.Input, second as BillingClientRx, third as VerifyPurchaseRxWorker.VerifyPurchaseRxWorkerImpl, argument as List<Purchase>)
            14 -> NetworkSearchArticles.combineArticleWithOwned(first as NetworkSearchArticles, second as Paywall<*>, third as OwnedProductsDto, argument as SearchArticlesDto)
            15 -> NetworkSearchFolders.loadFoldersWithOwned(first as NetworkSearchFolders, second as SearchFoldersDto, third as Paywall<*>, argument as OwnedProductsDto)
            // The only branch with logic of its own: it changes the passed builder in place and
            // returns Unit, so the caller keeps using its own builder.
            16 -> {
                val title = second as String
                val message = third as String
                val fragment: Fragment = first as ChangeNameDialogFragment
                val builder = argument as MessageDialogBuilder
                builder.setTitle(title)
                builder.setMessage(message)
                // Fragment.getString needs the fragment to be attached to a context; invoking this
                // branch after it detaches throws IllegalStateException.
                builder.setPositiveButtonText(fragment.getString(R.string.dialog_positive_button))
                Unit
            }
            // Kinds 17 to 19 feed the billing flow; each hands a BillingFlowParams from second to
            // a BillingClientRxImpl helper together with the Activity or client given as the
            // argument.
            17 -> BillingClientRxImpl.purchaseWithFlowSingle(first as BillingClientRxImpl, second as BillingFlowParams, third as Single<*>, argument as Activity)
            18 -> BillingClientRxImpl.launchBillingFlowMaybe(first as BillingClient, second as BillingFlowParams, third as BillingClientRxImpl, argument as Activity)
            // Here the Activity is held weakly, and the handler receives the WeakReference itself
            // rather than an Activity.
            19 -> BillingClientRxImpl.launchFlowMaybe(first as WeakReference<Activity>, second as BillingFlowParams, third as BillingClientRxImpl, argument as BillingClient)
            // Kind 20 receives the dialog that was clicked; the two-String callback, text view and
            // check box come from the slots.
            20 -> ReportDialog.confirmReport(first as Function2<String, String, Unit>, second as TextView, third as CheckBox, argument as DialogInterface)
            else -> PubNubClientImpl.logPublishSuccessFor(second as String, first, third as CompletableEmitter, argument as PNPublishResult)
        }
    }
}
