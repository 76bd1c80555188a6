/*
 * Holds an OnBackPressedDispatcher. When called with a Composer and an int, it passes all three to
 * one of two EditProfileScreenKt entry points, chosen by variant, and returns Unit.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import androidx.activity.OnBackPressedDispatcher;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class BackPressedComposable implements Function2 {
    /**
     * Variant 0 routes to topAppBarEntry. Every other value, not only 1, routes to
     * backNavigationButtonEntry.
     */
    public final int variant;
    public final OnBackPressedDispatcher dispatcher;

    public BackPressedComposable(OnBackPressedDispatcher dispatcher, int variant) {
        this.variant = variant;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Unboxing throws NullPointerException when p2 is null, and ClassCastException when p2 is
        // not an Integer.
        int intValue = (Integer) p2;
        switch (variant) {
            case 0:
                EditProfileScreenKt.topAppBarEntry(dispatcher, composer, intValue);
                return kotlin.Unit.INSTANCE;
            default:
                EditProfileScreenKt.backNavigationButtonEntry(dispatcher, composer, intValue);
                return kotlin.Unit.INSTANCE;
        }
    }
}
