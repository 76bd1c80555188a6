/*
 * Binds a string, a Function1 and a MutableState to a three-argument composable body taking a
 * ColumnScope, a Composer and an Integer. Which ChatModals function receives them depends on the
 * constructor used, since each constructor sets variant itself.
 */
package uk.co.valroro.feature.message.ui.chat;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ChatModalsColumnLambda implements Function3 {
    public final int variant;
    public final String text;
    public final Function1 callback;
    public final MutableState inputState;
    /**
     * Selects variant 0, the showRenameButton branch.
     */
    public ChatModalsColumnLambda(String text, Function1 callback, MutableState inputState) {
        this.variant = 0; this.text = text; this.callback = callback; this.inputState = inputState;
    }

    /**
     * Takes the same three values in a different parameter order and selects variant 1; invoke
     * passes them in the same order as for variant 0, so only the target differs.
     */
    public ChatModalsColumnLambda(Function1 callback, MutableState inputState, String text) {
        this.variant = 1; this.callback = callback; this.inputState = inputState; this.text = text;
    }

    @Override
    public final Object invoke(Object a1, Object a2, Object a3) {
        switch (this.variant) {
            case 0:
                ChatModals.showRenameButton(this.text, this.callback, this.inputState, (ColumnScope) a1, (Composer) a2, (Integer) a3);
                return kotlin.Unit.INSTANCE;
            default:
                ChatModals.reportUserOptions(this.text, this.callback, this.inputState, (ColumnScope) a1, (Composer) a2, (Integer) a3);
                return kotlin.Unit.INSTANCE;
        }
    }
}
