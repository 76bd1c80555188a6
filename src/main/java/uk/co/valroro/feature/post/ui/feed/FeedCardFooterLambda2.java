/*
 * Keeps the arguments shared by four footer button composables so that the one picked by variant
 * can be rerun with a fresh Composer and change flags. Every helper takes the same seven captured
 * values in the same order, so instances differ only by variant. It has the same shape as
 * FeedCardFooterLambda but carries one IconButtonColors instead of two.
 */
package uk.co.valroro.feature.post.ui.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.compose.molecule.IconButtonColors;

// Shared restart lambda; variant selects which footer composable is recomposed.
public final class FeedCardFooterLambda2 implements Function2 {
    public final int variant;
    public final Modifier $modifier;
    public final FeedItem.Data $this_FeedCardFooter;
    public final FeedItem $item;
    public final boolean $expanded;
    /**
     * A single color set is shared by every button variant.
     */
    public final IconButtonColors $colors;
    public final int $this_footer;
    public final int $this_content;

    /**
     * variant is the last parameter and is not range-checked; any value outside 0 to 2 selects
     * saveButtonRestart.
     */
    public FeedCardFooterLambda2(Modifier modifier, FeedItem.Data data, FeedItem feedItem, boolean expanded, IconButtonColors iconButtonColors, int footer, int content, int variant) {
        this.variant = variant;
        this.$modifier = modifier;
        this.$this_FeedCardFooter = data;
        this.$item = feedItem;
        this.$expanded = expanded;
        this.$colors = iconButtonColors;
        this.$this_footer = footer;
        this.$this_content = content;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerObject;
                // The unboxed int is passed after the Composer as the final argument; a null
                // second argument throws NullPointerException here.
                int changed = (Integer) changedObject;
                return FeedCardFooterKt.reactionButtonRestart(this.$modifier, this.$this_FeedCardFooter, this.$item, this.$expanded, this.$colors, this.$this_footer, this.$this_content, composer, changed);
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                return FeedCardFooterKt.commentButtonRestart(this.$modifier, this.$this_FeedCardFooter, this.$item, this.$expanded, this.$colors, this.$this_footer, this.$this_content, composer, changed);
            }
            case 2: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                return FeedCardFooterKt.shareButtonRestart(this.$modifier, this.$this_FeedCardFooter, this.$item, this.$expanded, this.$colors, this.$this_footer, this.$this_content, composer, changed);
            }
            // Covers 3 and every other value not matched above.
            default: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                return FeedCardFooterKt.saveButtonRestart(this.$modifier, this.$this_FeedCardFooter, this.$item, this.$expanded, this.$colors, this.$this_footer, this.$this_content, composer, changed);
            }
        }
    }
}
