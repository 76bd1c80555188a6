/*
 * Works like a six-value dispatcher but captures seven values, choosing among five named targets
 * plus a fallback by variant. Invoke casts each stored value to the target's parameter type and
 * appends the call argument last. One target handles a delete result, two build list content from
 * paging load states, and three handle billing: the in-app purchase list, the subscription
 * purchase list and subscription product details. A wrong type or a null in any slot throws when
 * invoked.
 */
package uk.co.valroro.feature.account.ui.deleteaccount

import android.app.Activity
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.fragment.app.Fragment
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryPurchasesParams
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Ref
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.post.ui.feed.postFeedContent
import uk.co.valroro.feature.post.ui.home.addPagingRowItemsEntry
import uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseInAppItem
import uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseItem
import uk.co.valroro.feature.purchase.domain.InAppProduct
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob
import uk.co.valroro.lib.billingclient.BillingClientRx
import uk.co.valroro.lib.dialog.ThemedDialog
import uk.co.valroro.ui.Snackbars

/**
 * Shared single-argument callback: [variant] selects the target that receives
 * the seven captured values followed by the invocation argument.
 */
@Suppress("UNCHECKED_CAST")
class DeleteAccountFeedDispatcher(
  val first: Any?,
  val second: Any?,
  val third: Any?,
  val fourth: Any?,
  val fifth: Any?,
  val sixth: Any?,
  val seventh: Any?,
  val variant: Int,
) : (Any?) -> Any? {

  /**
   * Any variant other than 0 to 4 runs the subscription product details handler, which receives
   * ProductDetails as its argument.
   */
  override fun invoke(arg: Any?): Any? =
    when (variant) {
      // The argument is a Kotlin Result, which lets the handler branch on success or failure. The
      // fifth and sixth slots are both ThemedDialog, so their order is not checked by the casts.
      0 -> DeletePageDialogs.handleDeleteResult(
        first as Ref.ObjectRef<Any?>,
        second as Ref.ObjectRef<Any?>,
        third as Snackbars,
        fourth as Fragment,
        fifth as ThemedDialog,
        sixth as ThemedDialog,
        seventh as DeletePageDialogs,
        arg as Result<Any?>,
      )
      // Second, third and fifth are all LoadState, and fourth and first are both Function1. Only
      // their positions distinguish them.
      1 -> postFeedContent(
        first as Function1<Any?, Unit>,
        second as LoadState,
        third as LoadState,
        fourth as Function1<Any?, Unit>,
        fifth as LoadState,
        sixth as Function2<Any?, Any?, Unit>,
        seventh as Function3<Any?, Any?, Any?, Unit>,
        arg as LazyListScope,
      )
      // LoadState appears in the first, second and fourth slots. A reordering at construction
      // passes the casts but feeds the wrong state to each parameter.
      2 -> addPagingRowItemsEntry(
        first as LoadState,
        second as LoadState,
        third as LazyPagingItems<Any>,
        fourth as LoadState,
        fifth as Function2<Any?, Any?, Unit>,
        sixth as BoxWithConstraintsScope,
        seventh as Function3<Any?, Any?, Any?, Unit>,
        arg as LazyListScope,
      )
      // ProductDetails is captured here rather than passed as the argument. The argument is a List
      // whose element type is not checked by the cast.
      3 -> GoogleBillingPurchaseInAppItem.handleInAppPurchaseList(
        first as ProductDetails,
        second as BillingClientRx,
        third as Activity,
        fourth as String,
        fifth as GoogleBillingPurchaseInAppItem,
        sixth as InAppProduct,
        seventh as VerifyPurchaseJob.Input,
        arg as List<Any?>,
      )
      // ProductDetails sits in the third slot here, unlike the fallback branch, which takes it as
      // the call argument. The List argument's elements are unchecked.
      4 -> GoogleBillingPurchaseItem.handleSubscriptionPurchaseList(
        first as Paywall,
        second as GoogleBillingPurchaseItem,
        third as ProductDetails,
        fourth as Paywall.Plan,
        fifth as BillingClientRx,
        sixth as Activity,
        seventh as VerifyPurchaseJob.Input,
        arg as List<Any?>,
      )
      else -> GoogleBillingPurchaseItem.handleSubscriptionProductDetails(
        first as BillingClientRx,
        second as QueryPurchasesParams,
        third as Paywall,
        fourth as GoogleBillingPurchaseItem,
        fifth as Paywall.Plan,
        sixth as Activity,
        seventh as VerifyPurchaseJob.Input,
        arg as ProductDetails,
      )
    }
}
