/*
 * Callable that marks a purchased item as verified by the API when kind is 0, and as acknowledged
 * to Google for any other kind. It returns whatever the matching ProcessPurchaseImpl method
 * returns.
 */
package uk.co.valroro.feature.purchase.data;

import java.util.concurrent.Callable;

import uk.co.valroro.feature.purchase.domain.PurchasedItem;

public final class SwitchingCallable implements Callable {
  public final int kind;

  public final PurchasedItem item;

  public SwitchingCallable(PurchasedItem item, int kind) {
    this.kind = kind;
    this.item = item;
  }

  @Override
  public final Object call() {
    switch (kind) {
      case 0: return ProcessPurchaseImpl.markApiVerified(item);
      default: return ProcessPurchaseImpl.markGoogleAcknowledged(item);
    }
  }
}
