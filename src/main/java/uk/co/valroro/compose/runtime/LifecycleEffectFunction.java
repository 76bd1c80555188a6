/*
 * Turns a one-argument Kotlin function call into one of two lifecycle-effect registrations, both
 * given the LifecycleOwner and MutableState captured at construction. invoke casts its only
 * argument to DisposableEffectScope, so any other type throws ClassCastException. It then forwards
 * that scope, with the two captured values, to the helper picked by arity and returns that
 * helper's result unchanged.
 */
package uk.co.valroro.compose.runtime;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedScreenKt;

/**
 * Disposable effect body; arity 0 selects the OnResume observer, any other value the account feed one.
 */
public final class LifecycleEffectFunction implements Function1 {
    public final LifecycleOwner lifecycleOwner;
    public final MutableState observerState;
    /**
     * Read only as a selector: 0 takes the first branch, and every other value, such as 1 or -3,
     * falls through to default.
     */
    public final int arity;

    public LifecycleEffectFunction(LifecycleOwner lifecycleOwner, MutableState observerState, int arity) {
        this.arity = arity;
        this.lifecycleOwner = lifecycleOwner;
        this.observerState = observerState;
    }

    @Override
    public Object invoke(Object o) {
        switch (arity) {
            case 0:

                return OnResumeKt.registerObserverScope(
                        lifecycleOwner,
                        observerState,
                        (DisposableEffectScope) o
                );

            default:

                return AccountFeedScreenKt.observeLifecycleEffect(
                        lifecycleOwner,
                        observerState,
                        (DisposableEffectScope) o
                );
        }
    }
}
