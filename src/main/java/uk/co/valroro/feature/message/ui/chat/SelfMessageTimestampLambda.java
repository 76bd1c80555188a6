/*
 * Captures a SelfMessageTimestamp, a modifier, a text string and two flag ints, and on invoke
 * forwards them with a Composer and an Integer to one of two SelfMessageTimestamp functions,
 * returning Unit. Variant 0 goes to showTimestampText; any other value goes to showTimestampRow.
 */
package uk.co.valroro.feature.message.ui.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class SelfMessageTimestampLambda implements Function2 {
    public final int variant;
    public final Modifier modifier;
    public final SelfMessageTimestamp timestamp;    public final String text; public final int changedFlags; public final int defaultFlags;
    /**
     * changedFlags and defaultFlags are stored as given and passed through unchanged to whichever
     * function variant selects.
     */
    public SelfMessageTimestampLambda(SelfMessageTimestamp selfMessageTimestamp, Modifier modifier, String text, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.timestamp = selfMessageTimestamp;
        this.modifier = modifier;
        this.text = text;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object a1, Object a2) {
        // a1 must be a Composer and a2 an Integer, otherwise the casts throw ClassCastException
        // before either function runs.
        switch (this.variant) {
            case 0:
                SelfMessageTimestamp.showTimestampText(this.timestamp, this.modifier, this.text, this.changedFlags, this.defaultFlags, (Composer) a1, (Integer) a2);
                return kotlin.Unit.INSTANCE;
            default:
                SelfMessageTimestamp.showTimestampRow(this.timestamp, this.modifier, this.text, this.changedFlags, this.defaultFlags, (Composer) a1, (Integer) a2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
