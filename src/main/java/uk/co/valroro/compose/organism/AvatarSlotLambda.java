/*
 * Captures a spacing value and a three-argument content function. Invoking it with a Composer and
 * an Integer draws a single avatar slot through one of two functions, chosen by variant.
 */
package uk.co.valroro.compose.organism;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AvatarSlotLambda implements Function2 {
    // Selects which composable this lambda calls back into.
    public final int variant;
    public final float spacing;
    public final Function3 content;

    public AvatarSlotLambda(float spacing, Function3 content, int variant) {
        this.variant = variant;
        this.spacing = spacing;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts run before the switch, so bad arguments fail the same way for every variant,
        // before any target is called.
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (this.variant) {
            case 0:
                AvatarGroupKt.callClippedUserAvatar(this.spacing, this.content, composer, intValue);
                return kotlin.Unit.INSTANCE;
            default:
                uk.co.valroro.feature.message.ui.chat.AvatarGroupKt.roundedUserAvatar(this.spacing, this.content, composer, intValue);
                return kotlin.Unit.INSTANCE;
        }
    }
}
