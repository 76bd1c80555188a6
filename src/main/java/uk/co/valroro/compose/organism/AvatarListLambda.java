/*
 * Holds the arguments for an avatar-group composable and replays them when the object is invoked
 * with a Composer and an Integer. The fields are set once in the constructor and never change.
 * Invoke chooses between two avatar-group functions by variant. Both receive the stored values in
 * constructor order, followed by the Composer and the unboxed Integer.
 */
package uk.co.valroro.compose.organism;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.compose.runtime.ImmutableList;

public final class AvatarListLambda implements Function2 {
    // Selects which composable this lambda calls back into.
    public final int variant;
    public final Modifier modifier;
    public final ImmutableList items;
    public final float spacing;
    public final float overlap;
    /**
     * Because this is a boxed Integer, null can be stored and is forwarded to the target
     * unchanged.
     */
    public final Integer limit;
    public final long packedValue;
    public final int changed;
    public final int defaultsChanged;

    public AvatarListLambda(Modifier modifier, ImmutableList immutableList, float spacing, float overlap, Integer num, long packedValue, int changed, int defaultsChanged, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.items = immutableList;
        this.spacing = spacing;
        this.overlap = overlap;
        this.limit = num;
        this.packedValue = packedValue;
        this.changed = changed;
        this.defaultsChanged = defaultsChanged;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Variant 0 calls the organism-package function; every other value, such as 1 or 7, calls
        // avatarGroupFromParams.
        switch (this.variant) {
            case 0:
                // The casts are repeated in each branch. A wrong argument type throws
                // ClassCastException only when invoke runs, not at construction.
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                AvatarGroupKt.callAvatarGroup(this.modifier, this.items, this.spacing, this.overlap, this.limit, this.packedValue, this.changed, this.defaultsChanged, composer, intValue);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                uk.co.valroro.feature.message.ui.chat.AvatarGroupKt.avatarGroupFromParams(this.modifier, this.items, this.spacing, this.overlap, this.limit, this.packedValue, this.changed, this.defaultsChanged, composer2, intValue2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
