/*
 * Packs fourteen unrelated forwarding targets from several packages behind one no-argument
 * callback class. Each instance holds a single untyped receiver and an int kind. invoke casts the
 * receiver to the type the chosen branch expects and returns that target's result. Nothing checks
 * the pairing when the object is built, so a receiver that does not match its kind fails only when
 * invoked, with a ClassCastException.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import androidx.compose.runtime.State;

import com.google.android.material.appbar.MaterialToolbar;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.feature.post.ui.adapter.PostPagingDataAdapter;
import uk.co.valroro.feature.post.ui.immersive.VerticalPostContentAdapter;
import uk.co.valroro.feature.post.ui.scheduledfeed.LegacyScheduledFeedViewKt;
import uk.co.valroro.feature.post.ui.scheduledfeed.ScheduledFeedViewModel;
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerFragment;
import uk.co.valroro.feature.post.ui.wallfeed.InAppEventViewModel;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedScreenKt;
import uk.co.valroro.feature.preview.ui.LinkPreviewController;
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseRxWorker;
import uk.co.valroro.feature.theme.ToolbarInterceptor;
import uk.co.valroro.feature.webview.AppWebView;
import uk.co.valroro.lib.design.member.MembersGroupView;
import uk.co.valroro.lib.dialog.TextSwitchDialogFragment;
import uk.co.valroro.lib.network.OnDiskServerUrlStorage;

/**
 * Zero-argument callback that forwards its receiver to the target selected by {@code kind}.
 */
public final class GroupFeedSwitchAction implements Function0 {
    /**
     * Typed as Object because each branch expects a different class, ranging from adapters and
     * view models to a toolbar, a fragment and a State.
     */
    public final Object receiver;
    public final int kind;

    public GroupFeedSwitchAction(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }


    @Override public Object invoke() {
        final int k = this.kind;
        final Object x = this.receiver;
        // Kinds 0 through 12 each match their own case; 13 and any other value, negative ones
        // included, land on the storage branch, so an out-of-range kind is not rejected but is
        // routed there as well.
        switch (k) {
            case 0: return GroupFeedPresenter.refreshAdapter((GroupFeedPagingDataAdapter) x);
            case 1: return VerticalPostContentAdapter.scrollActionForAdapter((VerticalPostContentAdapter) x);
            case 2: return LegacyScheduledFeedViewKt.reloadPagingAdapter((PostPagingDataAdapter) x);
            case 3: return ScheduledFeedViewModel.feedSource((ScheduledFeedViewModel) x);
            case 4: return PostVideoPlayerFragment.videoPlayerAction((PostVideoPlayerFragment) x);
            case 5: return InAppEventViewModel.onRequestRefresh((InAppEventViewModel) x);
            case 6: return WallFeedScreenKt.runStateCallback((State) x);
            case 7: return LinkPreviewController.PreviewViewModel.onComplete((LinkPreviewController.PreviewViewModel) x);
            case 8: return VerifyPurchaseRxWorker.entryPointOf((VerifyPurchaseRxWorker) x);
            case 9: return ToolbarInterceptor.useDefaultLogo((MaterialToolbar) x);
            case 10: return AppWebView.webViewAction((AppWebView) x);
            case 11: return MembersGroupView.handleMoreClick((MembersGroupView) x);
            case 12: return TextSwitchDialogFragment.switchDialogAction((TextSwitchDialogFragment) x);
            default: return OnDiskServerUrlStorage.storagePreferences((OnDiskServerUrlStorage) x);
        }
    }

}
