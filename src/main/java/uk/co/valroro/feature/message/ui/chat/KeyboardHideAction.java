package uk.co.valroro.feature.message.ui.chat;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.jvm.functions.Function0;

/**
 * No-argument action over a keyboard controller and a MutableState. caseIndex 0 calls
 * openOptionsAndHideKeyboard and any other value calls hideKeyboard, both with the same two values.
 */
public final class KeyboardHideAction implements Function0 {
    public final SoftwareKeyboardController controller;
    public final MutableState state;
    // Selects which action invoke() forwards to.
    public final int caseIndex;

    public KeyboardHideAction(SoftwareKeyboardController softwareKeyboardController, MutableState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.controller = softwareKeyboardController;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                ChatScreenKt.openOptionsAndHideKeyboard(this.controller, this.state);
                return kotlin.Unit.INSTANCE;
            default:
                ChatScreenKt.hideKeyboard(this.controller, this.state);
                return kotlin.Unit.INSTANCE;
        }
    }
}
