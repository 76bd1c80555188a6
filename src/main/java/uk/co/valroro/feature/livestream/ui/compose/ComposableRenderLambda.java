/*
 * Defers one of two effect composables until Compose supplies a Composer and an int, then passes
 * on the stored callback and changed flags. Variant 0 drives the keyboard visibility effect, and
 * any other variant drives the group feed's post-change effect wrapper.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedScreenKt;

public final class ComposableRenderLambda implements Function2 {
    // Selects which composable this instance renders.
    public final int variant;
    public final Function1 callback;
    public final int changed;

    public ComposableRenderLambda(int changed, int variant, Function1 onChange) {
        this.variant = variant;
        callback = onChange;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (variant) {
            case 0:
                // Unlike most wrappers here, this returns the composable's own result rather than
                // Unit.
                return KeyboardOverlayPopupKt.invokeKeyboardVisibilityEffect(callback, changed, (Composer) p1, ((Integer) p2).intValue());
            default:
                return GroupFeedScreenKt.onPostChangeEffectWrapper(callback, changed, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
