/*
 * Defers a call to one of two avatar-with-badge composables until it is invoked with a Composer
 * and an Integer. The constructor copies every argument into a final field. Invoke casts its two
 * arguments and passes the stored values, then the Composer and the unboxed Integer, to the
 * function that variant selects. Both targets take the same parameters in the same order, so one
 * set of fields serves both variants.
 */
package uk.co.valroro.compose.organism;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class AvatarGroupLambda implements Function2 {
    // Selects which composable this lambda calls back into.
    public final int variant;
    public final Modifier modifier;
    public final long packedValue;
    public final float spacing;
    public final float overlap;
    public final Function2 content;
    public final Function2 extraContent;
    public final int changed;
    public final int defaultsChanged;

    public AvatarGroupLambda(Modifier modifier, long packedValue, float spacing, float overlap,
                             Function2 content, Function2 extraContent,
                             int changed, int defaultsChanged, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.packedValue = packedValue;
        this.spacing = spacing;
        this.overlap = overlap;
        this.content = content;
        this.extraContent = extraContent;
        this.changed = changed;
        this.defaultsChanged = defaultsChanged;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only 0 selects the organism-package target; any other value, for example 1 or -3, falls
        // through to the default branch.
        switch (this.variant) {
            case 0: {
                // A first argument that is not a Composer throws ClassCastException here. A null
                // second argument fails on unboxing, before any composable runs.
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                AvatarGroupKt.callAvatarWithBadge(this.modifier, this.packedValue, this.spacing, this.overlap, this.content, this.extraContent, this.changed, this.defaultsChanged, composer, intValue);
                // Invoke returns Unit.INSTANCE on every path and discards whatever the target
                // returns.
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                uk.co.valroro.feature.message.ui.chat.AvatarGroupKt.avatarWithBadge(this.modifier, this.packedValue, this.spacing, this.overlap, this.content, this.extraContent, this.changed, this.defaultsChanged, composer, intValue);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
