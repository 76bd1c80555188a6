/*
 * Wraps one captured callback for three kinds of input. Variant 0 submits a message string through
 * the keyboard overlay helper. Variant 1 passes a Boolean to the debug dialog's callback entry.
 * Any other variant submits text through the text field helper.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import kotlin.jvm.functions.Function1;

public final class StringCallbackLambda implements Function1 {
    // Selects which callback this instance dispatches to.
    public final int variant;
    public final Function1 callback;

    public StringCallbackLambda(Function1 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.variant) {
            case 0:
                // Variants 0 and 2 expect a String and variant 1 a Boolean, so an argument of the
                // wrong type throws ClassCastException.
                String message = (String) p1;
                KeyboardOverlayPopupKt.submitMessage(message, this.callback);
                return kotlin.Unit.INSTANCE;
            case 1:
                LivestreamDebugDialogKt.invokeBooleanCallbackEntry(this.callback, ((Boolean) p1).booleanValue());
                return kotlin.Unit.INSTANCE;
            default:
                String it = (String) p1;
                LivestreamTextFieldKt.submitText(it, this.callback);
                return kotlin.Unit.INSTANCE;
        }
    }
}
