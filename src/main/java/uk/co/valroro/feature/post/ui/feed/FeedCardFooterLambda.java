/*
 * Stores the full argument list of three footer composables so the one named by variant can be
 * called again with a new Composer and change flags. The eight captured values are forwarded
 * untouched and in constructor order. The two IconButtonColors are kept in separate fields, so
 * their order is preserved. Invoke unboxes its second argument to int: a non-Integer throws
 * ClassCastException and a null throws NullPointerException.
 */
package uk.co.valroro.feature.post.ui.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.compose.molecule.IconButtonColors;

// Shared restart lambda; variant selects which footer composable is recomposed.
public final class FeedCardFooterLambda implements Function2 {
    public final int variant;
    public final Modifier $modifier;
    public final FeedItem.Data $this_FeedCardFooter;
    public final FeedItem $item;
    public final boolean $expanded;
    public final IconButtonColors $colorsFilledSurfaceOnInvertedColor;
    public final IconButtonColors $colorsFilledInvertedOnColorSurface;
    /**
     * These two ints are never read here; they are passed to the helper after the colors, footer
     * first and then content.
     */
    public final int $this_footer;
    public final int $this_content;

    /**
     * The two IconButtonColors parameters are positional. The first lands in
     * $colorsFilledSurfaceOnInvertedColor and the second in $colorsFilledInvertedOnColorSurface,
     * so swapping them at a call site swaps the colors each helper receives.
     */
    public FeedCardFooterLambda(Modifier modifier, FeedItem.Data data, FeedItem feedItem, boolean expanded, IconButtonColors iconButtonColors, IconButtonColors iconButtonColors2, int footer, int content, int variant) {
        this.variant = variant;
        this.$modifier = modifier;
        this.$this_FeedCardFooter = data;
        this.$item = feedItem;
        this.$expanded = expanded;
        this.$colorsFilledSurfaceOnInvertedColor = iconButtonColors;
        this.$colorsFilledInvertedOnColorSurface = iconButtonColors2;
        this.$this_footer = footer;
        this.$this_content = content;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // 0 picks the actions helper, 1 the expanded actions, and any other value the collapsed
        // actions.
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                return FeedCardFooterKt.footerActionsRestart(this.$modifier, this.$this_FeedCardFooter, this.$item, this.$expanded, this.$colorsFilledSurfaceOnInvertedColor, this.$colorsFilledInvertedOnColorSurface, this.$this_footer, this.$this_content, composer, changed);
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                return FeedCardFooterKt.footerExpandedActionsRestart(this.$modifier, this.$this_FeedCardFooter, this.$item, this.$expanded, this.$colorsFilledSurfaceOnInvertedColor, this.$colorsFilledInvertedOnColorSurface, this.$this_footer, this.$this_content, composer, changed);
            }
            default: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                return FeedCardFooterKt.footerCollapsedActionsRestart(this.$modifier, this.$this_FeedCardFooter, this.$item, this.$expanded, this.$colorsFilledSurfaceOnInvertedColor, this.$colorsFilledInvertedOnColorSurface, this.$this_footer, this.$this_content, composer, changed);
            }
        }
    }
}
