/*
 * A Kotlin Function1 that sends one argument to one of two NotificationCentreViewModel handlers,
 * chosen by a fixed index. The result is always Unit.
 */
package uk.co.valroro.feature.notification.ui;

import kotlin.Unit;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class NotificationCentreViewModelHandler implements Function1 {

    public final int switchIndex;
    public final NotificationCentreViewModel viewModel;

    public NotificationCentreViewModelHandler(NotificationCentreViewModel viewModel, int switchIndex) {
        this.switchIndex = switchIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object argument) {

        // Index 0 expects a List of loaded activities. Any other index expects a Throwable, and a
        // wrong argument type throws ClassCastException.
        switch (switchIndex) {
            case 0:
                NotificationCentreViewModel.handleActivitiesLoaded(viewModel, (List) argument);
                return Unit.INSTANCE;
            default:
                NotificationCentreViewModel.handleMarkAllSeenError(viewModel, (Throwable) argument);
                return Unit.INSTANCE;
        }
    }
}
