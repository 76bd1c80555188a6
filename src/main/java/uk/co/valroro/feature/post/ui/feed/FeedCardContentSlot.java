/*
 * Stores every argument of a feedCardContent call so that Compose can rerun that call later
 * through a lambda that takes only a Composer and an integer.
 */
package uk.co.valroro.feature.post.ui.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument slot that repeats a captured FeedCardContentKt call with its modifier, item, key,
 * processor and two ints.
 */
public final class FeedCardContentSlot implements Function2 {

    // Selects which delegate the switch below calls.
    public final int variant;

    public final Modifier modifier;

    public final FeedItem item;

    public final String key;

    public final AnnotatedStringProcessor processor;

    /**
     * Changed-flags bitmask from the original call; invoke sets bit 0 before passing it on.
     */
    public final int changed;

    /**
     * Passed through unchanged as the last argument of feedCardContent.
     */
    public final int defaults;

    public FeedCardContentSlot(Modifier modifier, FeedItem feedItem, String key, AnnotatedStringProcessor annotatedStringProcessor, int changed, int defaults, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.item = feedItem;
        this.key = key;
        this.processor = annotatedStringProcessor;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // Setting bit 0 with the OR marks the rerun as forced, so a stored value of 6
                // reaches feedCardContent as updateChangedFlags(7); only the Composer comes from
                // the call, and the modifier, item, key and processor come from the fields.
                FeedCardContentKt.feedCardContent(this.modifier, this.item, this.key, this.processor, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                FeedCardContentKt.feedCardContent(this.modifier, this.item, this.key, this.processor, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return kotlin.Unit.INSTANCE;
        }
    }
}
