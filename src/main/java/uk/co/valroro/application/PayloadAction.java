/*
 * Runs one of nine unrelated completion actions, picked by variant and applied to the single
 * stored target. The caller must pair each variant with a target of the type that case casts to; a
 * mismatch throws ClassCastException only when run is called, not at construction. Variants above
 * 7, and negative ones, fall to the upload log.
 */
package uk.co.valroro.application;

import com.google.android.material.snackbar.Snackbar;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.feature.analytics.SendBatchEvents;
import uk.co.valroro.feature.member.data.FiltersDataSource;
import uk.co.valroro.feature.notification.ui.NotificationCentreFragment;
import uk.co.valroro.feature.post.domain.PostsRepository;
import uk.co.valroro.feature.post.ui.video.LegacyEvent;
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerViewModel;
import uk.co.valroro.feature.purchase.data.NetworkRemovePaymentLock;
import uk.co.valroro.feature.upload.data.NetworkBatchFileUpload;
import uk.co.valroro.feature.upload.domain.UploadFile;
import uk.co.valroro.lib.billingclient.BillingClientRx;

public final class PayloadAction implements Action {
    /**
     * 0 invokes target as a Function0; 1–7 pass it to a static helper or close it; anything else
     * treats it as an UploadFile.
     */
    public final int variant;
    /**
     * Untyped so one class can carry any payload; its real type is fixed only by variant.
     */
    public final Object target;

    public PayloadAction(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void run() throws Exception {
        switch (this.variant) {
            case 0:
                ((Function0) this.target).invoke();
                return;
            case 1:
                SendBatchEvents.removeOutdated((SendBatchEvents) this.target);
                return;
            case 2:
                ((BillingClientRx) this.target).close();
                return;
            case 3:
                FiltersDataSource.flagNewToCommunity((FiltersDataSource) this.target);
                return;
            case 4:
                NotificationCentreFragment.dismissSnackbar((Snackbar) this.target);
                return;
            case 5:
                PostsRepository.disposeSubscription((Disposable) this.target);
                return;
            case 6:
                PostVideoPlayerViewModel.logEventStatic((LegacyEvent) this.target);
                return;
            case 7:
                NetworkRemovePaymentLock.removeLock((NetworkRemovePaymentLock) this.target);
                return;
            // With variant 9 or -1 the target must be an UploadFile, as here.
            default:
                NetworkBatchFileUpload.logUploadedStatic((UploadFile) this.target);
                return;
        }
    }
}
