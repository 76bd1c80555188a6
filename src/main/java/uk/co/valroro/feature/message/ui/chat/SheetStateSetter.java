/*
 * Sixteen one-argument setters and change handlers share one captured MutableState. invoke casts
 * its argument to the type the kind needs, passes the state and that value to the chosen function,
 * and returns its result. Kind 0 goes to the drag modifier's offsetLambda, kinds 1 to 11 go to
 * ChatModals, and kinds 12 to 14 plus every other value go to ChatScreenKt.
 */
package uk.co.valroro.feature.message.ui.chat;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.compose.molecule.SheetValue;

public final class SheetStateSetter implements Function1 {
    /**
     * Shared by all branches. Each kind pairs it with a different argument type, so the state
     * given at construction should fit the kind it is built with.
     */
    public final MutableState state;
    // Selects the lambda body to run.
    public final int kind;

    public SheetStateSetter(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object arg) {
        // Argument types by kind: TextFieldValue for 1, 4, 7, 8, 10 and 14; SheetValue for 3, 5,
        // 6, 9 and 11; Boolean for 2, 13 and the default; PlainMessage for 12; Offset for 0. For
        // example, kind 9 given a Boolean fails its SheetValue cast.
        switch (kind) {
            case 0:
                return MessageDraggableModifierKt$messageDraggable$2$2$1.offsetLambda(state, (Offset) arg);
            case 1:
                return ChatModals.setTextValue(state, (TextFieldValue) arg);
            case 2:
                return ChatModals.setVisibleState(state, (Boolean) arg);
            case 3:
                return ChatModals.onSheetChange(state, (SheetValue) arg);
            case 4:
                return ChatModals.setReasonValue(state, (TextFieldValue) arg);
            case 5:
                return ChatModals.onOptionsSheetChange(state, (SheetValue) arg);
            case 6:
                return ChatModals.onConfirmSheetChange(state, (SheetValue) arg);
            case 7:
                return ChatModals.setNameValue(state, (TextFieldValue) arg);
            case 8:
                return ChatModals.setDescriptionValue(state, (TextFieldValue) arg);
            case 9:
                return ChatModals.onReportSheetChange(state, (SheetValue) arg);
            case 10:
                return ChatModals.setInputValue(state, (TextFieldValue) arg);
            case 11:
                return ChatModals.onActionSheetChange(state, (SheetValue) arg);
            case 12:
                return ChatScreenKt.setMessageState(state, (PlainMessage) arg);
            case 13:
                return ChatScreenKt.setFlagState(state, (Boolean) arg);
            case 14:
                return ChatScreenKt.setInputState(state, (TextFieldValue) arg);
            default:
                return ChatScreenKt.setVisibilityState(state, (Boolean) arg);
        }
    }

}
