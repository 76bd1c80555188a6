/*
 * Captures the five arguments shared by several card composables so that one of them can be called
 * again later with a fresh Composer and change flags. Invoke unboxes the second argument as an
 * int. It then hands the captured modifier, FeedItem, FeedItem.Data, where and width unchanged to
 * the restart helper its variant selects. Every variant passes the same captured values in the
 * same order, so instances differ only in the target helper.
 */
package uk.co.valroro.feature.post.ui.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

// Shared restart lambda; variant selects which card composable is recomposed.
public final class FeedCardContentLambda implements Function2 {
    public final int variant;
    public final Modifier $modifier;
    public final FeedItem $this_FeedCardContent;
    public final FeedItem.Data $viewData;
    public final int $where;
    public final int $width;

    /**
     * variant comes last. 0 selects the footer summary, 1 the header, 2 the header title, 3 the
     * card content, and any other value the media helper.
     */
    public FeedCardContentLambda(Modifier modifier, FeedItem feedItem, FeedItem.Data data, int where, int width, int variant) {
        this.variant = variant;
        this.$modifier = modifier;
        this.$this_FeedCardContent = feedItem;
        this.$viewData = data;
        this.$where = where;
        this.$width = width;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerObject;
                // A first argument that is not a Composer, or a second that is not an Integer,
                // throws ClassCastException; a null second argument throws NullPointerException on
                // unboxing.
                int changed = (Integer) changedObject;
                return FeedCardFooterKt.footerSummaryRestart(this.$modifier, this.$this_FeedCardContent, this.$viewData, this.$where, this.$width, composer, changed);
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                return FeedCardHeaderKt.headerRestart(this.$modifier, this.$this_FeedCardContent, this.$viewData, this.$where, this.$width, composer, changed);
            }
            case 2: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                return FeedCardHeaderKt.headerTitleRestart(this.$modifier, this.$this_FeedCardContent, this.$viewData, this.$where, this.$width, composer, changed);
            }
            case 3: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                return FeedCardKt.feedCardContentRestart(this.$modifier, this.$this_FeedCardContent, this.$viewData, this.$where, this.$width, composer, changed);
            }
            // Values 4 and above, and negative values, all reach mediaRestart.
            default: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                return FeedCardMediaKt.mediaRestart(this.$modifier, this.$this_FeedCardContent, this.$viewData, this.$where, this.$width, composer, changed);
            }
        }
    }
}
