/*
 * A Kotlin Function0 that runs one of five NotificationCentreViewModel handlers on the stored view
 * model, chosen by a fixed index, and always returns Unit.
 */
package uk.co.valroro.feature.notification.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NotificationCentreViewModelInvoker implements Function0 {

    public final int switchIndex;
    public final NotificationCentreViewModel viewModel;

    public NotificationCentreViewModelInvoker(NotificationCentreViewModel viewModel, int switchIndex) {
        this.switchIndex = switchIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {

        // Indices 0 through 3 select the refresh, reset, undo and un-mark-success handlers. Any
        // other value, for example 4, runs handleMarkAllSeenSuccess.
        switch (switchIndex) {
            case 0:
                NotificationCentreViewModel.handleRefreshAfterMarkSeen(viewModel);
                return Unit.INSTANCE;
            case 1:
                NotificationCentreViewModel.handleMarkAllSeenReset(viewModel);
                return Unit.INSTANCE;
            case 2:
                NotificationCentreViewModel.handleMarkAllSeenUndo(viewModel);
                return Unit.INSTANCE;
            case 3:
                NotificationCentreViewModel.handleUnMarkSeenAllSuccess(viewModel);
                return Unit.INSTANCE;
            default:
                NotificationCentreViewModel.handleMarkAllSeenSuccess(viewModel);
                return Unit.INSTANCE;
        }
    }
}
