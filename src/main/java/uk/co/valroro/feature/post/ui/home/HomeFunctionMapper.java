/*
 * Wraps a Kotlin one-argument function as an RxJava Function, so the home view model's static
 * helpers can run inside an Rx chain; the type code picks which helper receives the value and the
 * wrapped function.
 */
package uk.co.valroro.feature.post.ui.home;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/* Adapts a Kotlin function to an Rx mapping function. */
public final class HomeFunctionMapper implements Function {
    public final int type;
    public final Function1 function;

    public HomeFunctionMapper(Function1 function, int type) {
        this.type = type;
        this.function = function;
    }

    @Override
    public final Object apply(Object o) {
        // Type 0 goes to invokeToNavigation, and every other value, including negative or
        // unexpected codes, falls through to invokeFunction, so an unknown code never throws here.
        switch (type) {
            case 0:
                return HomeViewModelImpl.invokeToNavigation(o, function);
            default:
                return HomeViewModelImpl.invokeFunction(o, function);
        }
    }
}
