package uk.co.valroro.feature.livestream.ui;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

// Dialog callback that forwards to the LiveStreamNavigation action selected by kind.
public final class NavigationDialogHandler implements Function1 {

    public final int kind;

    public final LiveStreamNavigation navigation;

    public final String first;

    public final String second;

    public NavigationDialogHandler(LiveStreamNavigation navigation, String first, String second, int kind) {
        this.kind = kind;
        this.navigation = navigation;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        String second = this.second;
        String first = this.first;
        LiveStreamNavigation navigation = this.navigation;
        // The cast happens before the switch, so a non-DialogInterface argument fails for every
        // kind.
        DialogInterface dialogInterface = (DialogInterface) obj;
        switch (kind) {
            case 0:
                // Only kind 0 calls onDialogAction; every other value calls onOtherDialogAction,
                // both with the same two captured strings.
                LiveStreamNavigation.onDialogAction(navigation, first, second, dialogInterface);
                return kotlin.Unit.INSTANCE;
            default:
                LiveStreamNavigation.onOtherDialogAction(navigation, first, second, dialogInterface);
                return kotlin.Unit.INSTANCE;
        }
    }
}
