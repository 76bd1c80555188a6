/*
 * Wraps a deferred call as an RxJava Action. caseIndex picks which static callback run invokes,
 * and the three stored objects are cast to that callback's parameter types. The objects are fixed
 * at construction, so running one instance more than once repeats the same call with the same
 * arguments.
 */
package uk.co.valroro.feature.analytics;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import io.reactivex.functions.Action;

import uk.co.valroro.feature.member.data.FiltersDataSource;
import uk.co.valroro.feature.post.ui.create.PostOnWallViewModel;
import uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseInAppItem;

/** Runs one of several static callbacks, chosen by caseIndex, with the stored arguments. */
public final class DispatchingAction implements Action {
  public final int caseIndex;

  public final Object firstArg;

  public final Object thirdArg;

  public final Object secondArg;

  /**
   * The String-typed third argument suits cases 0 to 2, each of which casts thirdArg to String.
   */
  public DispatchingAction(int caseIndex, Object firstArg, Object secondArg, String thirdArg) {
    this.caseIndex = caseIndex;
    this.firstArg = firstArg;
    this.thirdArg = thirdArg;
    this.secondArg = secondArg;
  }

  /**
   * Index-last form that accepts any thirdArg, which the default case needs because it casts that
   * value to Purchase.
   */
  public DispatchingAction(Object firstArg, Object secondArg, Object thirdArg, int caseIndex) {
    this.caseIndex = caseIndex;
    this.firstArg = firstArg;
    this.secondArg = secondArg;
    this.thirdArg = thirdArg;
  }

  @Override
  public final void run() {
    // Any index other than 0, 1 or 2 falls to the default branch and runs the billing logger
    // rather than failing. A stored argument of the wrong type throws ClassCastException only when
    // run is called.
    switch (caseIndex) {
      case 0: {
        SendBatchEvents.removeSentEvents((AnalyticsDbHelper) this.firstArg, (AnalyticsPacket) this.secondArg, (String) this.thirdArg);
        return;
      }
      case 1: {
        // The argument order here differs from the field order: thirdArg is passed before
        // secondArg, and case 2 does the same.
        FiltersDataSource.updateFilterValue((FiltersDataSource) this.firstArg, (String) this.thirdArg, (String) this.secondArg);
        return;
      }
      case 2: {
        PostOnWallViewModel.updatePostIdState((PostOnWallViewModel.State) this.firstArg, (String) this.thirdArg, (PostOnWallViewModel) this.secondArg);
        return;
      }
      default: {
        GoogleBillingPurchaseInAppItem.logPurchaseDetails((GoogleBillingPurchaseInAppItem) this.firstArg, (ProductDetails) this.secondArg, (Purchase) this.thirdArg);
      }
    }
  }
}
