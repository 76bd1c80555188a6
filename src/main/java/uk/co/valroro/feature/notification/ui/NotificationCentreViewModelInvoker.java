package uk.co.valroro.feature.notification.ui;

import kotlin.jvm.functions.Function0;

/**
 * No-argument callback that dispatches on switchIndex to a NotificationCentreViewModel handler and
 * returns its result unchanged.
 */
public final class NotificationCentreViewModelInvoker implements Function0 {

    public final int switchIndex;
    public final NotificationCentreViewModel viewModel;

    public NotificationCentreViewModelInvoker(NotificationCentreViewModel viewModel, int switchIndex) {
        this.switchIndex = switchIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        int switchIndex = this.switchIndex;
        NotificationCentreViewModel viewModel = this.viewModel;

        // Indexes 0 to 3 pick a handler; every other value, negative ones included, calls
        // handleMarkAllSeenSuccess.
        switch (switchIndex) {
            case 0:
                return NotificationCentreViewModel.handleRefreshAfterMarkSeen(viewModel);
            case 1:
                return NotificationCentreViewModel.handleMarkAllSeenReset(viewModel);
            case 2:
                return NotificationCentreViewModel.handleMarkAllSeenUndo(viewModel);
            case 3:
                return NotificationCentreViewModel.handleUnMarkSeenAllSuccess(viewModel);
            default:
                return NotificationCentreViewModel.handleMarkAllSeenSuccess(viewModel);
        }
    }
}
