/*
 * Wraps a three-argument content lambda as a composable body taking a Composer and change flags,
 * sending it to AppBarKt.toolbarIconsSlot for kind 0 and to UserAvatarKt.defaultUserAvatar for
 * every other kind.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import uk.co.valroro.compose.organism.UserAvatarKt;

public final class ContentSlotLambda implements Function2 {
    // Selects which composable body this lambda runs
    public final int kind;

    public final Function3 content;

    public ContentSlotLambda(Function3 content, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        // The boxed Integer flags from the caller are unboxed once and passed unchanged to
        // whichever target runs.
        int intValue = ((Integer) changed).intValue();
        switch (this.kind) {
            case 0:
                AppBarKt.toolbarIconsSlot(content, composer, intValue);
                return kotlin.Unit.INSTANCE;
            default:
                UserAvatarKt.defaultUserAvatar(content, composer, intValue);
                return kotlin.Unit.INSTANCE;
        }
    }
}
