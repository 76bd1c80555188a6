package uk.co.valroro.stubs.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.InAppMessageResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for Google Play's billing service, which Robolectric has no Play Store to provide: a
 * Robolectric shadow of Play Billing's client (com.android.billingclient.api.BillingClientImpl),
 * registered for every test in src/test/resources/robolectric.properties. Without it the
 * library finds no billing service, setup ends BILLING_UNAVAILABLE, and the app's
 * BillingClientRxFactory reconnects at once, forever, inside create(). Here setup succeeds and the
 * store answers unpaid: no purchases, no products, no purchase flow, no in-app message; only a
 * test's own call ({@link #own}) gives the member a purchase, which the store then lists and lets
 * the app acknowledge. Results reach their listeners on the main looper, as the library delivers
 * them.
 */
@Implements(className = "com.android.billingclient.api.BillingClientImpl", isInAndroidSdk = false)
public class PlayBillingShadow {

    private int state = BillingClient.ConnectionState.DISCONNECTED;

    // tests: purchases a test's own call gave the member, and the tokens the app acknowledged
    private static final List<Purchase> owned = new CopyOnWriteArrayList<>();
    private static final Set<String> acknowledged = new CopyOnWriteArraySet<>();

    /** A test's own call: the member owns {@code purchase}. */
    public static void own(Purchase purchase) {
        owned.add(purchase);
    }

    /** The purchase tokens the app acknowledged. */
    public static Set<String> acknowledged() {
        return acknowledged;
    }

    @Resetter
    public static void reset() {
        owned.clear();
        acknowledged.clear();
    }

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
        List<Purchase> purchases = new ArrayList<>(owned);
        onMain(() -> listener.onQueryPurchasesResponse(result(BillingClient.BillingResponseCode.OK), purchases));
    }

    @Implementation
    protected void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        acknowledged.add(params.getPurchaseToken());
        onMain(() -> listener.onAcknowledgePurchaseResponse(result(BillingClient.BillingResponseCode.OK)));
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
