/*
 * Defers building a value from a fixed string. Each invoke passes text to textState when variant
 * is 0, and to mediaUrlState for any other variant, returning what that helper returns.
 */
package uk.co.valroro.feature.post.ui.feed;

import kotlin.jvm.functions.Function0;

// Shared supplier built from a captured string; variant selects the body.
public final class FeedStringSupplier
implements Function0 {
    public final int variant;
    /**
     * Set once in the constructor and passed unchanged on every call.
     */
    public final String text;

    public FeedStringSupplier(String string, int variant) {
        this.variant = variant;
        this.text = string;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return FeedCardKt.textState(this.text);
            default:
                return FeedCardMediaKt.mediaUrlState(this.text);
        }
    }
}
