/*
 * Packs many different one-argument callbacks into a single Function1 type. Each instance captures
 * two values and a numeric selector, and invoke uses the selector to choose which handler gets the
 * captured values plus the call's argument. The selector is a val, so a given instance routes
 * every call to the same handler. Each branch casts first, second and the argument to the types
 * its handler expects, so a wrong pairing of selector and captured values only fails, at the cast,
 * when the callback is finally invoked and not when it is built.
 */
package uk.co.valroro.feature.analytics

import android.widget.ProgressBar

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelLazy
import androidx.media3.common.Player
import androidx.paging.PagingSource
import androidx.paging.compose.LazyPagingItems

import java.lang.ref.WeakReference

import kotlin.jvm.internal.Ref

import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.article.ui.comments.ArticleCommentsFragment
import uk.co.valroro.feature.article.ui.comments.ArticleCommentsViewModel
import uk.co.valroro.feature.bookmark.ui.LegacyBookmarkListImplementation
import uk.co.valroro.feature.bookmark.ui.NoPaginationBookmarksSource
import uk.co.valroro.feature.bookmark.ui.observeLifecycle
import uk.co.valroro.feature.bookmark.ui.showFilterItems
import uk.co.valroro.feature.comment.domain.Comment
import uk.co.valroro.feature.comment.domain.CommentsElementsResponse
import uk.co.valroro.feature.comment.domain.ReportCommentRequest
import uk.co.valroro.feature.comment.ui.CommentInputPresenter
import uk.co.valroro.feature.comment.ui.CommentInputSnapshot
import uk.co.valroro.feature.comment.ui.CommentItem
import uk.co.valroro.feature.comment.ui.CommentViewHolder
import uk.co.valroro.feature.comment.ui.CommentsViewModel
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.event.data.EventRsvpRequestDto
import uk.co.valroro.feature.event.data.SetEventsRsvp
import uk.co.valroro.feature.event.data.UpdateEventRsvp
import uk.co.valroro.feature.event.ui.EventListFragment
import uk.co.valroro.feature.event.ui.EventListViewModel
import uk.co.valroro.feature.event.ui.EventViewFragment
import uk.co.valroro.feature.event.ui.EventsViewModel
import uk.co.valroro.feature.folder.data.ArchiveRepositoryV3
import uk.co.valroro.feature.folder.data.FolderDtoV3
import uk.co.valroro.feature.folder.data.GetFolderMediaItems
import uk.co.valroro.feature.folder.ui.player.FolderPlaybackActivity
import uk.co.valroro.feature.folder.ui.player.MusicPlayerPresenter
import uk.co.valroro.feature.group.ui.SelectGroupActivity
import uk.co.valroro.feature.iap.data.NetworkGetInAppProducts
import uk.co.valroro.feature.iap.ui.BuyInAppProductDialogFragment
import uk.co.valroro.feature.iap.ui.BuyInAppProductViewModel
import uk.co.valroro.feature.invite.ui.InviteFragment
import uk.co.valroro.feature.licenses.domain.Dependency
import uk.co.valroro.feature.licenses.ui.LicensesListFragment
import uk.co.valroro.feature.livestream.data.GetLiveStreamRequiredSubscription
import uk.co.valroro.feature.livestream.data.ObserveLiveStreamStatusImpl
import uk.co.valroro.feature.mention.ui.AutoCompletionToken
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.post.domain.Report
import uk.co.valroro.feature.purchase.domain.InAppProduct
import uk.co.valroro.lib.billingclient.BillingClientRx
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.pageelement.PageElementPagingAdapter
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.ui.Snackbars

/**
 * Single-argument callback that forwards to one of several handlers, chosen by [selector],
 * passing the two captured values [first] and [second] along with the argument.
 */
