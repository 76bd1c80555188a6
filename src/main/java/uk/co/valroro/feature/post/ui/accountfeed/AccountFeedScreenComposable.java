/*
 * Two-argument function that takes a Compose Composer and an Integer and re-invokes one of two
 * AccountFeedScreenKt restart functions. It passes along the modifier, view model, events and the
 * two ints captured at construction. Kind 0 restarts the screen and any other kind restarts the
 * content; both return Unit afterwards.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class AccountFeedScreenComposable implements Function2 {
    // Selects which handler invoke() forwards to.
    public final int kind;
    public final Modifier modifier;
    public final AccountFeedScreenViewModel viewModel;
    public final AccountFeedNavEvents events;
    /**
     * Captured together with defaults and handed unchanged to the restart function, next to the
     * Integer passed to invoke().
     */
    public final int changed;
    public final int defaults;

    public AccountFeedScreenComposable(Modifier modifier, AccountFeedScreenViewModel accountFeedScreenViewModel, AccountFeedNavEvents accountFeedNavEvents, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.viewModel = accountFeedScreenViewModel;
        this.events = accountFeedNavEvents;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The second argument is unboxed, so a null or non-Integer value throws before the
                // restart function runs. The captured changed value travels separately from this
                // call-time Integer.
                AccountFeedScreenKt.restartAccountFeedScreen(this.modifier, this.viewModel, this.events, this.changed, this.defaults, composer, intValue); return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                AccountFeedScreenKt.restartAccountFeedContent(this.modifier, this.viewModel, this.events, this.changed, this.defaults, composer, intValue); return kotlin.Unit.INSTANCE;
            }
        }
    }
}
