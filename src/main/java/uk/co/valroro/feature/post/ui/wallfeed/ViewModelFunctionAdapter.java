/*
 * Implements both RxJava Function and Predicate over one captured object, so a single instance can
 * be handed to an operator that takes either. apply uses the id to pick a static target across the
 * wall feed, paging, widget and purchase code. It casts the captured object to the type that
 * target takes and passes the stream element on. test ignores the id and always evaluates
 * WallWidgetVM.u. Because the captured object is stored as Object, a mismatch between id and
 * object shows up only as a ClassCastException when an element flows through.
 */
package uk.co.valroro.feature.post.ui.wallfeed;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountDispatcher;
import uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountFeedDispatcher;
import uk.co.valroro.feature.post.ui.details.DispatchFunction;
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidgetVM;
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidgetVMFunction;
import uk.co.valroro.feature.post.ui.widgets.wall.group.HasScheduledPosts;
import uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseInAppItem;
import uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseItem;
import uk.co.valroro.feature.purchase.data.NetworkCreatePaymentLock;
import uk.co.valroro.feature.purchase.data.NetworkGetPaymentLock;
import uk.co.valroro.feature.purchase.data.NetworkObserveInAppMessage;
import uk.co.valroro.feature.purchase.data.NetworkRemovePaymentLock;
import uk.co.valroro.feature.purchase.data.PaymentLockCallback;
import uk.co.valroro.feature.purchase.data.verify.RestoreOwnedSubscriptionsImpl;
import uk.co.valroro.feature.purchase.data.verify.RestoreSubscriptionsCallback;
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseNetwork;
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseRxWorker;

public final /* synthetic */ class ViewModelFunctionAdapter implements Function, Predicate {
    /**
     * This is the only captured value, and its required type is set by the id. For example, ids 3
     * and 4 need a PagingSourcePageCallback, and ids 26 and 27 need a
     * RestoreSubscriptionsCallback.
     */
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ int id;

    public /* synthetic */ ViewModelFunctionAdapter(Object obj, int i2) {
        this.id = i2;
        this.f$0 = obj;
    }

    /**
     * Almost every case casts only f$0 and passes obj on as Object. Case 17 also casts the
     * element, so a stream feeding an id-17 instance must emit Throwable values.
     */
    public Object apply(Object obj) {
        // Ids without a case of their own, such as 5, anything above 28 or a negative id, run the
        // default branch. That branch casts f$0 to DispatchFunction and calls
        // VerifyPurchaseRxWorkerImpl.a.
        switch (this.id) {
            case 0:
                return WallFeedViewModelImpl.I0((ViewModelResultCallback) this.f$0, obj);
            case 1:
                return WallFeedViewModelImpl.b1((DispatchFunction) this.f$0, obj);
            case 2:
                return WallFeedViewModelImpl.T0((ViewModelResultCallback) this.f$0, obj);
            case 3:
                return WallPostPagingSource.p((PagingSourcePageCallback) this.f$0, obj);
            case 4:
                return WallPostPagingSource.r((PagingSourcePageCallback) this.f$0, obj);
            case 6:
                return WallWidgetVM.p((DismissCallback) this.f$0, obj);
            case 7:
                return WallWidgetVM.i((WallWidgetVMFunction) this.f$0, obj);
            case 8:
                return HasScheduledPosts.c((WallFeedFunction) this.f$0, obj);
            case 9:
                return HasScheduledPosts.f((DismissCallback) this.f$0, obj);
            case 10:
                return HasScheduledPosts.a((DismissCallback) this.f$0, obj);
            case 11:
                return GoogleBillingPurchaseInAppItem.g((DispatchFunctions.MultiDispatchFunction) this.f$0, obj);
            case 12:
                return GoogleBillingPurchaseInAppItem.f((DeleteAccountFeedDispatcher) this.f$0, obj);
            case 13:
                return GoogleBillingPurchaseInAppItem.b((DeleteAccountDispatcher) this.f$0, obj);
            case 14:
                return GoogleBillingPurchaseItem.g((DismissCallback) this.f$0, obj);
            case 15:
                return GoogleBillingPurchaseItem.l((DeleteAccountFeedDispatcher) this.f$0, obj);
            case 16:
                return GoogleBillingPurchaseItem.k((DeleteAccountFeedDispatcher) this.f$0, obj);
            case 17:
                return GoogleBillingPurchaseItem.p((GoogleBillingPurchaseItem) this.f$0, (Throwable) obj);
            case 18:
                return GoogleBillingPurchaseItem.d((DispatchFunctions.MultiDispatchFunction) this.f$0, obj);
            case 19:
                return NetworkCreatePaymentLock.d((PaymentLockCallback) this.f$0, obj);
            case 20:
                return NetworkCreatePaymentLock.g((DismissCallback) this.f$0, obj);
            case 21:
                return NetworkCreatePaymentLock.e((PaymentLockCallback) this.f$0, obj);
            case 22:
                return NetworkGetPaymentLock.e((WallFeedCallbackDispatcher) this.f$0, obj);
            case 23:
                return NetworkGetPaymentLock.a((DismissCallback) this.f$0, obj);
            case 24:
                return NetworkObserveInAppMessage.d((DismissCallback) this.f$0, obj);
            case 25:
                return NetworkRemovePaymentLock.b((WallFeedCallbackDispatcher) this.f$0, obj);
            case 26:
                return RestoreOwnedSubscriptionsImpl.e((RestoreSubscriptionsCallback) this.f$0, obj);
            case 27:
                return RestoreOwnedSubscriptionsImpl.g((RestoreSubscriptionsCallback) this.f$0, obj);
            case 28:
                return VerifyPurchaseNetwork.b((WallFeedFunction) this.f$0, obj);
            default:
                return VerifyPurchaseRxWorker.VerifyPurchaseRxWorkerImpl.a((DispatchFunction) this.f$0, obj);
        }
    }

    /**
     * Whatever id was given, test casts f$0 to WallWidgetVMFunction. An instance used as a
     * Predicate must therefore hold one, regardless of which apply target its id names.
     */
    public boolean test(Object obj) {
        return WallWidgetVM.u((WallWidgetVMFunction) this.f$0, obj);
    }
}