class FunctionDelegate(
    @JvmField val selector: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function1<Any?, Any?> {

    /**
     * Secondary form with the selector last. The first argument becomes [first] and the second
     * becomes [second], so FunctionDelegate(a, "b", 26) behaves the same as
     * FunctionDelegate(26, a, "b").
     */
    constructor(first: Any?, second: String?, selector: Int) : this(
        selector,
        first,
        second
    )

    /**
     * Returns whatever the chosen handler returns. Branch 26 does its work inline and yields Unit.
     * Because the argument is typed Any?, the caller must pass the value type that the selected
     * branch casts to.
     */
    override fun invoke(value: Any?): Any? {
        // Selectors 0 to 28 each map to one named handler, and any other value, including a
        // negative one, falls to the else branch for live-stream configuration. For example,
        // FunctionDelegate(26, snackbars, inviteFragment).invoke(error) takes the inline
        // error-message branch.
        return when (this.selector) {
            // Most branches keep the order first, second, then the invoked value, so the object
            // owning the handler is usually the one captured as first.
            0 -> SendBatchEvents.sendPacket((first as SendBatchEvents), (second as String), value as AnalyticsPacket)
            1 -> ArticleCommentsFragment.onResult(first as ArticleCommentsFragment, second as Snackbars, value as Result<*>)
            // The comments response is captured when the delegate is built, and the Configuration
            // only arrives as the argument when the callback fires.
            2 -> ArticleCommentsViewModel.onConfigurationLoaded(
                first as ArticleCommentsViewModel,
                second as CommentsElementsResponse,
                value as Configuration
            )
            // Here neither captured value is the handler's owner: the list and the function are
            // captured, and the LazyListScope is supplied at call time.
            3 -> showFilterItems(first as ImmutableList<*>, second as Function1<*, *>, value as LazyListScope)
            // The LifecycleOwner and the paging items are captured up front, and the
            // DisposableEffectScope is the argument passed at invocation.
            4 -> observeLifecycle(first as LifecycleOwner, second as LazyPagingItems<*>, value as DisposableEffectScope)
            5 -> LegacyBookmarkListImplementation.Presenter.attachLoadStateAdapter(
                first as LegacyBookmarkListImplementation.Presenter,
                second as PageElementPagingAdapter,
                value as LoadStateAdapterFactory
            )
            // PagingSource.LoadParams is captured with a star projection, so the key type is not
            // checked here.
            6 -> NoPaginationBookmarksSource.toLoadResult(
                first as NoPaginationBookmarksSource,
                second as PagingSource.LoadParams<*>,
                value as Page<*>
            )
            // Unlike most cases, second is passed before first here, so the String is
            // captured as second and the presenter as first.
            7 -> CommentInputPresenter.onAutoCompletionToken(
                second as String,
                first as CommentInputPresenter,
                value as AutoCompletionToken
            )
            8 -> CommentViewHolder.onMenuItemSelected(
                first as CommentViewHolder,
                second as CommentItem.Comment,
                value as ThemedPopupMenu.Item
            )
            9 -> CommentsViewModel.onCommentReported(first as CommentsViewModel, second as ReportCommentRequest, value as Report)
            10 -> CommentsViewModel.onCommentPosted(first as CommentsViewModel, second as CommentInputSnapshot, value as Comment)
            // first is the List, and the SetEventsRsvp instance comes second.
            11 -> SetEventsRsvp.updateRsvps(first as List<*>, second as SetEventsRsvp, value as Pair<*, *>)
            12 -> UpdateEventRsvp.sendRsvp(first as UpdateEventRsvp, second as String, value as EventRsvpRequestDto)
            // Unlike branch 1, where the fragment is first, this branch captures Snackbars as
            // first and the fragment as second. Branches 15, 26 and 27 follow the same order.
            13 -> EventListFragment.showError(first as Snackbars, second as EventListFragment, value as EventListViewModel.OnError)
            // The captured Set is star-projected, so its element type is not checked by this cast.
            14 -> EventListViewModel.onAccountLoaded(first as EventListViewModel, second as Set<*>, value as Account)
            15 -> EventViewFragment.showError(first as Snackbars, second as EventViewFragment, value as EventsViewModel.OnError)
            // The Event is first and the view model second, which reverses the usual owner-first
            // order.
            16 -> EventsViewModel.onEventLoaded(
                first as uk.co.valroro.feature.event.domain.Event,
                second as EventsViewModel,
                value as Pair<*, *>
            )
            17 -> ArchiveRepositoryV3.toFolder(first as ArchiveRepositoryV3, second as Paywall, value as FolderDtoV3.Root)
            18 -> GetFolderMediaItems.loadMediaItems(first as GetFolderMediaItems, second as String, value as Paywall)
            // Ref.IntRef is a mutable int box, so any change made through it is seen by everyone
            // holding the same box.
            19 -> FolderPlaybackActivity.onPlayerEvent(first as Player, second as Ref.IntRef, value as MusicPlayerPresenter.Event)
            // The ProgressBar is captured first and the activity second.
            20 -> SelectGroupActivity.onGroupsLoaded(first as ProgressBar, second as SelectGroupActivity, value as Pair<*, *>)
            // Argument order is swapped here as well: the String in [second] goes first and the
            // BillingClientRx in [first] goes second.
            21 -> NetworkGetInAppProducts.queryProductDetails(
                second as String,
                first as BillingClientRx,
                value as NetworkGetInAppProducts.Api.AndroidProductsDto
            )
            22 -> BuyInAppProductDialogFragment.onPurchaseResult(
                first as BuyInAppProductDialogFragment,
                second as BuyInAppProductDialogFragment.StateViewModel,
                value as Result<*>
            )
            23 -> BuyInAppProductDialogFragment.onProductQueryResult(
                first as BuyInAppProductDialogFragment,
                second as BuyInAppProductViewModel,
                value as BuyInAppProductViewModel.ProductQueryResult
            )
            // The argument is cast to Unit, so this delegate expects to be invoked with Unit.
            24 -> BuyInAppProductDialogFragment.onDismiss(
                first as BuyInAppProductDialogFragment,
                second as ViewModelLazy<*>,
                value as Unit
            )
            // The second value is a WeakReference, so the object it wraps can be collected once
            // nothing else holds it strongly. This branch has no owner object: the product comes
            // first.
            25 -> BuyInAppProductViewModel.onPurchaseError(first as InAppProduct, second as WeakReference<*>, value as Throwable)
            // The error is handled without a helper: the invoked Throwable is turned into a
            // message and shown through the captured Snackbars.
            26 -> {
                val snackbars = first as Snackbars
                val fragment = second as InviteFragment
                // errorMapper is read from the fragment each time the callback runs, not when the
                // delegate is created.
                val errorMapper: ErrorMapper = fragment.errorMapper
                snackbars.showMessage(errorMapper.map(value as Throwable))
                // An explicit Unit makes the branch, and so invoke, return Unit whatever
                // showMessage returns.
                Unit
            }
            27 -> LicensesListFragment.onDependencyClicked(first as Snackbars, second as LicensesListFragment, value as Dependency)
            // This is the last numbered selector. Anything past 28 goes to the else branch, which
            // expects an ArrayList and a Configuration.
            28 -> GetLiveStreamRequiredSubscription.findRequiredSubscription(
                first as GetLiveStreamRequiredSubscription,
                second as Configuration,
                value as Paywall
            )
            else -> ObserveLiveStreamStatusImpl.onConfiguration(
                first as ObserveLiveStreamStatusImpl,
                second as ArrayList<*>,
                value as Configuration
            )
        }
    }
}
