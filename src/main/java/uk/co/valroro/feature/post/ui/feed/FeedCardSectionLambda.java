/*
 * Captures a modifier, a FeedItem and two ints so that either the card section or the card body
 * composable can be rerun with a fresh Composer and change flags. Variant 0 selects the section
 * helper and any other value the body helper. Both helpers receive the same four captured values
 * in the same order.
 */
package uk.co.valroro.feature.post.ui.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

// Shared restart lambda; variant selects which card composable is recomposed.
public final class FeedCardSectionLambda implements Function2 {
    public final int variant;
    public final Modifier $modifier;
    public final FeedItem $this_FeedCardSection;
    public final int $where;
    public final int $width;

    public FeedCardSectionLambda(Modifier modifier, FeedItem feedItem, int where, int width, int variant) {
        this.variant = variant;
        this.$modifier = modifier;
        this.$this_FeedCardSection = feedItem;
        this.$where = where;
        this.$width = width;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerObject;
                // Unboxing the second argument throws NullPointerException if it is null and
                // ClassCastException if it is not an Integer.
                int changed = (Integer) changedObject;
                return FeedCardKt.feedCardSectionRestart(this.$modifier, this.$this_FeedCardSection, this.$where, this.$width, composer, changed);
            }
            default: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                return FeedCardKt.feedCardBodyRestart(this.$modifier, this.$this_FeedCardSection, this.$where, this.$width, composer, changed);
            }
        }
    }
}
