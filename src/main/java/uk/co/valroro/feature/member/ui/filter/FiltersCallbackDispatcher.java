/*
 * Shares one class across several unrelated callback interfaces, using the case index given at
 * construction to select the target. Window insets go to FiltersActivity, PaywallFragment or
 * ImageViewActivity. Throwables passed to apply are mapped by messages, paywall, paging,
 * payment-lock or purchase-verification helpers. Purchase updates are always forwarded to
 * BillingClientRxFactory.ignorePurchases whatever the index.
 */
package uk.co.valroro.feature.member.ui.filter;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import io.reactivex.functions.Function;

import java.util.List;

import uk.co.valroro.feature.message.ui.messages.MessagesDataSource;
import uk.co.valroro.feature.paywall.ui.PaywallFragment;
import uk.co.valroro.feature.paywall.ui.PaywallViewModel;
import uk.co.valroro.feature.post.ui.home.source.AccountGroupsPagingSource;
import uk.co.valroro.feature.post.ui.home.source.RecentPostsPagingSource;
import uk.co.valroro.feature.post.ui.home.source.UpcomingEventsPagingSource;
import uk.co.valroro.feature.post.ui.image.ImageViewActivity;
import uk.co.valroro.feature.post.ui.wallfeed.WallPostPagingSource;
import uk.co.valroro.feature.purchase.data.NetworkGetPaymentLock;
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseRxWorker;
import uk.co.valroro.lib.billingclient.BillingClientRxFactory;

// Shared dispatcher for window insets, error mapping and purchase update callbacks, selected by case index.
public final class FiltersCallbackDispatcher implements OnApplyWindowInsetsListener, Function, PurchasesUpdatedListener {
    /**
     * The same index is read by both onApplyWindowInsets and apply, so an instance is built for
     * one interface and its index is meaningful only there.
     */
    public final int caseIndex;

    public FiltersCallbackDispatcher(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Example: 0 goes to FiltersActivity and 2 to PaywallFragment, while any other value, such
        // as 7, goes to ImageViewActivity.
        switch (caseIndex) {
            case 0:
                return FiltersActivity.onApplyWindowInsets(view, insets);
            case 2:
                return PaywallFragment.applyWindowInsets(view, insets);
            default:
                return ImageViewActivity.applyWindowInsets(view, insets);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List purchases) {
        BillingClientRxFactory.ignorePurchases(result, purchases);
    }

    @Override
    public Object apply(Object o) {
        // The cast runs before the switch, so any non-Throwable argument throws ClassCastException
        // whatever the index.
        Throwable t = (Throwable) o;
        // Example: 4 maps through AccountGroupsPagingSource and 9 through NetworkGetPaymentLock,
        // while indices with no case, such as 0, 2 or 7, fall to VerifyPurchaseRxWorker.
        switch (caseIndex) {
            case 1:
                return MessagesDataSource.errorResult(t);
            case 3:
                return PaywallViewModel.mapError(t);
            case 4:
                return AccountGroupsPagingSource.toErrorResult(t);
            case 5:
                return RecentPostsPagingSource.toErrorResult(t);
            case 6:
                return UpcomingEventsPagingSource.toErrorResult(t);
            case 8:
                return WallPostPagingSource.toErrorResult(t);
            case 9:
                return NetworkGetPaymentLock.mapNotFound(t);
            default:
                return VerifyPurchaseRxWorker.toFailureResult(t);
        }
    }
}
