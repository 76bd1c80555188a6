/*
 * Bridges Play Billing asynchronous callbacks into an RxJava Maybe. One listener object serves
 * purchase queries, consumes, product detail queries and acknowledgements. Each callback forwards
 * the held emitter, BillingClientRxImpl and BillingClient, together with the library's result, to
 * a static handler in BillingClientRxImpl. Because the emitter is captured at construction, an
 * instance reports to the one subscriber whose emitter it holds. A Maybe delivers at most one
 * terminal signal, so only the first outcome sent reaches that subscriber.
 */
package uk.co.valroro.lib.billingclient;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;

import io.reactivex.MaybeEmitter;

import java.util.List;

public final class BillingResponseListener implements PurchasesResponseListener, ConsumeResponseListener, ProductDetailsResponseListener, AcknowledgePurchaseResponseListener {
    public final MaybeEmitter emitter;

    public final BillingClientRxImpl billingClientRxImpl;

    public final BillingClient billingClient;

    public BillingResponseListener(MaybeEmitter maybeEmitter, BillingClientRxImpl billingClientRxImpl, BillingClient billingClient) {
        this.emitter = maybeEmitter;
        this.billingClientRxImpl = billingClientRxImpl;
        this.billingClient = billingClient;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult result) {
        // An acknowledgement yields only a BillingResult, so it goes to the generic result handler
        // rather than a typed one.
        BillingClientRxImpl.handleBillingResultMaybe(this.emitter, this.billingClientRxImpl, this.billingClient, result);
    }

    @Override
    public final void onConsumeResponse(BillingResult result, String str) {
        // The string is the purchase token that the consume request was made for, passed on
        // unchanged.
        BillingClientRxImpl.onConsumeResult(this.emitter, this.billingClientRxImpl, this.billingClient, result, str);
    }

    @Override
    public final void onProductDetailsResponse(BillingResult result, QueryProductDetailsResult queryProductDetailsResult) {
        BillingClientRxImpl.onProductDetailsResult(this.emitter, this.billingClientRxImpl, this.billingClient, result, queryProductDetailsResult);
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult result, List purchases) {
        BillingClientRxImpl.onPurchasesResult(this.emitter, this.billingClientRxImpl, this.billingClient, result, purchases);
    }
}
