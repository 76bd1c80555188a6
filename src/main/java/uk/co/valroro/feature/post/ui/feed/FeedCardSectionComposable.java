/*
 * Carries four untyped arguments for one of two composables and forwards them with the Composer
 * and int received by invoke. Variant 0 renders menu state from menu effects. Every other variant
 * renders annotated text for a feed item. The slot order must match the cast order of the chosen
 * branch.
 */
package uk.co.valroro.feature.post.ui.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.compose.runtime.SideEffect;

public final class FeedCardSectionComposable implements Function2 {

    // Selects which composable invoke forwards to.
    public final int variant;

    /**
     * For variant 0 the four slots hold FeedCardMenuEffects, Modifier, SideEffect.State and
     * FeedItem.Data. For other variants they hold FeedItem, TextStyle, AnnotatedString and
     * MutableState.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public FeedCardSectionComposable(Object first, Object second, Object third, Object fourth, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // Every slot is cast inline, so a mismatched constructor argument throws
                // ClassCastException only when this branch runs.
                return FeedCardMenuKt.menuStateContent((FeedCardMenuEffects) this.first, (Modifier) this.second, (SideEffect.State) this.third, (FeedItem.Data) this.fourth, (Composer) obj, ((Number) obj2).intValue());
            default:
                return FeedCardContentKt.annotatedTextContent((FeedItem) this.first, (TextStyle) this.second, (AnnotatedString) this.third, (MutableState) this.fourth, (Composer) obj, ((Number) obj2).intValue());
        }
    }
}
