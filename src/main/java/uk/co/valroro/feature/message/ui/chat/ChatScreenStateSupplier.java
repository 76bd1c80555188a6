/*
 * Turns one MutableState into a no-argument callback whose invoke picks one of thirteen
 * state-handling functions by variant and returns whatever that function returns. Variants 0 and 1
 * go to ChatModals, 2 through 11 to ChatScreenKt, and any other value, for example 12 or -1, to
 * ReportDialogContent.
 */
package uk.co.valroro.feature.message.ui.chat;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class ChatScreenStateSupplier implements Function0 {
    public final int variant;
    /**
     * The same MutableState is handed to whichever function the variant selects; this class never
     * reads or writes it itself.
     */
    public final MutableState state;    public ChatScreenStateSupplier(MutableState mutableState, int i2) {
        this.variant = i2;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ChatModals.openSheetFlag(this.state);
            case 1:
                return ChatModals.enableFlag(this.state);
            case 2:
                return ChatScreenKt.clearPendingState(this.state);
            case 3:
                return ChatScreenKt.clearSelection(this.state);
            case 4:
                return ChatScreenKt.clearInputState(this.state);
            case 5:
                return ChatScreenKt.hideReportState(this.state);
            case 6:
                return ChatScreenKt.clearDialogState(this.state);
            case 7:
                return ChatScreenKt.clearSelection2(this.state);
            case 8:
                return ChatScreenKt.ReportDialogDismissed(this.state);
            case 9:
                return ChatScreenKt.dismissState(this.state);
            case 10:
                return ChatScreenKt.resetState(this.state);
            case 11:
                return ChatScreenKt.dismissModal(this.state);
            default:
                return ChatScreenKt.ReportDialogContent(this.state);
        }
    }
}
