/*
 * A single Runnable type that serves eight different call sites. The int index chosen at
 * construction selects which static method runs on the stored target. The target must be an
 * instance of the class that matches the index, or the cast throws ClassCastException.
 */
package uk.co.valroro.feature.notification.ui;

import uk.co.valroro.feature.paywall.ui.PaywallFragment;
import uk.co.valroro.feature.post.ui.adapter.ProcessingPostsObserver;
import uk.co.valroro.feature.post.ui.common.KeyboardOpenCloseDetector;
import uk.co.valroro.feature.post.ui.details.PostDetailsFragment;
import uk.co.valroro.feature.post.ui.immersive.WebHolder;
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget;
import uk.co.valroro.view.DiscipleRecyclerView;

public final class NotificationCentreDispatchRunnable implements Runnable {

    /**
     * Indices 0 through 6 pick a specific call. Any other value, including negative ones, falls
     * through to DiscipleRecyclerView.runAction.
     */
    public final int switchIndex;
    public final Object target;

    public NotificationCentreDispatchRunnable(Object target, int switchIndex) {
        this.switchIndex = switchIndex;
        this.target = target;
    }

    @Override
    public final void run() {
        int switchIndex = this.switchIndex;
        Object target = this.target;

        // Every case returns immediately, so exactly one call runs. For example, index 5 with a
        // WebHolder target calls WebHolder.scrollToTop on it.
        switch (switchIndex) {
            case 0:
                NotificationCentreFragment.Presenter.runAction((NotificationCentreFragment.Presenter) target);
                return;
            case 1:
                PaywallFragment.runAction((PaywallFragment) target);
                return;
            case 2:
                ProcessingPostsObserver.startObserving((ProcessingPostsObserver) target);
                return;
            case 3:
                KeyboardOpenCloseDetector.expandDecor((KeyboardOpenCloseDetector) target);
                return;
            case 4:
                PostDetailsFragment.runAction((PostDetailsFragment) target);
                return;
            case 5:
                WebHolder.scrollToTop((WebHolder) target);
                return;
            case 6:
                WallWidget.onParagraphStateChanged((WallWidget) target);
                return;
            default:
                DiscipleRecyclerView.runAction((DiscipleRecyclerView) target);
        }
    }
}
