/*
 * Binds one MutableState into a no-argument callback and, on invoke, passes it to one of sixteen
 * helpers across the external-link, header, card, media, menu and poll files, returning that
 * helper's result. Because the state object itself is captured rather than its value, each invoke
 * works on the state as it is at call time.
 */
package uk.co.valroro.feature.post.ui.feed;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class MutableStateReader implements Function0 {

    // Selects which delegate the switch below calls.
    public final int variant;

    public final MutableState state;

    public MutableStateReader(MutableState mutableState, int variant) {
        this.variant = variant;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Cases are grouped by source file: 0 is the external link, 1 and 2 the header, 3 to 5 the
        // card, 6 to 8 the media, 9 to 14 the menu, and 15 or more the poll helper.
        switch (this.variant) {
            case 0:
                return FeedCardExternalLinkKt.readImageUrl(this.state);
            case 1:
                return FeedCardHeaderKt.onHeaderStateClick(this.state);
            case 2:
                return FeedCardHeaderKt.onHeaderStateDismiss(this.state);
            case 3:
                return FeedCardKt.showFlagPublic(this.state);
            case 4:
                return FeedCardKt.hideFlagPublic(this.state);
            case 5:
                return FeedCardKt.enableFlagPublic(this.state);
            case 6:
                return FeedCardMediaKt.showInvokeStateCallback(this.state);
            case 7:
                return FeedCardMediaKt.showInvokeStateCallbackAlt(this.state);
            case 8:
                return FeedCardMediaKt.showInvokeStateCallbackB(this.state);
            case 9:
                return FeedCardMenuKt.openSheetAction(this.state);
            case 10:
                return FeedCardMenuKt.showDialogAction(this.state);
            case 11:
                return FeedCardMenuKt.closeSheetAction(this.state);
            case 12:
                return FeedCardMenuKt.hideDialogAction(this.state);
            case 13:
                return FeedCardMenuKt.menuStateAction(this.state);
            case 14:
                return FeedCardMenuKt.resetAction(this.state);
            default:
                return FeedCardPollKt.setFlagTrueAction(this.state);
        }
    }
}
