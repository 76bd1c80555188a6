/*
 * Packages a Modifier, three untyped objects and Compose change and default masks for one of five
 * feed composables, and runs them on invoke with a Composer and int. Variants 1 to 3 share a
 * layout of FeedItem, FeedItem.Data and one extra value: an attachment, a subscription plan or a
 * poll. Variant 0 renders a finished menu effect, and the default variant renders the paged post
 * feed. Each constructor fixes or accepts the variant that matches the order in which it fills the
 * slots.
 */
package uk.co.valroro.feature.post.ui.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.compose.runtime.SideEffect;
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan;
import uk.co.valroro.feature.poll.domain.Poll;
import uk.co.valroro.feature.post.domain.PostAttachment;

public final class FeedItemComposable implements Function2 {

    // Selects which composable invoke forwards to.
    public final int variant;

    public final Modifier modifier;
    /**
     * Holds a FeedItem for variants 1 to 3, the menu effects for variant 0, and the
     * LazyPagingItems for the paged feed.
     */
    public final Object item;
    /**
     * Holds the variant-specific extra value, such as a PostAttachment, SubscriptionPlan, Poll or
     * SideEffect.Done, or the first Function1 for the paged feed.
     */
    public final Object extra;
    /**
     * Holds the FeedItem.Data for variants 0 to 3, or the second Function1 for the paged feed.
     */
    public final Object detail;
    public final int changed;
    public final int defaults;

    /**
     * Fixes the variant at 4, which invoke handles in its default branch. The two Function1
     * arguments go to extra and detail in that order.
     */
    public FeedItemComposable(Modifier modifier, LazyPagingItems lazyPagingItems, Function1 function1, Function1 function12, int changed, int defaults) {
        this.variant = 4;
        this.modifier = modifier;
        this.item = lazyPagingItems;
        this.extra = function1;
        this.detail = function12;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Used for variants 1 to 3. The data goes to detail and the extra argument to extra, so their
     * order here differs from the field order.
     */
    public FeedItemComposable(Modifier modifier, FeedItem feedItem, FeedItem.Data data, Object extra, int changed, int defaults, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.item = feedItem;
        this.detail = data;
        this.extra = extra;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes the variant at 0. The menu effects are stored in item, so case 0 reads them back from
     * there.
     */
    public FeedItemComposable(FeedCardMenuEffects feedCardMenuEffects, Modifier modifier, SideEffect.Done done, FeedItem.Data data, int changed, int defaults) {
        this.variant = 0;
        this.item = feedCardMenuEffects;
        this.modifier = modifier;
        this.extra = done;
        this.detail = data;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                FeedCardMenuEffects feedCardMenuEffects = (FeedCardMenuEffects) this.item;
                SideEffect.Done done = (SideEffect.Done) this.extra;
                FeedItem.Data data = (FeedItem.Data) this.detail;
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                int i = this.changed;
                int i2 = this.defaults;
                // The modifier comes second here, after the menu effects, unlike the other
                // branches, which pass it first.
                return FeedCardMenuKt.menuDoneRestart(feedCardMenuEffects, this.modifier, done, data, i, i2, composer, intValue);
            case 1:
                FeedItem feedItem = (FeedItem) this.item;
                FeedItem.Data data2 = (FeedItem.Data) this.detail;
                PostAttachment postAttachment = (PostAttachment) this.extra;
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                int i3 = this.changed;
                int i4 = this.defaults;
                return FeedCardAttachmentKt.attachmentRestart(this.modifier, feedItem, data2, postAttachment, i3, i4, composer2, intValue2);
            case 2:
                FeedItem feedItem2 = (FeedItem) this.item;
                FeedItem.Data data3 = (FeedItem.Data) this.detail;
                SubscriptionPlan subscriptionPlan = (SubscriptionPlan) this.extra;
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                int i5 = this.changed;
                int i6 = this.defaults;
                return FeedCardKt.subscriptionCardRestart(this.modifier, feedItem2, data3, subscriptionPlan, i5, i6, composer3, intValue3);
            case 3:
                FeedItem feedItem3 = (FeedItem) this.item;
                FeedItem.Data data4 = (FeedItem.Data) this.detail;
                Poll poll = (Poll) this.extra;
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Number) obj2).intValue();
                int i7 = this.changed;
                int i8 = this.defaults;
                return FeedCardPollKt.pollRestart(this.modifier, feedItem3, data4, poll, i7, i8, composer4, intValue4);
            // Handles variant 4 and any other value outside 0 to 3, casting the slots to the
            // paged-feed types.
            default:
                LazyPagingItems lazyPagingItems = (LazyPagingItems) this.item;
                Function1 function1 = (Function1) this.extra;
                Function1 function12 = (Function1) this.detail;
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Number) obj2).intValue();
                int i9 = this.changed;
                int i10 = this.defaults;
                return PostFeedKt.postFeedRestart(this.modifier, lazyPagingItems, function1, function12, i9, i10, composer5, intValue5);
        }
    }
}
