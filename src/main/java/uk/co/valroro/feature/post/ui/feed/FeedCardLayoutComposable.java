/*
 * Bundles a colour and two objects for one of three layout composables, shown below as a Function2
 * of Composer and int. The variant picks the target: a poll options block, a group header or a
 * groups section. Each target receives the colour in a different argument position.
 */
package uk.co.valroro.feature.post.ui.feed;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedScreenKt;
import uk.co.valroro.feature.post.ui.groupfeed.GroupHeader;
import uk.co.valroro.feature.post.ui.home.GroupsSectionKt;

public final class FeedCardLayoutComposable implements Function2 {

    // Selects which composable invoke forwards to.
    public final int variant;
    /**
     * Kept as a primitive long rather than in an Object slot. Case 1 passes it first, and cases 0
     * and default pass it second.
     */
    public final long color;
    public final Object first;
    public final Object second;

    /**
     * Fixes the variant at 1, matching the RoundedCornerShape and GroupHeader casts in case 1.
     */
    public FeedCardLayoutComposable(long color, RoundedCornerShape roundedCornerShape, GroupHeader groupHeader) {
        this.variant = 1;
        this.color = color;
        this.first = roundedCornerShape;
        this.second = groupHeader;
    }

    /**
     * General constructor. For variant 0, first must be a FeedItem and second a MutableState. For
     * any other value except 1, first must be a Modifier and second a RoundedCornerShape.
     */
    public FeedCardLayoutComposable(Object first, long color, Object second, int variant) {
        this.variant = variant;
        this.first = first;
        this.color = color;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                FeedItem feedItem = (FeedItem) this.first;
                MutableState mutableState = (MutableState) this.second;
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                long j = this.color;
                return FeedCardPollKt.pollOptionsContent(feedItem, j, mutableState, composer, intValue);
            case 1:
                RoundedCornerShape roundedCornerShape = (RoundedCornerShape) this.first;
                GroupHeader groupHeader = (GroupHeader) this.second;
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                long j2 = this.color;
                return GroupFeedScreenKt.groupHeaderContent(j2, roundedCornerShape, groupHeader, composer2, intValue2);
            // Catches every variant except 0 and 1, for example 2. The modifier in first goes
            // ahead of the colour.
            default:
                Modifier modifier = (Modifier) this.first;
                RoundedCornerShape roundedCornerShape2 = (RoundedCornerShape) this.second;
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                long j3 = this.color;
                return GroupsSectionKt.groupsSectionContent(modifier, j3, roundedCornerShape2, composer3, intValue3);
        }
    }
}
