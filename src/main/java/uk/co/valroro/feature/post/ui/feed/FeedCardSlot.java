/*
 * Captures one value and acts as a three-argument Compose content lambda, forwarding a layout
 * scope, the Composer and the changed flags, together with that value, to a feed-card renderer.
 * Both branches return Unit.
 */
package uk.co.valroro.feature.post.ui.feed;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import uk.co.valroro.feature.button.domain.ActionButton;
import uk.co.valroro.feature.post.domain.PostMedia;

public final class FeedCardSlot implements Function3 {

    // Selects which delegate the switch below calls.
    public final int variant;

    public final Object value;

    public FeedCardSlot(Object value, int variant) {
        this.variant = variant;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Variant 0 treats the value as an ActionButton laid out in a RowScope; other variants
        // treat it as PostMedia inside a BoxWithConstraintsScope.
        switch (variant) {
            case 0:
                FeedCardActionButtonKt.actionButtonLabel((ActionButton) this.value, (RowScope) obj, (Composer) obj2, (Integer) obj3);
                return kotlin.Unit.INSTANCE;
            default:
                FeedCardMediaKt.mediaBoxContent((PostMedia) this.value, (BoxWithConstraintsScope) obj, (Composer) obj2, (Integer) obj3);
                return kotlin.Unit.INSTANCE;
        }
    }
}
