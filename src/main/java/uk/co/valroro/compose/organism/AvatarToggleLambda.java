/*
 * Stores the arguments of an avatar composable that has an enabled flag and replays them on
 * invoke. Invoke casts the Composer and unboxes the Integer. It then passes the nine stored values
 * and those two to callMemberAvatar when variant is 0, or to clippingAvatar otherwise. Both
 * targets take the same parameters, so the field set is shared.
 */
package uk.co.valroro.compose.organism;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AvatarToggleLambda implements Function2 {
    // Selects which composable this lambda calls back into.
    public final int variant;
    public final Modifier modifier;
    /**
     * Passed straight through to the target; this class never reads it for its own logic.
     */
    public final boolean enabled;
    public final long packedValue;
    public final float spacing;
    public final float overlap;
    public final Function3 content;
    public final int changed;
    public final int defaultsChanged;

    public AvatarToggleLambda(Modifier modifier, boolean enabled, long packedValue, float spacing, float overlap, Function3 content, int changed, int defaultsChanged, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.enabled = enabled;
        this.packedValue = packedValue;
        this.spacing = spacing;
        this.overlap = overlap;
        this.content = content;
        this.changed = changed;
        this.defaultsChanged = defaultsChanged;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object callMemberAvatar;
        int i;
        // Variant 0 picks callMemberAvatar; any other value, such as 2, takes the default branch.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                AvatarGroupKt.callMemberAvatar(this.modifier, this.enabled, this.packedValue, this.spacing, this.overlap, this.content, this.changed, this.defaultsChanged, composer, intValue);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                // A null second argument throws NullPointerException here during unboxing.
                i = ((Integer) obj2).intValue();
                uk.co.valroro.feature.message.ui.chat.AvatarGroupKt.clippingAvatar(this.modifier, this.enabled, this.packedValue, this.spacing, this.overlap, this.content, this.changed, this.defaultsChanged, composer2, i);
                // Both branches return Unit.INSTANCE, whatever the target produces.
                return kotlin.Unit.INSTANCE;
        }
    }
}
