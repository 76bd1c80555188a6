/*
 * Wraps a two-argument content function as the three-argument item lambda that a lazy list
 * expects, so each item renders through PostFeedKt.lazyItemContent with the item scope, the
 * Composer and the changed flags.
 */
package uk.co.valroro.feature.post.ui.feed;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class LazyItemContent implements Function3 {

    // Selects which delegate the switch below calls.
    public final int variant;

    public final Function2 content;

    public LazyItemContent(int variant, Function2 function2) {
        this.variant = variant;
        this.content = function2;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The arguments are cast before the switch, so a wrong type fails whichever variant was
        // chosen; both branches make the same call.
        LazyItemScope items = (LazyItemScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        switch (variant) {
            case 0:
                PostFeedKt.lazyItemContent(this.content, items, composer, intValue);
                return kotlin.Unit.INSTANCE;
            default:
                PostFeedKt.lazyItemContent(this.content, items, composer, intValue);
                return kotlin.Unit.INSTANCE;
        }
    }
}
