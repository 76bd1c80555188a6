package uk.co.valroro.stubs.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.InAppMessageResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import java.util.Collections;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Google Play's billing service, which Robolectric has no Play Store to provide: a
 * Robolectric shadow of Play Billing's client (com.android.billingclient.api.BillingClientImpl),
 * registered for every test in src/test/resources/robolectric.properties. Without it the
 * library finds no billing service, setup ends BILLING_UNAVAILABLE, and the app's
 * BillingClientRxFactory reconnects at once, forever, inside create(). Here setup succeeds and the
 * store answers unpaid: no purchases, no products, no purchase flow, no in-app message. Results
 * reach their listeners on the main looper, as the library delivers them.
 */
@Implements(className = "com.android.billingclient.api.BillingClientImpl", isInAndroidSdk = false)
public class PlayBillingShadow {

    private int state = BillingClient.ConnectionState.DISCONNECTED;

    private static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }

    private static void onMain(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    @Implementation
    protected void startConnection(BillingClientStateListener listener) {
        state = BillingClient.ConnectionState.CONNECTING;
        onMain(() -> {
            state = BillingClient.ConnectionState.CONNECTED;
            listener.onBillingSetupFinished(result(BillingClient.BillingResponseCode.OK));
        });
    }

    @Implementation
    protected boolean isReady() {
        return state == BillingClient.ConnectionState.CONNECTED;
    }

    @Implementation
    protected int getConnectionState() {
        return state;
    }

    @Implementation
    protected void endConnection() {
        state = BillingClient.ConnectionState.CLOSED;
    }

    @Implementation
    protected void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        onMain(() -> listener.onQueryPurchasesResponse(result(BillingClient.BillingResponseCode.OK), Collections.emptyList()));
    }

    @Implementation
    protected void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        onMain(() -> listener.onProductDetailsResponse(result(BillingClient.BillingResponseCode.OK),
                QueryProductDetailsResult.create(Collections.emptyList(), Collections.emptyList())));
    }

    @Implementation
    protected BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return result(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE);
    }

    @Implementation
    protected BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener listener) {
        onMain(() -> listener.onInAppMessageResponse(new InAppMessageResult(InAppMessageResult.InAppMessageResponseCode.NO_ACTION_NEEDED, null)));
        return result(BillingClient.BillingResponseCode.OK);
    }
}
