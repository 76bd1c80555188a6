package uk.co.valroro.feature.account.data.onboarding;

import app.dispatch2.CapturedArgsFunction;

import app.callbacks.CallbackDispatcher;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.compose.molecule.SwitchFunction1;
import uk.co.valroro.compose.molecule.DispatchingFunction1;
import uk.co.valroro.feature.account.domain.AccountRepositoryFunction;
import uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountCallback;
import uk.co.valroro.feature.account.ui.gcm.CallbackRouter;
import uk.co.valroro.feature.account.ui.openid.OpenidRequestFunction;

/** Shared Rx function; it runs the captured mapping, cast to the type its selector picks. */
public final class OnboardingDispatchFunction implements Function {
    /**
     * Fixed at construction. It chooses which type target is cast to.
     */
    public final int selector;
    /**
     * Stored as Function1, and every case but 2 and 3 (SubscriptionRepository's, which invoke it
     * as it is) casts it to a narrower type. A target that does not fit its selector's case throws
     * ClassCastException only when apply runs.
     */
    public final Function1 target;

    public OnboardingDispatchFunction(Function1 function, int selector) {
        this.selector = selector;
        this.target = function;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        int selector = this.selector;
        Function1 function = this.target;
        // Selectors 0 to 28 each pick one cast, and callers pass these numbers in. Renumbering
        // or reordering the cases silently changes what existing call sites do. obj reaches each
        // mapping unchanged and unchecked.
        switch (selector) {
            case 0:
                return ((SwitchFunction1) function).invoke(obj);
            case 1:
                return ((CallbackDispatcher) function).invoke(obj);
            case 2:
                return function.invoke(obj);
            case 3:
                return function.invoke(obj);
            case 4:
                return ((CallbackDispatcher) function).invoke(obj);
            case 5:
                return ((CallbackDispatcher) function).invoke(obj);
            case 6:
                return ((SwitchFunction1) function).invoke(obj);
            case 7:
                return ((AccountRepositoryFunction) function).invoke(obj);
            case 8:
                return ((AccountRepositoryFunction) function).invoke(obj);
            case 9:
                return ((SwitchFunction1) function).invoke(obj);
            case 10:
                return ((CapturedArgsFunction) function).invoke(obj);
            case 11:
                return ((AccountRepositoryFunction) function).invoke(obj);
            case 12:
                return ((SwitchFunction1) function).invoke(obj);
            case 13:
                return ((AccountRepositoryFunction) function).invoke(obj);
            case 14:
                return ((SwitchFunction1) function).invoke(obj);
            case 15:
                return ((DispatchingFunction1) function).invoke(obj);
            case 16:
                return ((DispatchingFunction1) function).invoke(obj);
            case 17:
                return ((SwitchFunction1) function).invoke(obj);
            case 18:
                return ((DispatchingFunction1) function).invoke(obj);
            case 19:
                return ((SwitchFunction1) function).invoke(obj);
            case 20:
                return ((DispatchingFunction1) function).invoke(obj);
            case 21:
                return ((CallbackDispatcher) function).invoke(obj);
            case 22:
                return ((DeleteAccountCallback) function).invoke(obj);
            case 23:
                return ((CallbackDispatcher) function).invoke(obj);
            case 24:
                return ((DispatchingFunction1) function).invoke(obj);
            case 25:
                return ((OpenidRequestFunction) function).invoke(obj);
            case 26:
                return ((DispatchingFunction1) function).invoke(obj);
            case 27:
                return ((CallbackRouter) function).invoke(obj);
            case 28:
                return ((OpenidRequestFunction) function).invoke(obj);
            // Every selector outside 0 to 28 lands here, including negative values. So an
            // out-of-range selector needs an OpenidRequestFunction target.
            default:
                return ((OpenidRequestFunction) function).invoke(obj);
        }
    }
}
