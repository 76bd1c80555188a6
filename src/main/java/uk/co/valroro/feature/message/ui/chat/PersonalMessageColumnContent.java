package uk.co.valroro.feature.message.ui.chat;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.jvm.functions.Function3;

/**
 * Column content lambda for one personal message. The ColumnScope receiver, the Composer and the
 * int arrive as invoke()'s three arguments. caseIndex 0 renders SelfMessageBody and any other
 * value renders SelfMessageContent.
 */
public final class PersonalMessageColumnContent implements Function3 {
    public final PlainMessage.Personal personal;
    public final AnnotatedString text;
    // Selects which composable invoke() forwards to.
    public final int caseIndex;

    public PersonalMessageColumnContent(PlainMessage.Personal personal, AnnotatedString annotatedString, int caseIndex) {
        this.caseIndex = caseIndex;
        this.personal = personal;
        this.text = annotatedString;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.caseIndex) {
            case 0:
                ColumnScope columnScope = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                int iIntValue = ((Integer) obj3).intValue();
                // The stored message and text come first, then the scope, composer and int in the
                // order received.
                ChatScreenKt.SelfMessageBody(columnScope, this.personal, this.text, composer, iIntValue);
                return kotlin.Unit.INSTANCE;
            default:
                ColumnScope columnScope2 = (ColumnScope) obj;
                Composer composer2 = (Composer) obj2;
                int iIntValue2 = ((Integer) obj3).intValue();
                ChatScreenKt.SelfMessageContent(columnScope2, this.personal, this.text, composer2, iIntValue2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
