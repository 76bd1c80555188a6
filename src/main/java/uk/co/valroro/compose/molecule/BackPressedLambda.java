/*
 * Adapts an OnBackPressedDispatcher into a Kotlin zero-argument function, so a back action can be
 * handed to code that takes a Function0. When invoked, it passes the stored dispatcher to one of
 * three back handlers chosen by kind and returns Unit.
 */
package uk.co.valroro.compose.molecule;

import androidx.activity.OnBackPressedDispatcher;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.feature.account.ui.common.IntroComponents;
import uk.co.valroro.feature.account.ui.policy.TermsPolicyScreenKt;

public final class BackPressedLambda implements Function0 {
    // Selects which back handler this lambda runs
    public final int kind;

    public final OnBackPressedDispatcher dispatcher;

    public BackPressedLambda(OnBackPressedDispatcher onBackPressedDispatcher, int kind) {
        this.kind = kind;
        this.dispatcher = onBackPressedDispatcher;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AppBarKt.dispatchBack(this.dispatcher);
                return kotlin.Unit.INSTANCE;
            case 1:
                IntroComponents.invokeOnBackPressed(this.dispatcher);
                return kotlin.Unit.INSTANCE;
            // Every kind other than 0 and 1 ends here, so 2 or any stray value runs
            // TermsPolicyScreenKt.handleBackPress.
            default:
                TermsPolicyScreenKt.handleBackPress(this.dispatcher);
                return kotlin.Unit.INSTANCE;
        }
    }
}
