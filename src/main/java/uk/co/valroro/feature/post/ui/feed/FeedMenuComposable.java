/*
 * Wraps a Function0 action as a composable content block for one of two menu buttons. Variant 0
 * renders confirm content, and any other variant renders dismiss content.
 */
package uk.co.valroro.feature.post.ui.feed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FeedMenuComposable implements Function2 {

    // Selects which composable invoke forwards to.
    public final int variant;

    public final Function0 action;

    /**
     * The variant comes first here, unlike most other holders in this package, where it is the
     * last constructor argument.
     */
    public FeedMenuComposable(int variant, Function0 function0) {
        this.variant = variant;
        this.action = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The casts run before the switch. A wrong argument type therefore throws before either
        // button function is reached.
        int i = this.variant;
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        Function0 function0 = this.action;
        switch (i) {
            case 0:
                return FeedCardMenuKt.confirmButtonContent(function0, composer, intValue);
            default:
                return FeedCardMenuKt.dismissButtonContent(function0, composer, intValue);
        }
    }
}
