/*
 * Lets RxJava side-effect hooks call into a SearchViewModelCallback. accept passes the stored
 * callback and the emitted value to one of three SearchViewModel helpers chosen by the selector,
 * and it returns nothing.
 */
package uk.co.valroro.feature.search.ui;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Rx consumer that forwards values to a {@link SearchViewModelCallback}, selected by {@code lambdaId}.
 */
public final class SearchStateConsumer implements Consumer {
    public final int lambdaId;
    /**
     * Typed as Function1, but every branch casts it to SearchViewModelCallback, so any other
     * Function1 makes accept throw ClassCastException.
     */
    public final Function1 function;

    public SearchStateConsumer(Function1 function, int lambdaId) {
        this.lambdaId = lambdaId;
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.lambdaId) {
            case 0:
                SearchViewModel.invokeSearchCallback((SearchViewModelCallback) function, obj);
                return;
            case 1:
                SearchViewModel.invokeDisposable((SearchViewModelCallback) function, obj);
                return;
            // Selectors other than 0 and 1 all route here.
            default:
                SearchViewModel.invokeSubscriber((SearchViewModelCallback) function, obj);
                return;
        }
    }
}
