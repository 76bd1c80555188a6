/*
 * Packs five captured values and a selector into one Function1, so one class can serve several
 * callbacks that each need five values plus a call-time argument. The selector is fixed at
 * construction, so each instance always runs the same branch. Most branches cast everything and
 * forward it, argument last, to a helper on a feature class. The menu branch instead updates the
 * menu screen inline each time it receives a new state.
 */
package app.dispatch2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.core.app.NotificationCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.paging.compose.LazyPagingItems
import androidx.recyclerview.widget.ConcatAdapter
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import kotlin.jvm.internal.Ref
import uk.co.valroro.feature.account.ui.deleteaccount.DeletePageDialogs
import uk.co.valroro.feature.bookmark.data.BookmarkListDto
import uk.co.valroro.feature.bookmark.data.NetworkGetBookmarks
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.folder.data.FolderDtoV3
import uk.co.valroro.feature.folder.data.GetFolderMediaItems
import uk.co.valroro.feature.livestream.ui.LiveStreamNavigation
import uk.co.valroro.feature.lms.ui.capacitor.AudioPlayerSession
import uk.co.valroro.feature.menu.ui.MenuAdapter
import uk.co.valroro.feature.menu.ui.MenuFooterAdapter
import uk.co.valroro.feature.menu.ui.MenuFragment
import uk.co.valroro.feature.menu.ui.MenuHeaderAdapter
import uk.co.valroro.feature.menu.ui.MenuViewModel
import uk.co.valroro.feature.paywall.data.OwnedProductsDto
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedNavEvents
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedScreenState
import uk.co.valroro.feature.post.ui.accountfeed.buildPostFeed
import uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseInAppItem
import uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseItem
import uk.co.valroro.feature.purchase.domain.InAppProduct
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob
import uk.co.valroro.lib.billingclient.BillingClientRx
import uk.co.valroro.lib.dialog.MessageDialogBuilder
import uk.co.valroro.lib.dialog.ReportDialog
import uk.co.valroro.lib.dialog.ThemedDialog
import uk.co.valroro.ui.Snackbars

// Single-argument callback holding five captured values; [selector] picks which callback body runs.
class MultiDispatchFunction(
    val arg0: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?,
    val selector: Int,
) : Function1<Any?, Any?> {

    /**
     * Selectors 0 to 8 have explicit branches, and every other value, negatives included, falls to
     * the report dialog branch.
     */
    override fun invoke(value: Any?): Any? {
        return when(selector) {
            0 -> NetworkGetBookmarks.buildBookmarkPage(arg0 as NetworkGetBookmarks, arg1 as BookmarkListDto, arg2 as List<*>, arg3 as Paywall, arg4 as Configuration, value as OwnedProductsDto)
            1 -> DeletePageDialogs.createDialogContent(arg0 as Ref.ObjectRef<*>, arg1 as Ref.ObjectRef<*>, arg2 as Ref.ObjectRef<*>, arg3 as Ref.ObjectRef<*>, arg4 as Fragment, value as ViewGroup)
            2 -> GetFolderMediaItems.buildFolderMediaItems(arg0 as FolderDtoV3.Root, arg1 as String, arg2 as GetFolderMediaItems, arg3 as Paywall, arg4 as OwnedProductsDto, value as List<*>)
            3 -> LiveStreamNavigation.configureMessageDialog(arg0 as FragmentActivity, arg1 as String, arg2 as LiveStreamNavigation, arg3 as String, arg4 as String, value as MessageDialogBuilder)
            // IntRef and IntArray are mutable, so values the helper writes into them persist
            // across repeated invocations of the same instance.
            4 -> AudioPlayerSession.addNotificationAction(arg0 as AudioPlayerSession, arg1 as NotificationCompat.Builder, arg2 as Ref.IntRef, arg3 as IntArray, arg4 as Ref.IntRef, value as String)
            // This branch runs once per menu state. It applies that state to the screen; the list
            // keeps its adapter, and the menu adapter applies the difference.
            5 -> {
                val fragment = arg0 as MenuFragment
                val headerAdapter = arg1 as MenuHeaderAdapter
                val menuAdapter = arg2 as MenuAdapter
                val footerAdapter = arg3 as MenuFooterAdapter
                val snackbars = arg4 as Snackbars
                val state = value as MenuViewModel.State
                // GONE rather than INVISIBLE, so a disabled invite button also gives up its layout
                // space.
                fragment.binding.inviteButton.visibility = if (state.invitationLinkMoreMenuEnabled) View.VISIBLE else View.GONE
                // The ConcatAdapter is attached only while the list lacks the menu adapter. Its argument
                // order fixes the on-screen order: header, then menu sections, then footer.
                if ((fragment.binding.recyclerView.adapter as? ConcatAdapter)?.adapters?.contains(menuAdapter) != true) {
                    // Example: on the first state the list has no adapter, the safe cast yields
                    // null, the comparison with true fails and this line attaches the concat; on
                    // later states contains returns true and the existing adapter is kept.
                    fragment.binding.recyclerView.adapter = ConcatAdapter(headerAdapter, menuAdapter, footerAdapter)
                }
                // Sections are submitted on every state, after the attach check, so even the first
                // list lands in the adapter already in the view.
                menuAdapter.submitList(state.sections)
                // The error is shown on every state that carries one, so repeated states with the
                // same error show the snackbar again.
                state.error?.let { snackbars.showError(it) }
                // onError runs only when present, after the snackbar has been requested.
                state.onError?.invoke()
                Unit
            }
            6 -> buildPostFeed(arg0 as AccountFeedScreenState.Ready, arg1 as LazyPagingItems<*>, arg2 as MutableState<String?>, arg3 as AccountFeedNavEvents, arg4 as LazyPagingItems<*>, value as LazyListScope)
            // Both purchase branches take the Purchase as argument and differ in the captured
            // product: an InAppProduct here, a Paywall.Plan in the next branch.
            7 -> GoogleBillingPurchaseInAppItem.processInAppPurchase(arg0 as GoogleBillingPurchaseInAppItem, arg1 as ProductDetails, arg2 as BillingClientRx, arg3 as InAppProduct, arg4 as VerifyPurchaseJob.Input, value as Purchase)
            8 -> GoogleBillingPurchaseItem.processVerifiedPurchase(arg0 as GoogleBillingPurchaseItem, arg1 as ProductDetails, arg2 as BillingClientRx, arg3 as Paywall.Plan, arg4 as VerifyPurchaseJob.Input, value as Purchase)
            else -> ReportDialog.configureReportDialog(arg0 as String, arg1 as Context, arg2 as CharSequence, arg3 as String, arg4 as Function2<*, *, *>, value as ThemedDialog.Builder)
        }
    }
}
