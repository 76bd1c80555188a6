/*
 * Holds six untyped captured values and an integer variant, and acts as a one-argument function
 * that forwards them to one of seven targets. On each call, invoke casts every stored value to the
 * type the selected target expects and passes the call argument as the last parameter. The caller
 * that builds an instance must pair the variant with values of the right types in the right order.
 * A mismatched class or a null value makes the first failing cast throw at call time, not at
 * construction.
 */
package uk.co.valroro.feature.account.ui.deleteaccount

import android.app.Activity
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.fragment.app.Fragment
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import com.android.billingclient.api.ProductDetails
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import uk.co.valroro.compose.layout.LazyScopeMediator
import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.feature.account.ui.onboarding.AvatarState
import uk.co.valroro.feature.account.ui.onboarding.DisplayNameField
import uk.co.valroro.feature.account.ui.onboarding.SetupAccountScreenFormState
import uk.co.valroro.feature.account.ui.onboarding.buildFormContent
import uk.co.valroro.feature.account.ui.startup.AnonymousUser
import uk.co.valroro.feature.account.ui.startup.PageNavigation
import uk.co.valroro.feature.account.ui.startup.anonymousGraph
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.message.ui.createchat.buildGroupOverviewList
import uk.co.valroro.feature.post.ui.home.HomeScreenEvents
import uk.co.valroro.feature.post.ui.home.addHomeSectionsToMediator
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedNavEvents
import uk.co.valroro.feature.post.ui.wallfeed.buildPostFeed
import uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseInAppItem
import uk.co.valroro.feature.purchase.domain.InAppProduct
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob
import uk.co.valroro.lib.billingclient.BillingClientRx
import uk.co.valroro.lib.dialog.ThemedDialog

/**
 * Shared single-argument callback: [variant] selects the target that receives
 * the six captured values followed by the invocation argument.
 */
@Suppress("UNCHECKED_CAST")
class DeleteAccountDispatcher(
  val first: Any?,
  val second: Any?,
  val third: Any?,
  val fourth: Any?,
  val fifth: Any?,
  val sixth: Any?,
  val variant: Int,
) : (Any?) -> Any? {

  /**
   * Stores the values in a different order from its parameters: dest, navigateBack, navigator,
   * initialUser, callback, then logOutAction, with the variant fixed to 2. Branch 2 of invoke
   * depends on exactly this order, so changing one means changing the other.
   */
  constructor(
    dest: PageNavigation.Anonymous,
    logOutAction: Function0<Unit>,
    navigateBack: Function0<Unit>,
    navigator: NavHostController,
    initialUser: AnonymousUser,
    callback: Function1<Any?, Unit>,
  ) : this(dest, navigateBack, navigator, initialUser, callback, logOutAction, 2)

  /**
   * Returns whatever the selected target returns. Variants 0 to 5 each name a target, and every
   * other value, including negative ones, falls through to the in-app product details handler.
   */
  override fun invoke(arg: Any?): Any? =
    when (variant) {
      // The four Ref.ObjectRef holders are shared mutable boxes. The target can write into them,
      // and anything holding the same references sees those values afterwards.
      0 -> DeletePageDialogs.buildConfirmationDialog(
        first as Fragment,
        second as Ref.ObjectRef<Any?>,
        third as Ref.ObjectRef<Any?>,
        fourth as Ref.ObjectRef<Any?>,
        fifth as Ref.ObjectRef<Any?>,
        sixth as Function0<Unit>,
        arg as ThemedDialog.Builder,
      )
      // Fifth and sixth are both cast to Function2. Swapping them would pass every cast and
      // silently swap their roles, and the same holds for any two same-typed slots below.
      1 -> buildFormContent(
        first as SetupAccountScreenFormState,
        second as AvatarState,
        third as Function1<Any?, Unit>,
        fourth as DisplayNameField,
        fifth as Function2<Any?, Any?, Unit>,
        sixth as Function2<Any?, Any?, Unit>,
        arg as LazyListScope,
      )
      // sixth holds logOutAction and second holds navigateBack (see the secondary constructor)
      2 -> anonymousGraph(
        first as PageNavigation.Anonymous,
        sixth as Function0<Unit>,
        second as Function0<Unit>,
        third as NavHostController,
        fourth as AnonymousUser,
        fifth as Function1<Any?, Unit>,
        arg as NavGraphBuilder,
      )
      // Fifth and sixth are both plain Strings, so only their position tells them apart.
      3 -> buildGroupOverviewList(
        first as ImmutableList<Any>,
        second as Modifier,
        third as TextFieldValue,
        fourth as Function1<Any?, Unit>,
        fifth as String,
        sixth as String,
        arg as LazyListScope,
      )
      // Third, fifth and sixth are each cast to LazyPagingItems<Any>. The element type is
      // unchecked at runtime, so a list of the wrong item type only fails later, when its items
      // are used.
      4 -> addHomeSectionsToMediator(
        first as Configuration.HomeScreen,
        second as PaddingValuesImpl,
        third as LazyPagingItems<Any>,
        fourth as HomeScreenEvents,
        fifth as LazyPagingItems<Any>,
        sixth as LazyPagingItems<Any>,
        arg as LazyScopeMediator,
      )
      // Four slots share the erased type State. Their order is the only thing that routes each
      // state to the right parameter of buildPostFeed.
      5 -> buildPostFeed(
        first as LazyPagingItems<Any>,
        second as State<Any?>,
        third as WallFeedNavEvents,
        fourth as State<Any?>,
        fifth as State<Any?>,
        sixth as State<Any?>,
        arg as LazyListScope,
      )
      else -> GoogleBillingPurchaseInAppItem.handleInAppProductDetails(
        first as BillingClientRx,
        second as Activity,
        third as String,
        fourth as GoogleBillingPurchaseInAppItem,
        fifth as InAppProduct,
        sixth as VerifyPurchaseJob.Input,
        arg as ProductDetails,
      )
    }
}
