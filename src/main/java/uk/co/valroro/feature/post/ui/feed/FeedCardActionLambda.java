/*
 * Holds the arguments of one of two composable calls so they can be replayed later with a fresh
 * Composer and an int. The constructor used fixes variant: the form taking a SheetState sets 1,
 * and the form taking a FeedItem and two IconButtonColors sets 0. Three Object fields are reused
 * between the forms, and invoke casts them back to the types its variant stored. It then passes
 * everything to footerOverflowButtonRestart or feedCardActionRestart.
 */
package uk.co.valroro.feature.post.ui.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.compose.molecule.IconButtonColors;
import uk.co.valroro.compose.molecule.SheetState;

// Shared restart lambda; the constructor used decides the variant and what the Object fields hold.
public final class FeedCardActionLambda implements Function2 {
    public final int variant;
    public final Modifier $modifier;
    /**
     * Holds a SheetState when variant is 1 and a FeedItem when variant is 0.
     */
    public final Object $sheetStateOrItem;
    public final boolean $showMore;
    public final MutableState $showMenu;
    /**
     * Holds the message MutableState for variant 1 and the primary IconButtonColors for variant 0.
     */
    public final Object $messageOrColors;
    public final FeedItem.Data $data;
    /**
     * Holds the onCloseMenu Function0 for variant 1 and the secondary IconButtonColors for variant
     * 0.
     */
    public final Object $onCloseMenuOrColors;

    public FeedCardActionLambda(Modifier modifier, SheetState sheetState, boolean showMore, MutableState showMenu, MutableState message, FeedItem.Data data, Function0 onCloseMenu) {
        this.variant = 1;
        this.$modifier = modifier;
        this.$sheetStateOrItem = sheetState;
        this.$showMore = showMore;
        this.$showMenu = showMenu;
        this.$messageOrColors = message;
        this.$data = data;
        this.$onCloseMenuOrColors = onCloseMenu;
    }

    /**
     * The parameter order differs from the other constructor: showMore and showMenu come last
     * here, after the two color sets.
     */
    public FeedCardActionLambda(Modifier modifier, FeedItem feedItem, FeedItem.Data data, IconButtonColors primaryColors, IconButtonColors secondaryColors, boolean showMore, MutableState showMenu) {
        this.variant = 0;
        this.$modifier = modifier;
        this.$sheetStateOrItem = feedItem;
        this.$data = data;
        this.$messageOrColors = primaryColors;
        this.$onCloseMenuOrColors = secondaryColors;
        this.$showMore = showMore;
        this.$showMenu = showMenu;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Any variant other than 0 takes the default branch, which matches the value 1 set by the
        // SheetState constructor.
        switch (this.variant) {
            case 0: {
                FeedItem feedItem = (FeedItem) this.$sheetStateOrItem;
                IconButtonColors primaryColors = (IconButtonColors) this.$messageOrColors;
                IconButtonColors secondaryColors = (IconButtonColors) this.$onCloseMenuOrColors;
                Composer composer = (Composer) composerObject;
                // The second argument is unboxed from Integer, so a null there throws
                // NullPointerException before the restart helper runs.
                int changed = (Integer) changedObject;
                return FeedCardFooterKt.footerOverflowButtonRestart(this.$modifier, feedItem, this.$data, primaryColors, secondaryColors, this.$showMore, this.$showMenu, composer, changed);
            }
            default: {
                SheetState sheetState = (SheetState) this.$sheetStateOrItem;
                MutableState message = (MutableState) this.$messageOrColors;
                Function0 onCloseMenu = (Function0) this.$onCloseMenuOrColors;
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                return FeedCardMenuKt.feedCardActionRestart(this.$modifier, sheetState, this.$showMore, this.$showMenu, message, this.$data, onCloseMenu, composer, changed);
            }
        }
    }
}
