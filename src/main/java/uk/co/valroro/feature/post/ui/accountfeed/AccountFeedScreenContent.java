/*
 * Two-argument function that renders the account feed with the captured modifier, view model and
 * events, taking a Composer and an Integer at call time. Kind 0 calls renderAccountFeedScreen and
 * any other kind calls renderAccountFeedContent; Unit is returned once the render call finishes.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class AccountFeedScreenContent implements Function2 {
    // Selects which handler invoke() forwards to.
    public final int kind;
    public final Modifier modifier;
    public final AccountFeedScreenViewModel viewModel;
    public final AccountFeedNavEvents events;

    public AccountFeedScreenContent(Modifier modifier, AccountFeedScreenViewModel accountFeedScreenViewModel, AccountFeedNavEvents accountFeedNavEvents, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.viewModel = accountFeedScreenViewModel;
        this.events = accountFeedNavEvents;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The Integer is unboxed inline, so a null second argument throws
                // NullPointerException before rendering.
                AccountFeedScreenKt.renderAccountFeedScreen(this.modifier, this.viewModel, this.events, (Composer) obj, ((Integer) obj2).intValue()); return kotlin.Unit.INSTANCE;
            default:
                AccountFeedScreenKt.renderAccountFeedContent(this.modifier, this.viewModel, this.events, (Composer) obj, ((Integer) obj2).intValue()); return kotlin.Unit.INSTANCE;
        }
    }
}
