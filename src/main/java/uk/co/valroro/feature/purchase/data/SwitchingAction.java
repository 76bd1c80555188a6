/*
 * RxJava Action that runs one of two static calls chosen by an int code, with up to four captured
 * arguments held as Object.
 */
package uk.co.valroro.feature.purchase.data;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.pubnub.api.PubNub;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

import uk.co.valroro.feature.paywall.domain.Paywall;
import uk.co.valroro.lib.pubnub.PubNubClientImpl;
import uk.co.valroro.lib.pubnub.PubNubClientImpl$subscribeToChannel$1$callback$1;

public final class SwitchingAction implements Action {
  public final int kind;

  public final Object firstArg;

  public final Object secondArg;

  public final Object thirdArg;

  public final Object fourthArg;

  public SwitchingAction(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg,
      int kind) {
    this.kind = kind;
    this.firstArg = firstArg;
    this.secondArg = secondArg;
    this.thirdArg = thirdArg;
    this.fourthArg = fourthArg;
  }

  @Override
  public final void run() {
    // Kind 0 logs a purchase event from the item, plan, product details and purchase, in argument
    // order. Any other kind subscribes to PubNub channels, passing firstArg, then thirdArg as the
    // ArrayList, secondArg as the List, and fourthArg. A wrong type fails with ClassCastException
    // only when run() is called.
    switch (kind) {
      case 0: GoogleBillingPurchaseItem.logPurchaseEvent((GoogleBillingPurchaseItem) firstArg, (Paywall.Plan) secondArg, (ProductDetails) thirdArg, (Purchase) fourthArg);
      return;
      default: PubNubClientImpl.subscribeToChannels((PubNub) firstArg, (ArrayList) thirdArg, (List) secondArg, (PubNubClientImpl$subscribeToChannel$1$callback$1) fourthArg);
      return;
    }
  }
}
