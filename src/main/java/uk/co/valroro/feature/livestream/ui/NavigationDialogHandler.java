package uk.co.valroro.feature.livestream.ui;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

// Dialog callback that forwards to the LiveStreamNavigation action selected by kind.
public final class NavigationDialogHandler implements Function1 {

    public final int kind;

    public final LiveStreamNavigation navigation;

    public final String eventId;

    public final String groupKey;

    public NavigationDialogHandler(LiveStreamNavigation navigation, String eventId, String groupKey, int kind) {
        this.kind = kind;
        this.navigation = navigation;
        this.eventId = eventId;
        this.groupKey = groupKey;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast happens before the switch, so a non-DialogInterface argument fails for every
        // kind.
        DialogInterface dialogInterface = (DialogInterface) obj;
        switch (this.kind) {
            case 0:
                // Only kind 0 calls onContinueClick; every other value calls onRetryClick,
                // both with the same two captured strings.
                LiveStreamNavigation.onContinueClick(this.navigation, this.eventId, this.groupKey, dialogInterface);
                return kotlin.Unit.INSTANCE;
            default:
                LiveStreamNavigation.onRetryClick(this.navigation, this.eventId, this.groupKey, dialogInterface);
                return kotlin.Unit.INSTANCE;
        }
    }
}
