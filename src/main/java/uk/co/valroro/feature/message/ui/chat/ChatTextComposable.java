/*
 * Three button content functions share a captured text and an onClick action. invoke passes both,
 * together with the Composer and Integer arguments, to the button function the kind picks, and
 * returns its result.
 */
package uk.co.valroro.feature.message.ui.chat;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChatTextComposable implements Function2 {
    public final Function0 onClick;
    public final String text;
    // Selects the lambda body to run.
    public final int kind;

    public ChatTextComposable(int kind, String text, Function0 onClick) {
        this.kind = kind;
        this.text = text;
        this.onClick = onClick;
    }



    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0:
                return ChatModals.confirmButton(text, onClick, (Composer) arg1, (Integer) arg2);
            case 1:
                return ChatModals.dismissButton(text, onClick, (Composer) arg1, (Integer) arg2);
            // Kind 2 and any value other than 0 or 1 produce actionButton.
            default:
                return ChatModals.actionButton(text, onClick, (Composer) arg1, (Integer) arg2);
        }
    }

}
