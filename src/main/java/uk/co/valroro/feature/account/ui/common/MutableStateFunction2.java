/*
 * Gives a captured MutableState a composable Function2 form. invoke casts its arguments to a
 * Composer and an int and passes them, with the state, to passwordVisibilityIconCallback when the
 * selector is 0, or to MessagesScreenKt.unavailableSheetEntry for any other selector.
 */
package uk.co.valroro.feature.account.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.message.ui.messages.MessagesScreenKt;

// Shared composable Function2 over a captured MutableState; the selector picks the lambda to run.
public final class MutableStateFunction2 implements Function2 {
    public final int selector;
    public final MutableState state;

    public MutableStateFunction2(MutableState state, int selector) {
        this.selector = selector;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Unboxing happens before the switch, so a null p2 throws NullPointerException whichever
        // branch would run.
        int intValue = (Integer) p2;
        MutableState state = this.state;
        switch (this.selector) {
            case 0:
                return FormFields.passwordVisibilityIconCallback(state, composer, intValue);
            default:
                return MessagesScreenKt.unavailableSheetEntry(state, composer, intValue);
        }
    }
}
