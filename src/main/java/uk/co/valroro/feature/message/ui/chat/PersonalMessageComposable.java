/*
 * Captures a personal message together with its modifier, snackbar host, reply callback and two
 * int flags. Invoking it with a Composer and an int draws that message through
 * PersonalMessageContent.
 */
package uk.co.valroro.feature.message.ui.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper;

/**
 * Renders one personal message with its snackbar host and reply callback. caseIndex 0 and any
 * other value both go to PersonalMessageContent, with identical arguments.
 */
public final class PersonalMessageComposable implements Function2 {
    /**
     * All six values are fixed at construction. They are passed in this order to
     * PersonalMessageContent, followed by the Composer and the int from invoke().
     */
    public final Modifier modifier;
    public final PlainMessage.Personal personal;
    public final SnackbarHostStateWrapper snackbarHostState;
    public final Function1 onReply;
    public final int changed;
    public final int defaultBits;
    // Selects which composable invoke() forwards to.
    public final int caseIndex;

    /**
     * caseIndex is stored, but both branches make the same call, so every value gives the same
     * result.
     */
    public PersonalMessageComposable(Modifier modifier, PlainMessage.Personal personal, SnackbarHostStateWrapper snackbarHostStateWrapper, Function1 onReply, int changed, int defaultBits, int caseIndex) {
        this.caseIndex = caseIndex;
        this.modifier = modifier;
        this.personal = personal;
        this.snackbarHostState = snackbarHostStateWrapper;
        this.onReply = onReply;
        this.changed = changed;
        this.defaultBits = defaultBits;
    }

    /**
     * Throws ClassCastException if obj is not a Composer or obj2 is not an Integer, and
     * NullPointerException if obj2 is null. Otherwise it always returns Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = ((Integer) obj2).intValue();
                ChatScreenKt.PersonalMessageContent(this.modifier, this.personal, this.snackbarHostState, this.onReply, this.changed, this.defaultBits, composer, iIntValue);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Integer) obj2).intValue();
                ChatScreenKt.PersonalMessageContent(this.modifier, this.personal, this.snackbarHostState, this.onReply, this.changed, this.defaultBits, composer2, iIntValue2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
