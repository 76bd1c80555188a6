/*
 * Wraps one of three static calls as an RxJava Action, chosen by an int code, so a single class
 * can carry two captured values for either purchase verification or web view loading.
 */
package uk.co.valroro.feature.purchase.data;

import io.reactivex.functions.Action;

import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob;
import uk.co.valroro.feature.webview.LoadDataInfo;
import uk.co.valroro.feature.webview.WebViewContainer;

public final class DispatchingAction implements Action {
  public final int kind;

  public final Object firstArg;

  public final Object secondArg;

  public DispatchingAction(int kind, Object firstArg, Object secondArg) {
    this.kind = kind;
    this.firstArg = firstArg;
    this.secondArg = secondArg;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0: ProcessPurchaseImpl.verifyOnComplete((ProcessPurchaseImpl) firstArg, (VerifyPurchaseJob.Input) secondArg);
      return;
      case 1: WebViewContainer.loadUrlBridge((WebViewContainer) firstArg, (String) secondArg);
      return;
      // Any kind other than 0 or 1 lands here, and the argument order flips: firstArg must be the
      // LoadDataInfo and secondArg the container, or the cast fails with ClassCastException when
      // run() is called.
      default: WebViewContainer.loadDataBridge((LoadDataInfo) firstArg, (WebViewContainer) secondArg);
      return;
    }
  }
}
